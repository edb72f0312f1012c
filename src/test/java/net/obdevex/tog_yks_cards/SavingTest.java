/*
 * Saves block entities of cards, cardboxes, holders, coins and mats, loads the data into fresh
 * entities of the same type and checks the result. reload demands that a fresh entity saves
 * exactly the same JSON it was loaded from; load skips that check so a test can edit the saved tag
 * first. The second test breaks single saved values and checks what a load keeps.
 */
package net.obdevex.tog_yks_cards;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.storage.ValueInput;
import net.obdevex.tog_yks_cards.block.ModBlocks;
import net.obdevex.tog_yks_cards.blockentity.entities.CardHolderBlockEntity;
import net.obdevex.tog_yks_cards.blockentity.entities.CardPileBlockEntity;
import net.obdevex.tog_yks_cards.blockentity.entities.CardboxBlockEntity;
import net.obdevex.tog_yks_cards.blockentity.entities.CoinPileBlockEntity;
import net.obdevex.tog_yks_cards.blockentity.entities.MatBlockEntity;
import net.obdevex.tog_yks_cards.component.ModComponents;
import net.obdevex.tog_yks_cards.item.ModItems;
import net.obdevex.tog_yks_cards.mat_item.MatItem;

import org.junit.jupiter.api.Test;

class SavingTest {
    private final Game game = new Game();
    /**
     * Each block gets its own spot on the floor, which reaches from -3 to 3 on both axes.
     */
    private final BlockPos pile = new BlockPos(-2, 1, 0), box = new BlockPos(-1, 1, 0), holder = new BlockPos(0, 1, 0),
            coins = new BlockPos(1, 1, 0), mat = new BlockPos(0, 1, -2);

    @SuppressWarnings("unchecked")
    private <T extends BlockEntity> T load(BlockPos at, CompoundTag tag) {
        BlockEntity saved = game.level.getBlockEntity(at);
        // The fresh entity is made from the saved one's type and state at the same position; it is
        // not put into the level, so the original stays in place.
        T fresh = (T) saved.getType().create(at, saved.getBlockState());
        fresh.loadWithComponents(new ValueInput(tag));
        return fresh;
    }

    /** Saves the block entity at pos, loads the data into a fresh one and checks that it saves the same data. */
    private <T extends BlockEntity> T reload(BlockPos at) {
        CompoundTag tag = game.level.getBlockEntity(at).saveWithoutMetadata(null);
        T fresh = load(at, tag);
        // Equal JSON after a save, load and save round trip shows the load kept every saved value.
        assertEquals(tag.json, fresh.saveWithoutMetadata(null).json);
        return fresh;
    }

    /**
     * Stacks are compared by their codec encoding rather than as stack objects.
     */
    private static List<JsonElement> json(List<ItemStack> stacks) {
        return stacks.stream().map(ItemStack.CODEC::encode).toList();
    }

    /**
     * One use in the air opens a fresh box, after which the stack holds the deck under CARDS.
     */
    private ItemStack openBox() {
        ItemStack box = ModItems.RED_CARDBOX.getDefaultInstance();
        game.useInAir(box);
        return box;
    }

