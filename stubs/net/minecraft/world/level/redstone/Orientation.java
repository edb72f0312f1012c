// Stand-in for Minecraft's Orientation (net.minecraft.world.level.redstone): the direction of a neighbour update (always null here).
package net.minecraft.world.level.redstone;

public final class Orientation {
    private Orientation() {
    }
}
