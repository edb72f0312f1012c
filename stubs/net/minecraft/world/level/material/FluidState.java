// Stand-in for Minecraft's FluidState (net.minecraft.world.level.material): the fluid at a place (a still source or empty).
package net.minecraft.world.level.material;

import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;

public final class FluidState {
    private final Fluid type;

    FluidState(Fluid type) {
        this.type = type;
    }

    public Fluid getType() {
        return type;
    }

    /** The block left behind when a block holding this fluid is removed: water, or air. */
    public BlockState createLegacyBlock() {
        return (type == Fluids.WATER ? Blocks.WATER : Blocks.AIR).defaultBlockState();
    }
}
