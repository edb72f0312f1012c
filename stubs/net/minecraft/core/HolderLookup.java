// Stand-in for Minecraft's HolderLookup (net.minecraft.core): registry access passed to saving and data generation.
package net.minecraft.core;

public interface HolderLookup {
    /** Nothing is looked up through it here; any instance (e.g. new HolderLookup.Provider() {}) will do. */
    interface Provider {
    }
}
