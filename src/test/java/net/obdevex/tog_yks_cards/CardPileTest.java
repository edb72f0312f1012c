/*
 * Tests the card pile block and item, and holds the static helpers that the other tests import:
 * card makes red playing card stacks named by their card data, pileItem makes a red pile item with
 * one such card per name, and names reads the names back in order. Cards and pile items placed or
 * used on a pile append to its list, an empty hand takes the last card, crouching opens the select
 * card menu, the STAGE property follows the card count, and breaking drops one pile item that
 * holds the cards.
 */
package net.obdevex.tog_yks_cards;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.IntStream;
import java.util.stream.Stream;

import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.ItemStack;
import net.obdevex.tog_yks_cards.block.ModBlocks;
import net.obdevex.tog_yks_cards.block.custom.CardpileBlock;
import net.obdevex.tog_yks_cards.blockentity.entities.CardPileBlockEntity;
import net.obdevex.tog_yks_cards.client.menu.SelectCardMenu;
import net.obdevex.tog_yks_cards.component.ModComponents;
import net.obdevex.tog_yks_cards.item.ModItems;

import org.junit.jupiter.api.Test;

class CardPileTest {
    private final Game game = new Game();
    private final BlockPos pos = new BlockPos(0, 1, 0);

    /**
     * The count is kept as given, so card("B", 3) is three identical cards, and the name is stored
     * under the "name" key of the card data.
     */
    static ItemStack card(String name, int count) {
        ItemStack card = new ItemStack(ModItems.RED_PLAYING_CARD, count);
        ModItems.RED_PLAYING_CARD.setCardData(Map.of("name", name), card);
        return card;
    }

    static ItemStack pileItem(String... names) {
        ItemStack pile = ModBlocks.RED_CARDPILE.asItem().getDefaultInstance();
        // Stream.toList returns an unmodifiable list, so the cards are copied into an ArrayList
        // before they go into the CARDS component.
        pile.set(ModComponents.CARDS, new ArrayList<>(Stream.of(names).map(name -> card(name, 1)).toList()));
        return pile;
    }

    static List<String> names(List<ItemStack> cards) {
        // Every stack must carry CARD_DATA, since get is called on the map without a check.
        return cards.stream().map(card -> card.get(ModComponents.CARD_DATA).get("name")).toList();
    }

    private int stage() {
        return game.level.getBlockState(pos).getValue(CardpileBlock.STAGE);
    }

    @Test
    void cardsAndPilesGatherOnAPileThatGivesAndDropsThem() {
        // Placing a single card uses it up and creates a pile at stage 0 that holds it.
        ItemStack a = card("A", 1);
        game.place(a, pos);
        assertTrue(a.isEmpty());
        assertSame(ModBlocks.RED_CARDPILE, game.level.getBlockState(pos).getBlock());
        CardPileBlockEntity pile = (CardPileBlockEntity) game.level.getBlockEntity(pos);
        assertEquals(List.of("A"), names(pile.getCards()));
        assertEquals(0, stage());

        // A stack of three adds one card per use, and a pile item of count 2 adds all three of its
        // cards while using up only one of the two.
        ItemStack b = card("B", 3);
        game.use(b, pos, 0.5, 0.05, 0.5);
        assertEquals(2, b.getCount());
        assertEquals(1, stage());
        ItemStack more = pileItem("C", "D", "E");
        more.setCount(2);
        game.use(more, pos, 0.5, 0.05, 0.5);
        assertEquals(1, more.getCount());
        // The pile keeps its own stack objects rather than those in the pile item's list, and
        // every stored card has count 1.
        assertNotSame(more.get(ModComponents.CARDS).getLast(), pile.getCards().getLast());
        assertEquals(List.of("A", "B", "C", "D", "E"), names(pile.getCards()));
        assertTrue(pile.getCards().stream().allMatch(card -> card.getCount() == 1));
        assertEquals(2, stage());
        assertEquals(InteractionResult.SUCCESS, game.useOnClient(card("F", 1), pos));
        assertEquals(InteractionResult.SUCCESS, game.useOnClient(ItemStack.EMPTY, pos));

        // An empty hand takes the last card, E; the count falls from 5 to 4, which lowers the
        // stage from 2 to 1.
        game.use(ItemStack.EMPTY, pos, 0.5, 0.05, 0.5);
        assertEquals("E", names(List.of(game.hand())).getFirst());
        assertEquals(4, pile.getCards().size());
        assertEquals(1, stage());

        // Crouching opens the select card menu on the pile itself and takes no card.
        game.player.setShiftKeyDown(true);
        game.use(ItemStack.EMPTY, pos, 0.5, 0.05, 0.5);
        SelectCardMenu menu = assertInstanceOf(SelectCardMenu.class, game.player.containerMenu);
        assertSame(pile, menu.getContainer());
        assertEquals(4, pile.getCards().size());

        // Breaking leaves air and drops a single pile item with the four remaining cards in their
        // order.
        assertTrue(game.player.gameMode.destroyBlock(pos));
        assertTrue(game.level.getBlockState(pos).isAir());
        assertEquals(1, game.level.drops.size());
        ItemStack drop = game.level.drops.getFirst().stack();
        assertSame(ModBlocks.RED_CARDPILE.asItem(), drop.getItem());
        assertEquals(List.of("A", "B", "C", "D"), names(drop.get(ModComponents.CARDS)));
    }

