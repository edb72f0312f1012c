// Stand-in for Minecraft's BootstrapContext (net.minecraft.data.worldgen): where generated entries are registered under their ids.
package net.minecraft.data.worldgen;

import net.minecraft.resources.Identifier;

@FunctionalInterface
public interface BootstrapContext<T> {
    void register(Identifier id, T value);
}
