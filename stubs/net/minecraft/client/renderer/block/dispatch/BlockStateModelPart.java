// Stand-in for Minecraft's BlockStateModelPart (net.minecraft.client.renderer.block.dispatch): one part of a block model, named by the state it draws.
package net.minecraft.client.renderer.block.dispatch;

import net.minecraft.world.level.block.state.BlockState;

public record BlockStateModelPart(BlockState state) {
}
