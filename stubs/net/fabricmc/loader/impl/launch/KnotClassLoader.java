// Stand-in for the Fabric loader's Knot class loader: defines the game's and the mods' classes, run through Mixin.
package net.fabricmc.loader.impl.launch;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import org.spongepowered.asm.mixin.transformer.IMixinTransformer;

public class KnotClassLoader extends ClassLoader {
    private static final String[] OWN = {"net.minecraft.", "com.mojang.", "net.obdevex.", "net.fabricmc.fabric."};
    private static KnotClassLoader created;
    private static IMixinTransformer transformer;

    // Not parallel capable: class loading and Mixin's transforming share this loader's one lock.
    public KnotClassLoader(ClassLoader parent) {
        super("knot", parent);
    }

    // The system class loader when it is a Knot loader, else one made on first use.
    public static synchronized KnotClassLoader get() {
        if (ClassLoader.getSystemClassLoader() instanceof KnotClassLoader knot) return knot;
        if (created == null) created = new KnotClassLoader(KnotClassLoader.class.getClassLoader());
        return created;
    }

    @Override
    protected Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
        if (!isOwn(name)) return super.loadClass(name, resolve);
        synchronized (getClassLoadingLock(name)) {
            Class<?> c = findLoadedClass(name);
            if (c == null) {
                byte[] bytes;
                try (InputStream in = getParent().getResourceAsStream(name.replace('.', '/') + ".class")) {
                    if (in == null) throw new ClassNotFoundException(name);
                    bytes = transform(name, in.readAllBytes());
                } catch (IOException e) {
                    throw new UncheckedIOException(e);
                }
                c = defineClass(name, bytes, 0, bytes.length);
            }
            if (resolve) resolveClass(c);
            return c;
        }
    }

    private static boolean isOwn(String name) {
        for (String prefix : OWN) if (name.startsWith(prefix)) return true;
        return false;
    }

    private static synchronized byte[] transform(String name, byte[] bytes) {
        if (transformer == null) transformer = KnotMixinService.boot();
        return transformer.transformClassBytes(name, name, bytes);
    }
}
