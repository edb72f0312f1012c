/*
 * Draws the cards held by a card holder block as a fan of up to ten items, turned to the block's Y
 * rotation. extractRenderState copies the block entity's cards and rotation into the render state,
 * and submit then reads only that state. The local player sees the real stacks only when the block
 * entity reports them as in front. In every other case, including when there is no player, each
 * card is swapped for a default instance of its item, which drops any data the stack carries
 * beyond its item.
 */
package net.obdevex.tog_yks_cards.client.render;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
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
import net.obdevex.tog_yks_cards.block.custom.CardHolderBlock;
import net.obdevex.tog_yks_cards.blockentity.entities.CardHolderBlockEntity;
import net.obdevex.tog_yks_cards.client.render.state.CardHolderBlockEntityRenderState;

import org.jspecify.annotations.NonNull;
import org.jspecify.annotations.Nullable;

public class CardHolderBlockEntityRenderer
implements BlockEntityRenderer<CardHolderBlockEntity, CardHolderBlockEntityRenderState> {

    /**
     * Taken from the renderer context and used to turn each card stack into an item render state.
     */
    private final ItemModelResolver itemModelResolver;

    public CardHolderBlockEntityRenderer(BlockEntityRendererProvider.Context context) {
        this.itemModelResolver = context.itemModelResolver();
    }

    @Override
    public CardHolderBlockEntityRenderState createRenderState() {
        return new CardHolderBlockEntityRenderState();
    }

    @Override
    public void extractRenderState(CardHolderBlockEntity blockEntity, CardHolderBlockEntityRenderState state, float tickProgress, @NonNull Vec3 cameraPos, ModelFeatureRenderer.@Nullable CrumblingOverlay crumblingOverlay) {
        BlockEntityRenderer.super.extractRenderState(blockEntity, state, tickProgress, cameraPos, crumblingOverlay);


        Minecraft mc = Minecraft.getInstance();
        if (mc.player instanceof LocalPlayer player && blockEntity.isInFront(player)) {
            state.cards = blockEntity.getCards();

        } else {
            state.cards = blockEntity.getCards().stream().map(itemStack -> itemStack.getItem().getDefaultInstance()).toList();
        }

        // If the block is not a CardHolderBlock, rotation keeps whatever value the state already
        // held.
        if (blockEntity.getBlockState().getBlock() instanceof CardHolderBlock cardHolder) {
            state.rotation = cardHolder.getYRotationDegrees(blockEntity.getBlockState());
        }
    }

    @Override
    public void submit(CardHolderBlockEntityRenderState state, @NonNull PoseStack matrices, @NonNull SubmitNodeCollector queue, @NonNull CameraRenderState cameraRenderState) {
        matrices.pushPose();
        {
            // Moves to the block's centre a quarter block up and shrinks the cards to 0.4. The
            // extra 180° flips the fan to match the block's rotation.
            matrices.translate(0.5, 0.25, 0.5);
            matrices.scale(0.4f, 0.4f, 0.4f);
            matrices.rotate(Axis.YN.rotationDegrees(state.rotation + 180));

            List<ItemStack> stacks = state.cards;
            int size = stacks.size();
            int amountRendered = Math.min(size, 10);

            for (int i = 0; i < amountRendered; i++) {
                ItemStackRenderState itemState = new ItemStackRenderState();

                // The last drawn slot always shows the list's final card. With 15 cards the fan
                // shows cards 0 to 8 and then card 14.
                ItemStack stack = stacks.get(i == amountRendered - 1 ? size - 1 : i);
                state.updateItemRenderState(this.itemModelResolver, itemState, stack, ItemDisplayContext.FIXED);
                matrices.pushPose();
                {
                    if (amountRendered > 1) {
                        // Spreads the cards from +0.5 to -0.5 on X. With 3 cards, i = 0 gives 0.5,
                        // i = 1 gives 0 and i = 2 gives -0.5. Each card also gets its own 10°
                        // tilt. A single card stays centred and untilted.
                        matrices.translate((((double) i / (amountRendered - 1)) - 0.5) * -1, 0, 0);
                        matrices.rotate(Axis.YP.rotationDegrees(10));
                    }

                    itemState.submit(matrices, queue, state.lightCoords, OverlayTexture.NO_OVERLAY, 0);
                }
                // Discards this card's offset and tilt, so they don't add up across the fan.
                matrices.popPose();
            }
        }
        matrices.popPose();
    }
}
