// Stand-in for Minecraft's Fluids (net.minecraft.world.level.material): the fluids.
package net.minecraft.world.level.material;

public final class Fluids {
    public static final Fluid EMPTY = new Fluid();
    public static final Fluid WATER = new Fluid();
}
