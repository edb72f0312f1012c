/*
 * Draws the one visible card of a card pile block lying flat on the block. The card is raised by
 * the pile's count stage and turned to the block's facing. extractRenderState copies the face-down
 * flag, facing, count stage and card from the block entity and its block state. submit then uses
 * only those values. A face-down pile renders a default stack of the card's item marked with the
 * FLIPPED component, in place of the real stack.
 */
package net.obdevex.tog_yks_cards.client.render;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;

import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderer;
import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;
import net.minecraft.client.renderer.feature.ModelFeatureRenderer;
import net.minecraft.client.renderer.item.ItemModelResolver;
import net.minecraft.client.renderer.item.ItemStackRenderState;
import net.minecraft.client.renderer.state.level.CameraRenderState;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.core.Direction;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.phys.Vec3;
import net.obdevex.tog_yks_cards.block.custom.CardpileBlock;
import net.obdevex.tog_yks_cards.blockentity.entities.CardPileBlockEntity;
import net.obdevex.tog_yks_cards.client.render.state.CardPileBlockEntityRenderState;
import net.obdevex.tog_yks_cards.component.ModComponents;

import org.jspecify.annotations.NonNull;
import org.jspecify.annotations.Nullable;

public class CardPileBlockEntityRenderer implements BlockEntityRenderer<CardPileBlockEntity, CardPileBlockEntityRenderState> {
    private final ItemModelResolver itemModelResolver;

    public CardPileBlockEntityRenderer(BlockEntityRendererProvider.Context context) {
        this.itemModelResolver = context.itemModelResolver();
    }

    @Override
    public CardPileBlockEntityRenderState createRenderState() {
        return new CardPileBlockEntityRenderState();
    }

    @Override
    public void extractRenderState(CardPileBlockEntity blockEntity, CardPileBlockEntityRenderState state, float tickProgress, @NonNull Vec3 cameraPos, ModelFeatureRenderer.@Nullable CrumblingOverlay crumblingOverlay) {
        BlockEntityRenderer.super.extractRenderState(blockEntity, state, tickProgress, cameraPos, crumblingOverlay);

        state.faceDown = blockEntity.isFaceDown();
        // If the block is not a CardpileBlock, facing and countStage keep their earlier values.
        if (blockEntity.getBlockState().getBlock() instanceof CardpileBlock cardPile) {
            state.facing = cardPile.getFacing(blockEntity.getBlockState());
            state.countStage = cardPile.getCountStage(blockEntity.getBlockState());
        }

        if (state.faceDown) {
            // A fresh default instance is used, so setting FLIPPED never touches the block
            // entity's own stack.
            ItemStack card = blockEntity.getCard().getItem().getDefaultInstance();
            card.set(ModComponents.FLIPPED, true);
            state.card = card;
        } else {
            state.card = blockEntity.getCard();
        }


    }

    @Override
    public void submit(CardPileBlockEntityRenderState state, @NonNull PoseStack matrices, @NonNull SubmitNodeCollector queue, @NonNull CameraRenderState cameraRenderState) {
        matrices.pushPose();
        {
            double height;

            // Maps the count stage to a lift in pixels: stage 1 gives 0.25, stage 2 gives 0.5,
            // stage 3 gives 1 and stage 4 gives 2. Any other stage gives 0.
            switch (state.countStage) {
                case 1 -> {
                    height = 0.25;
                }
                case 2 -> {
                    height = 0.5;
                }
                case 3 -> {
                    height = 1;
                }
                case 4 -> {
                    height = 2;
                }
                default -> {
                    height = 0;
                }
            }

            // Divides by 16 to turn pixels into blocks, plus a small base lift. Stage 3 gives
            // (1+0.075)/16 = 0.0671875.
            matrices.translate(0.5, (height + 0.075) / 16, 0.5);
            // Turning 90° about X lays the card flat, so the Z rotations below spin it around the
            // vertical.
            matrices.rotate(Axis.XP.rotationDegrees(90));
            matrices.scale(0.4f, 0.4f, 0.4f);

            // Each horizontal facing gets its own quarter turn. Any other value leaves the card
            // unturned, the same as SOUTH.
            if (state.facing == Direction.NORTH) {
                matrices.rotate(Axis.ZP.rotationDegrees(180));
            } else if (state.facing == Direction.EAST) {
                matrices.rotate(Axis.ZP.rotationDegrees(270));
            } else if (state.facing == Direction.SOUTH) {
                matrices.rotate(Axis.ZP.rotationDegrees(0));
            } else if (state.facing == Direction.WEST) {
                matrices.rotate(Axis.ZP.rotationDegrees(90));
            }

            ItemStackRenderState itemState = new ItemStackRenderState();
            // Resolves the chosen stack with the FIXED display context before submitting it.
            state.updateItemRenderState(this.itemModelResolver, itemState, state.card, ItemDisplayContext.FIXED);
            itemState.submit(matrices, queue, state.lightCoords, OverlayTexture.NO_OVERLAY, 0);
        }
        matrices.popPose();
    }
}
