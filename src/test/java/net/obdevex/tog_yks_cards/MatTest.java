/*
 * Exercises the game mat block in a test world: placing mats and the connection flags they set
 * toward neighbours, putting items on a mat at pixel offsets from its centre, taking and breaking
 * them one at a time, and the mat's light. Each test gets a fresh Game, places mats through its
 * place helper and aims both the server and client players with aim before breaking, so the hit
 * position picks which item on the mat is affected.
 */
package net.obdevex.tog_yks_cards;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.phys.Vec3;
import net.obdevex.tog_yks_cards.block.ModBlocks;
import net.obdevex.tog_yks_cards.block.custom.CardboxBlock;
import net.obdevex.tog_yks_cards.block.custom.MatBlock;
import net.obdevex.tog_yks_cards.blockentity.entities.MatBlockEntity;
import net.obdevex.tog_yks_cards.client.menu.SelectCardMenu;
import net.obdevex.tog_yks_cards.component.ModComponents;
import net.obdevex.tog_yks_cards.item.ModItems;
import net.obdevex.tog_yks_cards.mat_item.CardPileMatItem;
import net.obdevex.tog_yks_cards.mat_item.CoinPileMatItem;
import net.obdevex.tog_yks_cards.mat_item.MatItem;

import org.junit.jupiter.api.Test;

class MatTest {
    private final Game game = new Game();
    /**
     * One block above the plank floor at y 0; aim and useOnMat compute world points as if the mat
     * sits at x 0, z 0.
     */
    private final BlockPos pos = new BlockPos(0, 1, 0);

    private MatBlockEntity mat(BlockPos at) {
        return (MatBlockEntity) game.level.getBlockEntity(at);
    }

    private void placeMat(BlockPos at) {
        game.place(ModBlocks.RED_GOLD_GAME_MAT.asItem().getDefaultInstance(), at);
    }

    private static ItemStack one(Item item) {
        return item.getDefaultInstance();
    }

    /** Turns the server and the client player to look at the mat at pos, x and z pixels from its centre. */
    private void aim(int x, int z) {
        // The server break and the client break each read their own player's view, so both are
        // turned the same way.
        for (Player p : List.of(game.player, Minecraft.getInstance().player)) {
            p.setPos(0.5, 1, 2.5);
            // The target is the middle of the chosen pixel, (x + 8.5) / 16 across the block, at
            // 1.05/16 above the mat's base, just over the 1/16 height that useOnMat clicks on.
            Vec3 d = new Vec3((x + 8.5) / 16, 1.05 / 16 + 1, (z + 8.5) / 16).subtract(p.getEyePosition());
            // Yaw 0 faces +z and 180 faces -z; a target straight north gives atan2(0, negative) =
            // 180, the heading Game starts the player with.
            p.setYRot((float) Math.toDegrees(Math.atan2(-d.x, d.z)));
            // Pitch is positive when looking down, so a target below the eyes gives a negative d.y
            // and a positive angle.
            p.setXRot((float) Math.toDegrees(Math.asin(-d.y / Math.sqrt(d.x * d.x + d.y * d.y + d.z * d.z))));
        }
    }

    private int light() {
        return game.level.getBlockState(pos).getLightEmission();
    }

    private List<ItemStack> drops() {
        return game.level.drops.stream().map(drop -> drop.stack()).toList();
    }

