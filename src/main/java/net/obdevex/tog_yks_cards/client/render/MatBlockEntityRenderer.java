/*
 * Draws everything resting on a mat block, plus a see-through preview of what the held item would
 * add. extractRenderState copies a per-frame snapshot into the render state: each mat item's
 * render form for the local player, the block state at the mat's position, and the mat itself.
 * submit then draws every stored item through renderItem. If the crosshair is on this block, it
 * also builds the item the main-hand stack would place and draws it when placement is allowed.
 * renderItem and renderItemPreview each push one pose and pop it at the end, so the pose stack
 * stays balanced for later submissions.
 */
package net.obdevex.tog_yks_cards.client.render;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.datafixers.util.Pair;
import com.mojang.math.Axis;

import java.util.ArrayList;
import java.util.List;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.client.renderer.block.dispatch.BlockStateModel;
import net.minecraft.client.renderer.block.dispatch.BlockStateModelPart;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderer;
import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;
import net.minecraft.client.renderer.feature.ModelFeatureRenderer;
import net.minecraft.client.renderer.item.ItemModelResolver;
import net.minecraft.client.renderer.item.ItemStackRenderState;
import net.minecraft.client.renderer.rendertype.RenderTypes;
import net.minecraft.client.renderer.state.level.CameraRenderState;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.core.Direction;
import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import net.obdevex.tog_yks_cards.block.custom.CardHolderBlock;
import net.obdevex.tog_yks_cards.block.custom.CardpileBlock;
import net.obdevex.tog_yks_cards.block.custom.MatBlock;
import net.obdevex.tog_yks_cards.blockentity.entities.MatBlockEntity;
import net.obdevex.tog_yks_cards.client.render.state.MatBlockEntityRenderState;
import net.obdevex.tog_yks_cards.item.custom.CoinItem;
import net.obdevex.tog_yks_cards.item.custom.MatPlaceable;
import net.obdevex.tog_yks_cards.mat_item.CardHolderMatItem;
import net.obdevex.tog_yks_cards.mat_item.CardPileMatItem;
import net.obdevex.tog_yks_cards.mat_item.CoinPileMatItem;
import net.obdevex.tog_yks_cards.mat_item.MatItem;
import net.obdevex.tog_yks_cards.mat_item.SimpleMatItem;
import net.obdevex.tog_yks_cards.tag.ModTags;

import org.jspecify.annotations.NonNull;
import org.jspecify.annotations.Nullable;

@Environment(EnvType.CLIENT)
public class MatBlockEntityRenderer implements BlockEntityRenderer<MatBlockEntity, MatBlockEntityRenderState> {
    /**
     * Taken from the renderer context and used to build item render states for the cards and coins
     * drawn on top of holder, pile and coin-pile models.
     */
    private final ItemModelResolver itemModelResolver;

    public MatBlockEntityRenderer(BlockEntityRendererProvider.Context context) {
        this.itemModelResolver = context.itemModelResolver();
    }

    public MatBlockEntityRenderState createRenderState() {
        return new MatBlockEntityRenderState();
    }

    public void extractRenderState(MatBlockEntity blockEntity, MatBlockEntityRenderState state, float tickProgress, @NonNull Vec3 cameraPos, ModelFeatureRenderer.@Nullable CrumblingOverlay crumblingOverlay) {
        // The superclass call fills the shared fields that submit relies on, such as blockPos and
        // lightCoords.
        BlockEntityRenderer.super.extractRenderState(blockEntity, state, tickProgress, cameraPos, crumblingOverlay);
        // items is only reassigned while a local player exists, because each item's render form is
        // computed for that player.
        if (Minecraft.getInstance().player instanceof LocalPlayer player)
            state.items = blockEntity.getMatItems().stream().map(item -> item.getRenderState(player)).toList();
        if (blockEntity.getLevel() instanceof Level level)
            state.blockState = level.getBlockState(blockEntity.getBlockPos());

        // The block entity is kept so submit can attach preview items to it and check them against
        // everything already on the mat.
        state.mat = blockEntity;
    }

