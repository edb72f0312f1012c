/*
 * Draws a coin pile as a stack of flat coin items. Each coin comes from a pair of item stack and
 * rotation angle in degrees, read from the block entity into the render state. The coins start at
 * the block's centre, half a pixel up. After each coin but the last, the stack offset moves up by
 * that coin's height in pixels.
 */
package net.obdevex.tog_yks_cards.client.render;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.datafixers.util.Pair;
import com.mojang.math.Axis;

import java.util.List;

import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderer;
import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;
import net.minecraft.client.renderer.feature.ModelFeatureRenderer;
import net.minecraft.client.renderer.item.ItemModelResolver;
import net.minecraft.client.renderer.item.ItemStackRenderState;
import net.minecraft.client.renderer.state.level.CameraRenderState;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.phys.Vec3;
import net.obdevex.tog_yks_cards.blockentity.entities.CoinPileBlockEntity;
import net.obdevex.tog_yks_cards.client.render.state.CoinPileBlockEntityRenderState;
import net.obdevex.tog_yks_cards.item.custom.CoinItem;

import org.jspecify.annotations.NonNull;
import org.jspecify.annotations.Nullable;

public class CoinPileBlockEntityRenderer
implements BlockEntityRenderer<CoinPileBlockEntity, CoinPileBlockEntityRenderState> {

    private final ItemModelResolver itemModelResolver;

    public CoinPileBlockEntityRenderer(BlockEntityRendererProvider.Context context) {
        this.itemModelResolver = context.itemModelResolver();
    }

    @Override
    public CoinPileBlockEntityRenderState createRenderState() {
        return new CoinPileBlockEntityRenderState();
    }

    @Override
    public void extractRenderState(CoinPileBlockEntity blockEntity, CoinPileBlockEntityRenderState state, float tickProgress, @NonNull Vec3 cameraPos, ModelFeatureRenderer.@Nullable CrumblingOverlay crumblingOverlay) {
        BlockEntityRenderer.super.extractRenderState(blockEntity, state, tickProgress, cameraPos, crumblingOverlay);

        state.coins = blockEntity.getCoins();
    }

    @Override
    public void submit(CoinPileBlockEntityRenderState state, @NonNull PoseStack matrices, @NonNull SubmitNodeCollector queue, @NonNull CameraRenderState cameraRenderState) {
        matrices.pushPose();
        {
            matrices.translate(0.5, 0.5 / 16, 0.5);
            // Turning 90° about X lays the coins flat, and it makes a move along local -Z point
            // upward in the world.
            matrices.rotate(Axis.XP.rotationDegrees(90));

            List<Pair<ItemStack, Float>> coins = state.coins;

            for (int i = 0; i < coins.size(); i++) {
                ItemStack stack = coins.get(i).getFirst();
                ItemStackRenderState itemState = new ItemStackRenderState();
                state.updateItemRenderState(this.itemModelResolver, itemState, stack, ItemDisplayContext.FIXED);

                // The angle and the 0.665 scale stay inside this push, so they apply only to this
                // coin and not to the stacking offset.
                matrices.pushPose();
                {
                    matrices.rotate(Axis.ZP.rotationDegrees(coins.get(i).getSecond()));
                    matrices.scale(0.665f, 0.665f, 0.665f);
                    itemState.submit(matrices, queue, state.lightCoords, OverlayTexture.NO_OVERLAY, 0);
                }
                matrices.popPose();

                // This translation sits outside the push, so it builds up from coin to coin. A
                // coin with height 1 lifts the next coin by 1/16 block. A stack whose item is not
                // a CoinItem adds no lift, so the next coin is drawn at the same height.
                if (i != coins.size() - 1 && stack.getItem() instanceof CoinItem c) {
                    matrices.translate(0, 0, -(c.getHeight() / 16.0));
                }
            }
        }
        matrices.popPose();
    }
}
