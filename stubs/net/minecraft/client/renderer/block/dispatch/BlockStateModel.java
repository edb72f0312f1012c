// Stand-in for Minecraft's BlockStateModel (net.minecraft.client.renderer.block.dispatch): the model of one block state.
package net.minecraft.client.renderer.block.dispatch;

import java.util.List;

import net.minecraft.util.RandomSource;
import net.minecraft.world.level.block.state.BlockState;

public record BlockStateModel(BlockState state) {
    public void collectParts(RandomSource random, List<BlockStateModelPart> parts) {
        parts.add(new BlockStateModelPart(state));
    }
}