    @Test
    void pileItemShufflesOnUse() {
        // With 20 cards, a shuffle keeps the same order with a chance of only 1 in 20!, about 1 in
        // 2.4 × 10^18; the set check shows no card is lost or doubled.
        String[] names = IntStream.range(0, 20).mapToObj(String::valueOf).toArray(String[]::new);
        ItemStack pile = pileItem(names);
        game.useInAir(pile);
        List<String> shuffled = names(pile.get(ModComponents.CARDS));
        assertNotEquals(List.of(names), shuffled);
        assertEquals(Set.of(names), Set.copyOf(shuffled));

        // A pile item read back from saved data holds the list its codec made.
        ItemStack loaded = ItemStack.CODEC.decode(ItemStack.CODEC.encode(pileItem(names)));
        // Shuffling must also work on the list the codec made, not only on the ArrayList that
        // pileItem builds.
        game.useInAir(loaded);
        assertNotEquals(List.of(names), names(loaded.get(ModComponents.CARDS)));
    }

    @Test
    void stageFollowsTheCountAtItsThresholds() {
        // Card count to expected stage: the stage rises at 2, 5, 13 and 26 cards, and the counts
        // on both sides of each threshold are checked, e.g. 12 gives 2 and 13 gives 3.
        Map<Integer, Integer> stages = Map.of(1, 0, 2, 1, 4, 1, 5, 2, 12, 2, 13, 3, 25, 3, 26, 4, 40, 4);
        game.place(card("0", 1), pos);
        for (int count = 1; count <= 40; count++) {
            // The first card came from placing, so adding starts at count 2.
            if (count > 1) game.use(card(String.valueOf(count), 1), pos, 0.5, 0.05, 0.5);
            if (stages.containsKey(count)) assertEquals(stages.get(count), stage(), "count " + count);
        }
        // One take per click walks the count back from 39 to 1, checking the same thresholds on
        // the way down.
        for (int count = 39; count >= 1; count--) {
            // Crouching only at 25 sends that one take through the menu, so the stage is checked
            // after a menu take as well.
            game.player.setShiftKeyDown(count == 25);
            game.use(ItemStack.EMPTY, pos, 0.5, 0.05, 0.5);
            // At 25 the card is taken through the select card menu.
            if (count == 25) game.player.containerMenu.clickMenuButton(game.player, 1);
            if (stages.containsKey(count)) assertEquals(stages.get(count), stage(), "count " + count);
        }
        // Taking the very last card removes the pile block and gives card 0, the one that was
        // placed first.
        game.use(ItemStack.EMPTY, pos, 0.5, 0.05, 0.5);
        assertTrue(game.level.getBlockState(pos).isAir());
        assertEquals("0", names(List.of(game.hand())).getFirst());
    }
}
