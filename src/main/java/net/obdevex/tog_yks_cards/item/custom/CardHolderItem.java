/*
 * Block item for the card holder that carries a list of card stacks in the CARDS component and
 * hands that list on when placed. A normal placement gives the cards to the placed block entity.
 * Placement on a mat goes through getMatItem, which builds a CardHolderMatItem with a rotation
 * taken from the player's yaw and a hit offset in sixteenths.
 */
package net.obdevex.tog_yks_cards.item.custom;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.RotationSegment;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import net.obdevex.tog_yks_cards.block.custom.CardHolderBlock;
import net.obdevex.tog_yks_cards.blockentity.entities.CardHolderBlockEntity;
import net.obdevex.tog_yks_cards.component.ModComponents;
import net.obdevex.tog_yks_cards.mat_item.CardHolderMatItem;

import org.jspecify.annotations.NonNull;

public class CardHolderItem extends BlockItem implements MatPlaceable {
    public CardHolderItem(CardHolderBlock block, Properties properties) {
        super(block, properties);
    }

    @Override
    protected boolean placeBlock(@NonNull BlockPlaceContext context, @NonNull BlockState state) {
        // The cards are handed over only after the block was really placed; if the block entity
        // there is not a CardHolderBlockEntity, placement still succeeds without cards.
        if (super.placeBlock(context, state)) {
            Level level = context.getLevel();
            BlockPos pos = context.getClickedPos();
            if (level.getBlockEntity(pos) instanceof CardHolderBlockEntity cardHolder) {
                cardHolder.setCards(getCards(context.getItemInHand()));
            }

            return true;
        }
        return false;
    }

    public List<ItemStack> getCards(ItemStack stack) {
        // A stack without the component reads as a new empty list, so callers never get null.
        return stack.getOrDefault(ModComponents.CARDS, new ArrayList<>());
    }

    public void setCards(List<ItemStack> cards, ItemStack stack) {
        // Empty stacks are dropped before storing, e.g. [card, empty, card] is stored as two
        // cards.
        stack.set(ModComponents.CARDS, cards.stream().filter(
                card -> !card.isEmpty()
        ).toList());
    }

    @Override
    public CardHolderMatItem getMatItem(@NonNull ItemStack stack, @NonNull BlockState state, @NonNull Level level, @NonNull BlockPos pos, @NonNull Player player, @NonNull InteractionHand hand, @NonNull BlockHitResult blockHitResult) {
        // Adding 180 turns the player's yaw by half a turn before it is converted into a rotation
        // segment.
        BlockState itemState = getBlock().defaultBlockState()
                .setValue(CardHolderBlock.ROTATION, RotationSegment.convertToSegment(player.getYRot() + 180));

        // Offset of the hit from the block corner; on the top face x and z run 0..1, and ×16−8
        // gives sixteenths from the centre, e.g. x 0.75 → 12−8 = 4.
        Vec3 relativeHit = blockHitResult.getLocation().subtract(pos.getX(), pos.getY(), pos.getZ());
        return new CardHolderMatItem(
                itemState,
                (int) (relativeHit.x * 16) - 8,
                (int) (relativeHit.z * 16) - 8,
                getCards(stack),
                this
        );
    }
}