    @Test
    void blocksKeepTheirContentsAndFlags() {
        ItemStack deck = openBox();
        List<ItemStack> cards = deck.get(ModComponents.CARDS);
        // Crouching while placing the deck makes a face-up pile; the flag is reset so later
        // placements are not crouched.
        game.player.setShiftKeyDown(true);
        game.place(deck, pile);
        game.player.setShiftKeyDown(false);
        CardPileBlockEntity loadedPile = reload(pile);
        assertFalse(loadedPile.isFaceDown());
        assertEquals(json(cards), json(loadedPile.getCards()));

        ItemStack closed = openBox();
        game.useInAir(closed);
        // A copy is placed so that closed is still held for putting on the mat later.
        game.place(closed.copy(), box);
        CardboxBlockEntity loadedBox = reload(box);
        assertEquals(ItemStack.CODEC.encode(closed), ItemStack.CODEC.encode(loadedBox.getCardbox()));

        game.place(ModBlocks.CARD_HOLDERS.getFirst().cardHolder().asItem().getDefaultInstance(), holder);
        // Both cards go into the same holder, and the load must keep them in the order they went
        // in.
        game.use(cards.get(3).copy(), holder, 0.5, 0.1, 0.5);
        game.use(cards.get(9).copy(), holder, 0.5, 0.1, 0.5);
        CardHolderBlockEntity loadedHolder = reload(holder);
        assertEquals(json(List.of(cards.get(3), cards.get(9))), json(loadedHolder.getCards()));

        game.place(ModItems.GOLD_COIN.getDefaultInstance(), coins);
        // A second coin used on the placed pile adds to it, leaving an iron coin first in getCoin.
        game.use(ModItems.IRON_COIN.getDefaultInstance(), coins, 0.5, 0.1, 0.5);
        CoinPileBlockEntity placedCoins = (CoinPileBlockEntity) game.level.getBlockEntity(coins);
        CoinPileBlockEntity loadedCoins = reload(coins);
        assertEquals(2, loadedCoins.getCoins().size());
        assertSame(ModItems.IRON_COIN, loadedCoins.getCoin().getFirst().getItem());
        assertEquals(placedCoins.getCoin().getSecond(), loadedCoins.getCoin().getSecond());

        game.place(ModBlocks.RED_GOLD_GAME_MAT.asItem().getDefaultInstance(), mat);
        // The card used at (0, -6) goes into the holder placed at that spot, so the six uses leave
        // five mat items: holder, box, card, coin and torch.
        game.useOnMat(ModBlocks.CARD_HOLDERS.getFirst().cardHolder().asItem().getDefaultInstance(), mat, 0, -6);
        game.useOnMat(cards.get(5).copy(), mat, 0, -6);
        game.useOnMat(closed, mat, -4, -1);
        game.useOnMat(cards.get(7).copy(), mat, 4, -1);
        game.useOnMat(ModItems.GOLD_COIN.getDefaultInstance(), mat, -4, 5);
        game.useOnMat(Items.TORCH.getDefaultInstance(), mat, 4, 5);
        List<MatItem> placed = ((MatBlockEntity) game.level.getBlockEntity(mat)).getMatItems();
        MatBlockEntity loadedMat = reload(mat);
        assertEquals(5, loadedMat.getMatItems().size());
        for (int i = 0; i < 5; i++) {
            MatItem a = placed.get(i), b = loadedMat.getMatItems().get(i);
            assertEquals(List.of(a.getType(), a.getState(), a.getX(), a.getZ(), json(a.getDrops())),
                    List.of(b.getType(), b.getState(), b.getX(), b.getZ(), json(b.getDrops())));
            // Each loaded item must point back to the mat that loaded it, not to the one it was
            // saved from.
            assertSame(loadedMat, b.getMat());
        }
    }

    @Test
    void unknownOrMissingSavedValuesLoadAsEmpty() {
        ItemStack deck = openBox();
        game.place(deck, pile);
        CompoundTag tag = game.level.getBlockEntity(pile).saveWithoutMetadata(null);
        // Only the first of the 52 saved cards gets an unknown id; the load drops that one and
        // keeps the other 51.
        tag.json.getAsJsonArray("Items").get(0).getAsJsonObject().addProperty("id", "tog_yks-cards:nothing");
        assertEquals(51, this.<CardPileBlockEntity>load(pile, tag).getCards().size());

        ItemStack closed = openBox();
        game.useInAir(closed);
        game.place(closed, box);
        tag = game.level.getBlockEntity(box).saveWithoutMetadata(null);
        // An unknown id on the saved box stack loads as an empty box.
        tag.json.getAsJsonObject("cardbox").addProperty("id", "tog_yks-cards:nothing");
        assertTrue(this.<CardboxBlockEntity>load(box, tag).getCardbox().isEmpty());

        game.place(ModBlocks.RED_GOLD_GAME_MAT.asItem().getDefaultInstance(), mat);
        game.useOnMat(ModItems.RED_PLAYING_CARD.getDefaultInstance(), mat, -4, 0);
        game.useOnMat(Items.TORCH.getDefaultInstance(), mat, 4, 0);
        tag = game.level.getBlockEntity(mat).saveWithoutMetadata(null);
        // torch is a live part of tag, so each later edit is seen by the next load.
        JsonObject torch = tag.json.getAsJsonArray("mat_items").get(1).getAsJsonObject();
        torch.addProperty("type", "nothing");
        // One item with an unknown type empties the whole list, including the valid card.
        assertTrue(this.<MatBlockEntity>load(mat, tag).getMatItems().isEmpty());
        torch.addProperty("type", "simple");
        assertEquals(2, this.<MatBlockEntity>load(mat, tag).getMatItems().size());
        // With the x key gone the item cannot be read, and again the whole list loads empty.
        torch.remove("x");
        assertTrue(this.<MatBlockEntity>load(mat, tag).getMatItems().isEmpty());
    }
}