    @Test
    void itemsGoOnTheMatAreUsedAndBreakOneAtATime() {
        placeMat(pos);
        placeMat(pos.east());
        assertTrue(game.level.getBlockState(pos).getValue(MatBlock.CONNECTED_E));

        ItemStack cards = new ItemStack(ModItems.RED_PLAYING_CARD, 2);
        // One use places one card from the stack of two, starting a card pile on the mat at (-4,
        // 0).
        game.useOnMat(cards, pos, -4, 0);
        CardPileMatItem pile = assertInstanceOf(CardPileMatItem.class, mat(pos).getMatItems().getFirst());
        assertEquals(1, cards.getCount());
        // Hitting the same spot again adds to the existing pile rather than making a new mat item.
        game.useOnMat(cards, pos, -4, 0);
        ItemStack piles = CardPileTest.pileItem("B");
        piles.setCount(2);
        game.useOnMat(piles, pos, -4, 0);
        // The pile must hold its own card stack, not the same object as the one in the item's
        // component.
        assertNotSame(piles.get(ModComponents.CARDS).getFirst(), pile.getCards().getLast());
        // Three cards: the two single cards plus what one use of the pile stack added.
        assertEquals(3, pile.getCards().size());
        // An empty hand takes the top card back off the pile.
        game.useOnMat(ItemStack.EMPTY, pos, -4, 0);
        assertSame(ModItems.RED_PLAYING_CARD, game.hand().getItem());
        assertEquals(2, pile.getCards().size());

        game.useOnMat(one(Items.TORCH), pos, 4, 0);
        // 14 is the torch's own light, which the mat block takes on while the torch sits on it.
        assertEquals(14, light());

        aim(4, 0);
        // The aim at (4, 0) makes the break hit only the torch: the mat stays, keeps the pile, and
        // loses the torch's light.
        assertTrue(game.player.gameMode.destroyBlock(pos));
        assertEquals(List.of(pile), mat(pos).getMatItems());
        assertEquals(0, light());
        assertSame(Items.TORCH, drops().getFirst().getItem());

        aim(-4, 0);
        Minecraft.getInstance().gameMode.startDestroyBlock(pos, Direction.UP);
        // The client's break of the pile does not remove the mat block on the client side, while
        // the server has taken the pile off the mat.
        assertInstanceOf(MatBlock.class, game.client.getBlockState(pos).getBlock());
        assertTrue(mat(pos).getMatItems().isEmpty());
        // The pile drops as a single stack holding both of its cards.
        assertEquals(2, drops().get(1).get(ModComponents.CARDS).size());

        // With nothing left on the mat, breaking removes the mat block itself and drops the mat as
        // the third drop.
        game.player.gameMode.destroyBlock(pos);
        assertTrue(game.level.getBlockState(pos).isAir());
        assertSame(ModBlocks.RED_GOLD_GAME_MAT.asItem(), drops().get(2).getItem());
    }

    @Test
    void connectsToMatsInEightDirections() {
        // A 3 by 3 block of mats; the centre one has a neighbour in all eight directions.
        for (int x = -1; x <= 1; x++) for (int z = -1; z <= 1; z++) placeMat(pos.offset(x, 0, z));
        List<BooleanProperty> sides = List.of(MatBlock.CONNECTED_N, MatBlock.CONNECTED_E, MatBlock.CONNECTED_S, MatBlock.CONNECTED_W,
                MatBlock.CONNECTED_NE, MatBlock.CONNECTED_NW, MatBlock.CONNECTED_SE, MatBlock.CONNECTED_SW);
        for (BooleanProperty side : sides) assertTrue(game.level.getBlockState(pos).getValue(side), side.getName());
        // Removing only the north-west mat must clear only the diagonal flag, since the north and
        // west mats are still there.
        game.level.removeBlock(pos.north().west(), false);
        for (BooleanProperty side : sides) assertEquals(side != MatBlock.CONNECTED_NW, game.level.getBlockState(pos).getValue(side), side.getName());
    }