    public void submit(MatBlockEntityRenderState state, @NonNull PoseStack matrices, @NonNull SubmitNodeCollector queue, @NonNull CameraRenderState cameraRenderState) {
        for (MatItem item : state.items) {
            this.renderItem(item, state, matrices, queue, cameraRenderState);
        }

        Minecraft minecraft = Minecraft.getInstance();
        LocalPlayer player = minecraft.player;
        if (player != null) {
            // The preview is only built when the crosshair's block hit is on this very mat, so
            // other mats in view show no ghost.
            if (minecraft.hitResult instanceof BlockHitResult result && result.getBlockPos().equals(state.blockPos)) {
                ItemStack itemStack = player.getItemInHand(InteractionHand.MAIN_HAND);
                if (!itemStack.isEmpty()) {
                    if (itemStack.getItem() instanceof MatPlaceable placeable) {
                        // A MatPlaceable item builds its own mat item from the hit, and null means
                        // there is nothing to preview.
                        MatItem item = placeable.getMatItem(itemStack, state.blockState,
                                player.level(), state.blockPos, player, InteractionHand.MAIN_HAND, result);
                        if (item != null) {
                            // The item is tied to this mat before canPlaceItem compares it against
                            // all the mat's items.
                            item.setMat(state.mat);
                            if (MatPlaceable.canPlaceItem(item, state.mat.getAllMatItems())) {
                                this.renderItemPreview(item, state, matrices, queue, cameraRenderState);
                            }
                        }
                    } else if (itemStack.is(ModTags.Items.DECORATIVE_MAT_ITEM) && itemStack.getItem() instanceof BlockItem blockItem) {
                        // The hit is made relative to the block's corner, so each axis runs from 0
                        // to 1 across the block. Times 16 minus 8 gives a pixel offset from the
                        // block centre. For example, a hit at x 0.75, z 0.25 becomes 12 - 8 = 4
                        // and 4 - 8 = -4. The int cast truncates toward zero.
                        Vec3 relativeHit = result.getLocation().subtract(state.blockPos.getX(), state.blockPos.getY(), state.blockPos.getZ());
                        SimpleMatItem item = new SimpleMatItem(blockItem, player.level(), player, InteractionHand.MAIN_HAND, result,
                                (int)(relativeHit.x * 16) - 8, (int)(relativeHit.z * 16) - 8, itemStack);
                        item.setMat(state.mat);
                        if (MatPlaceable.canPlaceItem(item, state.mat.getAllMatItems())) {
                            // Decorative items are drawn with renderItem and their normal block
                            // state, not the PREVIEW model used for MatPlaceable items.
                            this.renderItem(item, state, matrices, queue, cameraRenderState);
                        }
                    }
                }
            }
        }
    }

