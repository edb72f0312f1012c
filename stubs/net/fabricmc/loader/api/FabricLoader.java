// Stand-in for the Fabric loader's FabricLoader (net.fabricmc.loader.api): answers which mods are loaded.
package net.fabricmc.loader.api;

import java.util.HashSet;
import java.util.Set;
import net.fabricmc.loader.impl.launch.Mods;

public final class FabricLoader {
    private static final FabricLoader INSTANCE = new FabricLoader();
    /**
     * Always holds these four ids plus those Mods.list gives, rather than the mods the real loader
     * finds.
     */
    private final Set<String> ids = new HashSet<>(Set.of("minecraft", "java", "fabricloader", "fabric-api"));

    private FabricLoader() {
        ids.addAll(Mods.list("id", false));
    }

    public static FabricLoader getInstance() {
        return INSTANCE;
    }

    public boolean isModLoaded(String id) {
        return ids.contains(id);
    }
}
