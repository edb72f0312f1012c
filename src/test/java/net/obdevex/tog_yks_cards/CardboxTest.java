/*
 * Tests the red card box as item and block: each use in the air switches it between open and
 * closed, an open box places its 52 cards as a pile and takes them back, and a closed box places a
 * box block that drops with its cards. A box from the default instance starts closed, without
 * cards, and is placed wrapped.
 */
package net.obdevex.tog_yks_cards;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.state.BlockState;
import net.obdevex.tog_yks_cards.block.ModBlocks;
import net.obdevex.tog_yks_cards.block.custom.CardboxBlock;
import net.obdevex.tog_yks_cards.block.custom.CardpileBlock;
import net.obdevex.tog_yks_cards.blockentity.entities.CardPileBlockEntity;
import net.obdevex.tog_yks_cards.component.ModComponents;
import net.obdevex.tog_yks_cards.item.ModItems;

import org.junit.jupiter.api.Test;

class CardboxTest {
    private final Game game = new Game();
    private final BlockPos pos = new BlockPos(0, 1, 0);

    @Test
    void openBoxPlacesItsCardsAsAPileAndPicksItUpAgain() {
        ItemStack box = ModItems.RED_CARDBOX.getDefaultInstance();
        game.useInAir(box);
        assertTrue(box.get(ModComponents.OPEN));
        assertEquals(52, box.get(ModComponents.CARDS).size());

        // Placing an open box keeps one box in the hand, with no cards and marked EMPTY, and puts
        // all 52 cards into a face-down pile.
        game.place(box, pos);
        CardPileBlockEntity pile = (CardPileBlockEntity) game.level.getBlockEntity(pos);
        assertEquals(52, pile.getCards().size());
        assertTrue(pile.isFaceDown());
        assertSame(game.hand(), box);
        assertEquals(1, box.getCount());
        assertTrue(box.get(ModComponents.CARDS).isEmpty());
        assertTrue(box.get(ModComponents.EMPTY));

        // Using the emptied box on the pile picks every card up again and removes the pile block.
        game.use(box, pos, 0.5, 0.1, 0.5);
        assertTrue(game.level.getBlockState(pos).isAir());
        assertEquals(52, box.get(ModComponents.CARDS).size());
    }

    @Test
    void sneakingPlacesTheCardsFaceUp() {
        ItemStack box = ModItems.RED_CARDBOX.getDefaultInstance();
        game.useInAir(box);
        // Crouching while placing sets FACE_DOWN to false.
        game.player.setShiftKeyDown(true);
        game.place(box, pos);
        assertFalse(game.level.getBlockState(pos).getValue(CardpileBlock.FACE_DOWN));
    }

    @Test
    void closedBoxPlacesABoxThatOpensByHandAndDropsItself() {
        ItemStack box = ModItems.RED_CARDBOX.getDefaultInstance();
        // Two uses in the air open and then close the box, and a closed box places itself, using
        // up the stack.
        game.useInAir(box);
        game.useInAir(box);
        assertFalse(box.get(ModComponents.OPEN));
        game.place(box, pos);
        assertTrue(box.isEmpty());
        BlockState state = game.level.getBlockState(pos);
        assertSame(ModBlocks.RED_CARDBOX, state.getBlock());
        // A box that was opened once is placed unwrapped, so an empty hand opens it, and breaking
        // it drops one box still holding 52 cards.
        assertFalse(state.getValue(CardboxBlock.WRAPPED));

        game.use(ItemStack.EMPTY, pos, 0.5, 0.1, 0.5);
        assertTrue(game.level.getBlockState(pos).getValue(CardboxBlock.OPEN));

        assertTrue(game.player.gameMode.destroyBlock(pos));
        List<ItemStack> drops = game.level.drops.stream().map(drop -> drop.stack()).toList();
        assertEquals(1, drops.size());
        assertSame(ModItems.RED_CARDBOX, drops.getFirst().getItem());
        assertEquals(52, drops.getFirst().get(ModComponents.CARDS).size());
    }

    @Test
    void wrappedBoxStaysShutByHand() {
        // A default instance was never opened, so it is placed wrapped and an empty hand leaves it
        // shut.
        game.place(ModItems.RED_CARDBOX.getDefaultInstance(), pos);
        assertTrue(game.level.getBlockState(pos).getValue(CardboxBlock.WRAPPED));
        game.use(ItemStack.EMPTY, pos, 0.5, 0.1, 0.5);
        assertFalse(game.level.getBlockState(pos).getValue(CardboxBlock.OPEN));
    }
}
