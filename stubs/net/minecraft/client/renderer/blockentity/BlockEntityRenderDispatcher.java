// Stand-in for Minecraft's BlockEntityRenderDispatcher (net.minecraft.client.renderer.blockentity): runs a block entity's registered renderer.
package net.minecraft.client.renderer.blockentity;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.client.renderer.blockentity.state.BlockEntityRenderState;
import net.minecraft.client.renderer.item.ItemModelResolver;
import net.minecraft.client.renderer.state.level.CameraRenderState;
import net.minecraft.world.level.block.entity.BlockEntity;

public class BlockEntityRenderDispatcher {
    public final CameraRenderState camera = new CameraRenderState();
    private final BlockEntityRendererProvider.Context context;

    public BlockEntityRenderDispatcher(ItemModelResolver itemModelResolver) {
        this.context = new BlockEntityRendererProvider.Context(itemModelResolver);
    }

    /** Creates the type's renderer, extracts the block entity's render state and submits it at the block's place relative to the camera; no provider, nothing drawn. */
    @SuppressWarnings("unchecked")
    public <E extends BlockEntity, S extends BlockEntityRenderState> void submit(E blockEntity, float partialTick, PoseStack poseStack, SubmitNodeCollector collector) {
        BlockEntityRendererProvider<E, S> provider = (BlockEntityRendererProvider<E, S>) BlockEntityRenderers.PROVIDERS.get(blockEntity.getType());
        if (provider == null) {
            return;
        }
        // A new renderer is made on every call, where Minecraft keeps one per type, built on
        // resource reload.
        BlockEntityRenderer<E, S> renderer = provider.create(context);
        S state = renderer.createRenderState();
        renderer.extractRenderState(blockEntity, state, partialTick, camera.pos, null);
        poseStack.pushPose();
        poseStack.translate(state.blockPos.getX() - camera.pos.x, state.blockPos.getY() - camera.pos.y, state.blockPos.getZ() - camera.pos.z);
        renderer.submit(state, poseStack, collector, camera);
        poseStack.popPose();
    }
}
