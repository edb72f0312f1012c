/*
 * Item for one card of a Deck whose block is the shared card pile block, so placing a card creates
 * a pile holding that card. Per-card values live in the CARD_DATA string map, written by either
 * setCardData overload and shown as tooltip lines. On a mat, getMatItem wraps a copy of the stack
 * in a face-up CardPileMatItem that uses the pile block's own item.
 */
package net.obdevex.tog_yks_cards.item.custom;

import com.ibm.icu.impl.Pair;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;

import net.minecraft.ChatFormatting;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.component.TooltipDisplay;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import net.obdevex.tog_yks_cards.block.custom.CardpileBlock;
import net.obdevex.tog_yks_cards.component.ModComponents;
import net.obdevex.tog_yks_cards.decks.Deck;
import net.obdevex.tog_yks_cards.mat_item.CardPileMatItem;

import org.jetbrains.annotations.NotNull;
import org.jspecify.annotations.NonNull;

public class CardItem extends BlockItem implements MatPlaceable {
    private final Deck deck;

    public CardItem(Properties properties, Deck deck, CardpileBlock cardpile) {
        super(cardpile, properties);

        this.deck = deck;
    }

    @Override
    public @NonNull InteractionResult useOn(@NonNull UseOnContext useOnContext) {
        // Kept as a plain delegate; the inherited path still ends in the placeBlock override
        // below.
        return super.useOn(useOnContext);
    }

    @Override
    protected boolean placeBlock(@NonNull BlockPlaceContext context, @NonNull BlockState state) {
        // The pile is filled only after the block is set. It gets a copy of the held stack so that
        // later changes to the held stack do not reach the pile.
        if (super.placeBlock(context, state)) {
            Level level = context.getLevel();
            BlockPos pos = context.getClickedPos();

            if (state.getBlock() instanceof CardpileBlock cardPile) {
                cardPile.setCards(level, pos, List.of(context.getItemInHand().copy()));
                // Sneaking while placing turns the card face up. With no player or no sneak, the
                // pile's face is left as placed.
                if (context.getPlayer() != null && context.getPlayer().isShiftKeyDown()) cardPile.setFaceDown(level, pos, false);
            }

            return true;
        }
        return false;
    }

    @Override
    public void appendHoverText(@NonNull ItemStack stack, Item.@NotNull TooltipContext tooltipContext, @NotNull TooltipDisplay tooltipDisplay, @NotNull Consumer<Component> consumer, @NotNull TooltipFlag tooltipFlag) {
        // Only the values are printed, each as a gold line; keys are not shown, and the order
        // follows HashMap iteration, not the order the data was written.
        Map<@NotNull String, @NotNull String> data = getCardData(stack);

        for (String key : data.keySet()) {
            consumer.accept(Component.literal(data.get(key)).withStyle(ChatFormatting.GOLD));
        }

    }

    public Deck getDeck() {
        return deck;
    }

    /**
     * Pairs are folded into a map, so for a duplicate key the later pair wins, e.g.
     * (suit,a),(suit,b) stores suit→b.
     */
    public void setCardData(List<Pair<String, String>> properties, ItemStack stack) {
        Map<String, String> cardData = new HashMap<>();
        for (Pair<String, String> property : properties) {
            cardData.put(property.first, property.second);
        }
        setCardData(cardData, stack);
    }

    public void setCardData(Map<String, String> cardData, ItemStack stack) {
        // Replaces the whole map rather than merging into existing data.
        stack.set(ModComponents.CARD_DATA, cardData);
    }

    public Map<String, String> getCardData(ItemStack stack) {
        // Missing data reads as an empty map, so the tooltip then adds no lines.
        return stack.getOrDefault(ModComponents.CARD_DATA, new HashMap<>());
    }

    // Card items share the card pile block, so they stay out of the block-to-item map
    @Override
    public void registerBlocks(Map<Block, Item> map, Item item) {
        if (item instanceof CardItem) return;
        super.registerBlocks(map, item);
    }

    @Override
    public CardPileMatItem getMatItem(@NonNull ItemStack stack, @NonNull BlockState state, @NonNull Level level, @NonNull BlockPos pos, @NonNull Player player, @NonNull InteractionHand hand, @NonNull BlockHitResult blockHitResult) {
        // The mat card faces the player's horizontal direction and is always forced face up.
        BlockState itemState = getBlock().defaultBlockState()
                .setValue(CardpileBlock.FACING, player.getDirection())
                .setValue(CardpileBlock.FACE_DOWN, false);

        // Same offset rule as the other mat items: sixteenths from the block centre, truncated
        // toward zero by the int cast.
        Vec3 relativeHit = blockHitResult.getLocation().subtract(pos.getX(), pos.getY(), pos.getZ());
        // The pile block's item, not this card item, is passed as the mat item's source item.
        return new CardPileMatItem(
                itemState,
                (int) (relativeHit.x * 16) - 8,
                (int) (relativeHit.z * 16) - 8,
                List.of(stack.copy()),
                (CardpileItem) itemState.getBlock().asItem()
        );
    }
}
