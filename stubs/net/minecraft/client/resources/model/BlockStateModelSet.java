// Stand-in for Minecraft's BlockStateModelSet (net.minecraft.client.resources.model): the model of each block state.
package net.minecraft.client.resources.model;

import net.minecraft.client.renderer.block.dispatch.BlockStateModel;
import net.minecraft.world.level.block.state.BlockState;

public class BlockStateModelSet {
    public BlockStateModel get(BlockState state) {
        return new BlockStateModel(state);
    }
}
