/*
 * Places card piles either as standalone blocks or as items on a mat, and shuffles a held pile.
 * The card list lives in the stack's CARDS component, which getCards reads and setCards writes.
 * placeBlock copies that list into the placed CardpileBlock, while getMatItem wraps it in a
 * CardPileMatItem for the MatPlaceable default place to add to the mat. On either path a pile with
 * no cards is not kept: the block is removed or no mat item is built, and the held stack is
 * cleared.
 */
package net.obdevex.tog_yks_cards.item.custom;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import net.obdevex.tog_yks_cards.block.custom.CardpileBlock;
import net.obdevex.tog_yks_cards.block.custom.MatBlock;
import net.obdevex.tog_yks_cards.component.ModComponents;
import net.obdevex.tog_yks_cards.mat_item.CardPileMatItem;

import org.jspecify.annotations.NonNull;

public class CardpileItem extends BlockItem implements MatPlaceable {
    public CardpileItem(CardpileBlock block, Properties properties) {
        super(block, properties);
    }

    @Override
    protected boolean placeBlock(@NonNull BlockPlaceContext context, @NonNull BlockState state) {
        // Cards and facing are written only after the vanilla placement succeeded, because they
        // are stored on the block now at pos.
        if (super.placeBlock(context, state)) {
            Level level = context.getLevel();
            BlockPos pos = context.getClickedPos();
            ItemStack stack = context.getItemInHand();
            if (state.getBlock() instanceof CardpileBlock cardpile && context.getPlayer() instanceof Player player) {
                List<ItemStack> cards = getCards(stack);
                // An empty pile is never left in the world: the just-placed block is removed, the
                // held stack is emptied and placement reports failure.
                if (cards.isEmpty()) {
                    level.removeBlock(pos, false);
                    player.setItemInHand(context.getHand(), ItemStack.EMPTY);
                    return false;
                }
                cardpile.setCards(level, pos, cards);
                // Sneaking while placing lays the pile face up; a normal placement lays it face
                // down.
                cardpile.setFaceDown(level, pos, !context.getPlayer().isShiftKeyDown());
            }
            return true;
        }

        return false;
    }

    public @NonNull InteractionResult use(Level world, Player user, @NonNull InteractionHand hand) {
        ItemStack stack = user.getItemInHand(hand);

        if (!world.isClientSide()) {
            // The component list is copied into an ArrayList so the shuffle works on a mutable
            // list, and the result is written back as a new component value; the shuffle runs only
            // on the server.
            List<ItemStack> cards = new ArrayList<>(getCards(stack));

            Collections.shuffle(cards);
            setCards(cards, stack);
        }

        // The sound is played on both sides with the user passed as the source player.
        world.playSound(user, user.getOnPos(), SoundEvents.BOOK_PAGE_TURN, SoundSource.PLAYERS, 1f, 1f);

        return InteractionResult.SUCCESS;
    }

    public List<ItemStack> getCards(ItemStack stack) {
        // A missing component yields a new empty list, so callers test isEmpty rather than null.
        return stack.getOrDefault(ModComponents.CARDS, new ArrayList<>());
    }

    public void setCards(List<ItemStack> cards, ItemStack stack) {
        stack.set(ModComponents.CARDS, cards);
    }

    @Override
    public CardPileMatItem getMatItem(@NonNull ItemStack stack, @NonNull BlockState state, @NonNull Level level, @NonNull BlockPos pos, @NonNull Player player, @NonNull InteractionHand hand, @NonNull BlockHitResult blockHitResult) {
        List<ItemStack> cards = getCards(stack);
        // Returning null makes MatPlaceable.place fail, which place below turns into clearing the
        // hand.
        if (cards.isEmpty()) return null;

        BlockState itemState = getBlock().defaultBlockState()
                .setValue(CardpileBlock.FACING, player.getDirection())
                .setValue(CardpileBlock.FACE_DOWN, true);

        // The hit point is taken relative to the block's corner, so x and z fall in 0..1; scaled
        // to sixteenths and shifted by 8 they run from -8 to 8, e.g. a hit at x 0.75 gives 12 - 8
        // = 4.
        Vec3 relativeHit = blockHitResult.getLocation().subtract(pos.getX(), pos.getY(),pos.getZ());

        return new CardPileMatItem(
            itemState,
            (int)(relativeHit.x * 16) - 8,
            (int)(relativeHit.z * 16) - 8,
            cards,
            this
        );
    }

    @Override
    public boolean place(MatBlock mat, @NonNull ItemStack stack, @NonNull BlockState state, @NonNull Level level, @NonNull BlockPos pos, @NonNull Player player, @NonNull InteractionHand hand, @NonNull BlockHitResult blockHitResult) {
        // The default place returns false only when no mat item was built (an empty pile) or the
        // block holds no MatBlockEntity, and in either case the held stack is discarded. A pile
        // that does not fit still returns true and stays in hand.
        if (!MatPlaceable.super.place(mat, stack, state, level, pos, player, hand, blockHitResult)) {
            player.setItemInHand(hand, ItemStack.EMPTY);
            return false;
        }

        return true;
    }
}