    private void renderItem(@NonNull MatItem item, MatBlockEntityRenderState state, @NonNull PoseStack matrices, @NonNull SubmitNodeCollector queue, @NonNull CameraRenderState cameraRenderState) {
        matrices.pushPose();
        // x and z are in pixels, so dividing by 16 converts them to blocks. For example, x 4 moves
        // 0.25 blocks. The y of 0.0625 lifts the model one pixel onto the mat surface.
        matrices.translate(((double)item.getX() / 16), 0.0625, ((double)item.getZ() / 16));
        BlockState blockState = item.getState();
        BlockStateModel bakedModel = Minecraft.getInstance().getModelManager().getBlockStateModelSet().get(blockState);
        List<BlockStateModelPart> modelParts = new ArrayList<>();

        bakedModel.collectParts(RandomSource.create(), modelParts);
        // A single colour of -1 has every ARGB bit set, i.e. opaque white, so the model parts are
        // drawn without tint.
        int[] colors = {-1};
        queue.submitBlockModel(matrices, RenderTypes.translucentMovingBlock(), modelParts, colors, state.lightCoords, OverlayTexture.NO_OVERLAY, 0);
        if (item instanceof CardHolderMatItem cardHolder && (blockState.getBlock() instanceof CardHolderBlock cardHolderBlock)) {
            matrices.pushPose();
            // The fan of cards is centred on the holder, raised four pixels, shrunk to 0.4, and
            // turned opposite to the holder's Y rotation plus 180 degrees.
            matrices.translate(0.5, 0.25, 0.5);
            matrices.scale(0.4F,0.4F,0.4F);
            matrices.rotate(Axis.YN.rotationDegrees(cardHolderBlock.getYRotationDegrees(blockState) + 180));


            List<ItemStack> stacks = cardHolder.getCards();
            int size = stacks.size();
            // At most 10 cards are drawn. With 15 cards, slots 0 to 8 show cards 0 to 8 and slot 9
            // shows card 14, the top one.
            int amountRendered = Math.min(size, 10);

            for(int i = 0; i < amountRendered; i++) {
                ItemStackRenderState itemState = new ItemStackRenderState();
                // the last rendered slot always shows the top card
                ItemStack stack = stacks.get((i == amountRendered - 1)?size - 1:i);
                state.updateItemRenderState(this.itemModelResolver, itemState, stack, ItemDisplayContext.FIXED);
                matrices.pushPose();
                if (amountRendered > 1) {
                    // i / (n - 1) runs from 0 to 1. Subtracting 0.5 and negating spreads the cards
                    // from +0.5 to -0.5 on x; for three cards that is 0.5, 0 and -0.5. The
                    // amountRendered > 1 guard avoids dividing by zero for a single card, which
                    // stays centred and unrotated.
                    matrices.translate((((double)i / (amountRendered - 1)) - 0.5) * -1, 0, 0);
                    // Each spread card is also turned 10 degrees about Y inside its own pose, so
                    // the turns do not add up.
                    matrices.rotate(Axis.YP.rotationDegrees(10.0F));
                }
                itemState.submit(matrices, queue, state.lightCoords, OverlayTexture.NO_OVERLAY, 0);
                matrices.popPose();
            }

            matrices.popPose();
        } else if (item instanceof CardPileMatItem cardPile && (blockState.getBlock() instanceof CardpileBlock cardpileBlock)) {
            matrices.pushPose();
            // The pile's count stage gives its top height in pixels. Any stage outside 1 to 4,
            // including 0, leaves the card at the base.
            double height = switch (cardpileBlock.getCountStage(cardPile.getCards().size())) {
                case 1 -> 0.25;
                case 2 -> 0.5;
                case 3 -> 1;
                case 4 -> 2;
                default -> 0;
            };
            // A face-down card is laid flat with -90 degrees about X at the pile height. A face-up
            // card is raised an extra 0.075 pixel and flipped the other way.
            if (blockState.getValue(CardpileBlock.FACE_DOWN)) {
                matrices.translate(0.5, height / 16, 0.5);
                matrices.rotate(Axis.XP.rotationDegrees(-90.0F));
            }
            else {
                matrices.translate(0.5, (height + 0.075) / 16.0, 0.5);
                matrices.rotate(Axis.XP.rotationDegrees(90.0F));
            }
            matrices.scale(0.4f, 0.4f, 0.4f);
            // The turn about Z follows the pile's facing. A facing that is not horizontal gets no
            // turn.
            Direction facing = blockState.getValue(CardpileBlock.FACING);
            if (facing == Direction.NORTH) matrices.rotate(Axis.ZP.rotationDegrees(180.0F));
            else if (facing == Direction.EAST) matrices.rotate(Axis.ZP.rotationDegrees(270.0F));
            else if (facing == Direction.SOUTH) matrices.rotate(Axis.ZP.rotationDegrees(0.0F));
            else if (facing == Direction.WEST) matrices.rotate(Axis.ZP.rotationDegrees(90.0F));


            ItemStackRenderState itemState = new ItemStackRenderState();
            // Only the pile's top card is drawn, however many cards it holds.
            state.updateItemRenderState(this.itemModelResolver, itemState, cardPile.getCard(), ItemDisplayContext.FIXED);
            itemState.submit(matrices, queue, state.lightCoords, OverlayTexture.NO_OVERLAY, 0);
            matrices.popPose();
        } else if (item instanceof CoinPileMatItem coinPile) {
            matrices.pushPose();
            // Coins are centred, lifted half a pixel and laid flat by the 90 degree X turn.
            matrices.translate(0.5, 0.03125, 0.5);
            matrices.rotate(Axis.XP.rotationDegrees(90.0F));

            List<Pair<ItemStack, Float>> coins = coinPile.getCoins();

            for(int i = 0; i < coins.size(); i++) {
                ItemStack stack = coins.get(i).getFirst();
                ItemStackRenderState itemState = new ItemStackRenderState();
                state.updateItemRenderState(this.itemModelResolver, itemState, stack, ItemDisplayContext.FIXED);
                matrices.pushPose();
                // Each coin's stored angle is applied in its own pose, so only the stacking offset
                // carries over to the next coin.
                matrices.rotate(Axis.ZP.rotationDegrees(coins.get(i).getSecond()));
                matrices.scale(0.665F,0.665F,0.665F);
                itemState.submit(matrices, queue, state.lightCoords, OverlayTexture.NO_OVERLAY, 0);
                matrices.popPose();

                // After the 90 degree X turn, moving along -Z raises the next coin by the current
                // coin's height in pixels. No move follows the last coin, and a non-CoinItem stack
                // adds no height.
                if (i != coins.size() - 1) {
                    if (stack.getItem() instanceof CoinItem coin) {
                        matrices.translate(0, 0, -(coin.getHeight()/16.0));
                    }
                }
            }

            matrices.popPose();
        }
        matrices.popPose();
    }

    private void renderItemPreview(@NonNull MatItem item, MatBlockEntityRenderState state, @NonNull PoseStack matrices, @NonNull SubmitNodeCollector queue, @NonNull CameraRenderState cameraRenderState) {
        matrices.pushPose();
        matrices.translate(((double)item.getX() / 16), 0.0625, ((double)item.getZ() / 16));
        // The item's state must carry MatBlock.PREVIEW for setValue to succeed. The preview draws
        // only that block model, with no cards or coins on top.
        BlockState blockState = item.getState().setValue(MatBlock.PREVIEW, true);
        BlockStateModel bakedModel = Minecraft.getInstance().getModelManager().getBlockStateModelSet().get(blockState);
        List<BlockStateModelPart> modelParts = new ArrayList<>();

        bakedModel.collectParts(RandomSource.create(), modelParts);
        int[] colors = {-1};
        queue.submitBlockModel(matrices, RenderTypes.translucentMovingBlock(), modelParts, colors, state.lightCoords, OverlayTexture.NO_OVERLAY, 0);
        matrices.popPose();
    }
}
