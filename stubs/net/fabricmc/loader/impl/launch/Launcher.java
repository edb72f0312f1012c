// Stand-in for the Fabric loader's launcher: finds the mods, runs their entrypoints through Knot, then the game's main.
package net.fabricmc.loader.impl.launch;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;

public final class Launcher {
    private static final Set<String> ran = new HashSet<>();

    private Launcher() {
    }

    // Launcher <client|server|datagen> [outputDir (datagen only)] [--main <class> args...]
    public static void main(String[] args) throws ReflectiveOperationException {
        String env = args[0];
        int i = 1;
        start(env);
        if (env.equals("datagen")) datagen(Path.of(args[i++]));
        if (i < args.length && args[i].equals("--main")) {
            Method main = Class.forName(args[i + 1], true, KnotClassLoader.get()).getMethod("main", String[].class);
            call(main, null, (Object) Arrays.copyOfRange(args, i + 2, args.length));
        } else {
            printRegistered();
        }
    }

    // Runs the entrypoint groups of env ("client", "server" or "datagen") that have not run yet in this JVM.
    public static synchronized void start(String env) {
        List<String> groups = switch (env) {
            // Only "main" runs for a server here; Fabric also runs the "server" entrypoints on a
            // dedicated server.
            case "server" -> List.of("main");
            case "client", "datagen" -> List.of("main", "client");
            default -> throw new IllegalArgumentException("unknown environment " + env);
        };
        if (System.getProperty("fabric.env") == null) System.setProperty("fabric.env", env.equals("server") ? "server" : "client");
        Thread.currentThread().setContextClassLoader(KnotClassLoader.get());
        for (String group : groups) {
            if (!ran.add(group)) continue;
            for (Object entrypoint : entrypoints(group)) {
                if (group.equals("main")) ((ModInitializer) entrypoint).onInitialize();
                else ((ClientModInitializer) entrypoint).onInitializeClient();
            }
        }
    }

    // Runs the fabric-datagen entrypoints into out (after the datagen start).
    public static synchronized void datagen(Path out) {
        start("datagen");
        try {
            Class<?> type = Class.forName("net.fabricmc.fabric.api.datagen.v1.FabricDataGenerator", true, KnotClassLoader.get());
            Object generator = type.getConstructor(Path.class).newInstance(out);
            for (Object entrypoint : entrypoints("fabric-datagen")) {
                call(entrypoint.getClass().getMethod("onInitializeDataGenerator", type), entrypoint, generator);
            }
            call(type.getMethod("run"), generator);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private static List<Object> entrypoints(String group) {
        return Mods.list(group, true).stream().map(name -> {
            try {
                // Each name must be a class with an accessible no-argument constructor, and each
                // group gets fresh instances; Fabric's default adapter also accepts Class::method
                // and Class::field references.
                return (Object) Class.forName(name, true, KnotClassLoader.get()).getDeclaredConstructor().newInstance();
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("entrypoint " + name, e);
            }
        }).toList();
    }

    // Calls a method, rethrowing what it throws as it is (checked ones wrapped).
    private static void call(Method method, Object target, Object... args) throws IllegalAccessException {
        try {
            method.invoke(target, args);
        } catch (InvocationTargetException e) {
            if (e.getCause() instanceof RuntimeException r) throw r;
            if (e.getCause() instanceof Error r) throw r;
            throw new IllegalStateException(e.getCause());
        }
    }

    // Prints, per built-in registry, how many entries the loaded mods registered.
    private static void printRegistered() throws ReflectiveOperationException {
        Class<?> registries = Class.forName("net.minecraft.core.registries.BuiltInRegistries", true, KnotClassLoader.get());
        Method getKey = Class.forName("net.minecraft.core.Registry", false, KnotClassLoader.get()).getMethod("getKey", Object.class);
        Set<String> mods = new HashSet<>(Mods.list("id", false));
        for (Field field : registries.getFields()) {
            if (!(field.get(null) instanceof Iterable<?> registry)) continue;
            int count = 0;
            for (Object entry : registry) {
                Object id = getKey.invoke(registry, entry);
                if (id != null && mods.contains(id.toString().split(":")[0])) count++;
            }
            System.out.println(field.getName() + ": " + count);
        }
    }
}
