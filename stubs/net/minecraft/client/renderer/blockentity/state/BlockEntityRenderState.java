// Stand-in for Minecraft's BlockEntityRenderState (net.minecraft.client.renderer.blockentity.state): what every block entity renderer is given.
package net.minecraft.client.renderer.blockentity.state;

import net.minecraft.client.renderer.feature.ModelFeatureRenderer;
import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;

import org.jspecify.annotations.Nullable;

public class BlockEntityRenderState {
    /** Packed sky and block light, both at 15. */
    private static final int FULL_BRIGHT = 15 << 20 | 15 << 4;

    public BlockPos blockPos;
    public BlockState blockState;
    public BlockEntityType<?> blockEntityType;
    public int lightCoords;
    public ModelFeatureRenderer.@Nullable CrumblingOverlay breakProgress;

    public static void extractBase(BlockEntity blockEntity, BlockEntityRenderState state, ModelFeatureRenderer.@Nullable CrumblingOverlay breakProgress) {
        state.blockPos = blockEntity.getBlockPos();
        state.blockState = blockEntity.getBlockState();
        state.blockEntityType = blockEntity.getType();
        // Always full light (15728880) here; Minecraft reads the light at the block from its
        // level.
        state.lightCoords = FULL_BRIGHT;
        state.breakProgress = breakProgress;
    }
}
