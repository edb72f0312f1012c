/*
 * Exercises the card holder block through a fresh Game fixture per test, so no level or player
 * state carries over between tests. The holder is placed with a rotation taken from the player's
 * yaw, takes cards one at a time from card stacks and whole pile items, gives back its last card
 * to an empty hand, opens the select card menu for a crouching player in front of it, and drops as
 * one item that keeps its cards. The card, pileItem and names helpers from CardPileTest make cards
 * named by their card data and read the names back, so each assertion compares ordered lists of
 * names.
 */
package net.obdevex.tog_yks_cards;

import static net.obdevex.tog_yks_cards.CardPileTest.card;
import static net.obdevex.tog_yks_cards.CardPileTest.names;
import static net.obdevex.tog_yks_cards.CardPileTest.pileItem;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.ItemStack;
import net.obdevex.tog_yks_cards.block.ModBlocks;
import net.obdevex.tog_yks_cards.block.custom.CardHolderBlock;
import net.obdevex.tog_yks_cards.blockentity.entities.CardHolderBlockEntity;
import net.obdevex.tog_yks_cards.client.menu.SelectCardMenu;
import net.obdevex.tog_yks_cards.component.ModComponents;

import org.junit.jupiter.api.Test;

class CardHolderTest {
    private final Game game = new Game();
    private final BlockPos pos = new BlockPos(0, 1, 0);
    /**
     * The first registered holder type is used throughout, and its item is what places the block.
     */
    private final CardHolderBlock block = ModBlocks.CARD_HOLDERS.getFirst().cardHolder();

    /**
     * The block entity is cast without a check, so this must only be called on a position where a
     * holder stands.
     */
    private CardHolderBlockEntity holder(BlockPos at) {
        return (CardHolderBlockEntity) game.level.getBlockEntity(at);
    }

    /**
     * Every click hits the block at pos at the same hit coordinates, so only the stack and the
     * player's state change between uses.
     */
    private void use(ItemStack stack) {
        game.use(stack, pos, 0.5, 0.05, 0.5);
    }

    @Test
    void holderTakesAndGivesCardsOpensInFrontAndDropsWithThem() {
        // The asserted rotation fits turning the player's yaw by 180 degrees into 16 steps of
        // 22.5: (200 + 180) / 22.5 ≈ 16.9 rounds to 17, which is step 1 of 16.
        game.player.setYRot(200);
        game.place(block.asItem().getDefaultInstance(), pos);
        assertSame(block, game.level.getBlockState(pos).getBlock());
        assertEquals(1, game.level.getBlockState(pos).getValue(CardHolderBlock.ROTATION));

        // A stack of two cards gives only one card per use; the other stays in the hand.
        ItemStack a = card("A", 2);
        use(a);
        assertEquals(1, a.getCount());
        // Both cards of the pile item go in, B then C, while only one of the two pile items is
        // used up.
        ItemStack pile = pileItem("B", "C");
        pile.setCount(2);
        use(pile);
        assertEquals(1, pile.getCount());
        assertEquals(List.of("A", "B", "C"), names(holder(pos).getCards()));
        // The client reports what the server does, so it goes on to no other use of the click.
        assertEquals(InteractionResult.SUCCESS, game.useOnClient(card("D", 1), pos));
        assertEquals(InteractionResult.SUCCESS, game.useOnClient(ItemStack.EMPTY, pos));
        // An empty hand takes the last card added, C, and the held card is not the same object as
        // the one still in the pile item's list.
        use(ItemStack.EMPTY);
        assertEquals(List.of("C"), names(List.of(game.hand())));
        assertNotSame(pile.get(ModComponents.CARDS).getLast(), game.hand());
        assertEquals(List.of("A", "B"), names(holder(pos).getCards()));

        // Crouching at yaw 0 neither opens the menu nor takes a card, while crouching at yaw 180
        // opens the select card menu on this very holder.
        game.player.setShiftKeyDown(true);
        game.player.setYRot(0);
        use(ItemStack.EMPTY);
        assertNull(game.player.containerMenu);
        assertTrue(game.hand().isEmpty());
        assertEquals(2, holder(pos).getCards().size());
        game.player.setYRot(180);
        use(ItemStack.EMPTY);
        assertSame(holder(pos), assertInstanceOf(SelectCardMenu.class, game.player.containerMenu).getContainer());
        game.player.setShiftKeyDown(false);

        // Breaking drops a single holder item whose CARDS component keeps the two remaining cards
        // in order.
        assertTrue(game.player.gameMode.destroyBlock(pos));
        assertEquals(1, game.level.drops.size());
        ItemStack drop = game.level.drops.removeFirst().stack();
        assertSame(block.asItem(), drop.getItem());
        assertEquals(List.of("A", "B"), names(drop.get(ModComponents.CARDS)));

        // Placing that drop again restores its cards; breaking the block beneath then removes the
        // holder, and exactly one holder item among the drops still carries both cards.
        BlockPos other = new BlockPos(1, 1, 0);
        game.place(drop, other);
        assertEquals(List.of("A", "B"), names(holder(other).getCards()));
        game.player.gameMode.destroyBlock(other.below());
        assertTrue(game.level.getBlockState(other).isAir());
        List<ItemStack> drops = game.level.drops.stream().map(d -> d.stack()).filter(s -> s.is(block.asItem())).toList();
        assertEquals(1, drops.size());
        assertEquals(List.of("A", "B"), names(drops.getFirst().get(ModComponents.CARDS)));
    }