    @Test
    void refusesItemsThatOverlapOrOverhangANonMat() {
        placeMat(pos);
        game.useOnMat(one(ModItems.RED_PLAYING_CARD), pos, 0, 0);
        ItemStack card = one(ModItems.RED_PLAYING_CARD);
        // (3, 0) overlaps the card at the centre and is refused; (7, 0) reaches past the east edge
        // with no mat beyond and is also refused.
        game.useOnMat(card, pos, 3, 0);
        game.useOnMat(card, pos, 7, 0);
        ItemStack torch = one(Items.TORCH);
        // The torch at (-3, 0) overlaps the centre card too, so nothing beyond the first card is
        // added.
        game.useOnMat(torch, pos, -3, 0);
        assertEquals(1, mat(pos).getMatItems().size());
        assertEquals(1, card.getCount());

        placeMat(pos.east());
        // With a mat to the east, the same overhanging spot is accepted and the card is used up.
        game.useOnMat(card, pos, 7, 0);
        assertTrue(card.isEmpty());
        // An item that overhangs is also listed among the east mat's items, so that mat knows
        // about it.
        assertTrue(mat(pos.east()).getAllMatItems().contains(mat(pos).getMatItems().getLast()));
    }

    @Test
    void itemsOnTheMatAreUsedLikeTheirBlocks() {
        placeMat(pos);
        ItemStack box = one(ModItems.RED_CARDBOX);
        // The first box is used twice in the air before placing; the second box is placed fresh,
        // and after one empty-hand click each only the first ends open.
        game.useInAir(box);
        game.useInAir(box);
        game.useOnMat(box, pos, -4, -4);
        game.useOnMat(one(ModItems.RED_CARDBOX), pos, 4, -4);
        game.useOnMat(ItemStack.EMPTY, pos, -4, -4);
        game.useOnMat(ItemStack.EMPTY, pos, 4, -4);
        List<MatItem> items = mat(pos).getMatItems();
        assertTrue(items.get(0).getState().getValue(CardboxBlock.OPEN));
        assertFalse(items.get(1).getState().getValue(CardboxBlock.OPEN));

        ItemStack coins = new ItemStack(ModItems.GOLD_COIN, 16);
        // Sixteen uses at the same spot leave 15 coins in the pile, so not every use adds a coin.
        for (int i = 0; i < 16; i++) game.useOnMat(coins, pos, -4, 4);
        assertEquals(15, ((CoinPileMatItem) items.get(2)).getCoins().size());

        game.useOnMat(one(ModItems.RED_PLAYING_CARD), pos, 4, 4);
        game.player.setShiftKeyDown(true);
        // A crouching empty-hand use on a card pile on the mat opens the card selection menu.
        game.useOnMat(ItemStack.EMPTY, pos, 4, 4);
        assertInstanceOf(SelectCardMenu.class, game.player.containerMenu);
    }

    @Test
    void lightFollowsTheBrightestItem() {
        placeMat(pos);
        game.useOnMat(one(Items.TORCH), pos, -4, 0);
        game.useOnMat(one(Items.SOUL_LANTERN), pos, 4, 0);
        // The torch gives 14 and the soul lantern less, so the mat shows the larger value.
        assertEquals(14, light());
        aim(-4, 0);
        game.player.gameMode.destroyBlock(pos);
        // With the torch gone, the lantern's 10 remains.
        assertEquals(10, light());
    }

    @Test
    void neighbourRemovalDropsWhatItNoLongerSupports() {
        for (BlockPos at : List.of(pos, pos.east(), pos.north(), pos.north().east())) placeMat(at);
        // (7, -7) reaches past both the east and north edges into the north-east mat; (7, 4)
        // reaches only past the east edge; (-4, 0) lies wholly on pos.
        game.useOnMat(one(ModItems.RED_PLAYING_CARD), pos, 7, -7);
        game.useOnMat(one(ModItems.RED_PLAYING_CARD), pos, 7, 4);
        game.useOnMat(one(ModItems.RED_PLAYING_CARD), pos, -4, 0);
        assertEquals(3, mat(pos).getMatItems().size());

        game.level.removeBlock(pos.north().east(), false);
        // Losing the north-east mat drops only the corner card.
        assertEquals(2, mat(pos).getMatItems().size());
        game.level.removeBlock(pos.east(), false);
        // Losing the east mat drops the card that reached east; the centre-west card stays, and
        // two cards have dropped in all.
        assertEquals(1, mat(pos).getMatItems().size());
        assertEquals(2, drops().size());
    }
}
