// Stand-in for Minecraft's Fluid (net.minecraft.world.level.material): a kind of fluid (water, or none).
package net.minecraft.world.level.material;

public class Fluid {
    private final FluidState source = new FluidState(this);

    Fluid() {
    }

    public FluidState defaultFluidState() {
        return source;
    }

    /** Only still sources exist here, falling or not. */
    public FluidState getSource(boolean falling) {
        return source;
    }
}