    @Test
    void onlyPlayersOnTheHoldersFrontSideAreInFront() {
        game.place(block.asItem().getDefaultInstance(), pos);
        use(card("A", 1));
        CardHolderBlockEntity holder = holder(pos);
        // Each pair is an x and z at height 1; (3, 0.5) counts as in front and (3, 0.4) as behind,
        // so the test pins where the front side ends beside the block.
        double[][] inFront = {{0.5, 3}, {-2, 2}, {3, 0.5}, {-2, 0.5}};
        double[][] behind = {{0.5, -2}, {3, 0.4}, {-2, -1}};
        for (double[] at : inFront) {
            game.player.setPos(at[0], 1, at[1]);
            assertTrue(holder.isInFront(game.player), at[0] + " " + at[1]);
        }
        for (double[] at : behind) {
            game.player.setPos(at[0], 1, at[1]);
            assertFalse(holder.isInFront(game.player), at[0] + " " + at[1]);
        }

        // Placed by a player looking east, the holder is turned by 4 of 16 steps and faces west.
        BlockPos west = new BlockPos(0, 1, -2);
        game.player.setYRot(270);
        game.place(block.asItem().getDefaultInstance(), west);
        game.use(card("B", 1), west, 0.5, 0.05, 0.5);
        assertEquals(4, game.level.getBlockState(west).getValue(CardHolderBlock.ROTATION));
        game.player.setPos(-2, 1, -1.5);
        assertTrue(holder(west).isInFront(game.player));
        game.player.setPos(3, 1, -1.5);
        assertFalse(holder(west).isInFront(game.player));

        game.player.setPos(0.5, 1, 3);
        // Once its only card is taken, the holder counts no player as in front, even at (0.5, 3),
        // which was in front before.
        holder.removeCard(holder.getCard());
        assertFalse(holder.isInFront(game.player));
    }

    @Test
    void crouchingOpensTheMenuWithinThreeStepsOfFacingTheHolder() {
        game.place(block.asItem().getDefaultInstance(), pos);
        use(card("A", 1));
        game.player.setShiftKeyDown(true);
        // Three steps of 22.5 degrees make 67.5: from a facing of 180, yaw 247.5 lies exactly at
        // that limit and opens the menu, while 252 is 72 degrees off and does not.
        game.player.setYRot(252);
        use(ItemStack.EMPTY);
        assertNull(game.player.containerMenu);
        game.player.setYRot(247.5f);
        use(ItemStack.EMPTY);
        assertInstanceOf(SelectCardMenu.class, game.player.containerMenu);
    }
}
