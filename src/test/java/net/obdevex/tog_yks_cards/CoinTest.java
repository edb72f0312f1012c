/*
 * Tests the coin pile: coins and chips placed or used on it add one per click, the pile holds
 * coins only up to a total height that fits in one block, an empty hand takes the last coin added,
 * and breaking drops the coins in their order. The second test registers an extra coin item in a
 * static field only when it is still null, so a later run in the same JVM does not register the
 * same id again.
 */
package net.obdevex.tog_yks_cards;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionResult;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.material.Fluids;
import net.obdevex.tog_yks_cards.block.ModBlocks;
import net.obdevex.tog_yks_cards.blockentity.entities.CoinPileBlockEntity;
import net.obdevex.tog_yks_cards.item.ModItems;
import net.obdevex.tog_yks_cards.item.custom.CoinItem;

import org.junit.jupiter.api.Test;

class CoinTest {
    private final Game game = new Game();
    private final BlockPos pos = new BlockPos(0, 1, 0);

    /**
     * The block entity is cast without a check, so a coin pile must stand at pos; getFirst on each
     * entry gives its stack.
     */
    private List<Item> coins() {
        return ((CoinPileBlockEntity) game.level.getBlockEntity(pos)).getCoins().stream().map(coin -> coin.getFirst().getItem()).toList();
    }

    private void use(ItemStack stack) {
        game.use(stack, pos, 0.5, 0.05, 0.5);
    }

    @Test
    void coinsAndChipsPileUpOneBlockHighAndDropWhenBroken() {
        ItemStack copper = new ItemStack(ModItems.COPPER_COIN, 20);
        game.place(copper, pos);
        assertSame(ModBlocks.COIN_PILE, game.level.getBlockState(pos).getBlock());
        // Placing takes a single coin from the stack of 20.
        assertEquals(19, copper.getCount());
        ItemStack chips = new ItemStack(ModItems.RED_CHIP, 20);
        assertEquals(InteractionResult.SUCCESS, game.useOnClient(chips, pos));
        assertEquals(InteractionResult.SUCCESS, game.useOnClient(ItemStack.EMPTY, pos));
        // Fifteen more uses alternate chips and copper, for 16 entries of count 1 each.
        for (int i = 1; i < 16; i++) use(i % 2 == 0 ? copper : chips);
        assertEquals(16, coins().size());
        assertTrue(((CoinPileBlockEntity) game.level.getBlockEntity(pos)).getCoins().stream().allMatch(coin -> coin.getFirst().getCount() == 1));
        // Chips were used 8 times, leaving 20 − 8 = 12; this 17th coin is refused, so the stack
        // stays at 12, the pile stays at 16 and nothing grows into the block above.
        use(chips);
        assertEquals(12, chips.getCount());
        assertEquals(16, coins().size());
        assertTrue(game.level.getBlockState(pos.offset(0, 1, 0)).isAir());

        // The empty hand takes the last coin added, a chip, and the drops on breaking match the 15
        // remaining coins in order.
        use(ItemStack.EMPTY);
        assertSame(ModItems.RED_CHIP, game.hand().getItem());
        assertEquals(15, coins().size());
        List<Item> left = coins();
        assertTrue(game.player.gameMode.destroyBlock(pos));
        assertEquals(left, game.level.drops.stream().map(drop -> drop.stack().getItem()).toList());

        // A pile set from the block's default state holds no water.
        game.level.setBlock(pos, ModBlocks.COIN_PILE.defaultBlockState(), Block.UPDATE_ALL);
        assertSame(Fluids.EMPTY, game.level.getFluidState(pos).getType());
    }

    private static CoinItem tall;

    @Test
    void theLimitCountsEachCoinsHeight() {
        if (tall == null) tall = Registry.register(BuiltInRegistries.ITEM, Identifier.fromNamespaceAndPath("test", "tall_coin"), new CoinItem(6, 5, new Item.Properties()));
        ItemStack gold = new ItemStack(ModItems.GOLD_COIN, 20);
        game.place(gold, pos);
        // Placing and eleven uses leave 12 gold coins of height 1 in the pile.
        for (int i = 1; i < 12; i++) use(gold);
        // 12 coins of height 1 and one of height 5 would be 17 units.
        ItemStack five = tall.getDefaultInstance();
        // Twelve units plus the tall coin's five would be 17, so it is refused; after one gold is
        // taken, 11 + 5 = 16 fits, and a further gold would make 17, so the pile stays at 12
        // entries.
        use(five);
        assertEquals(1, five.getCount());
        use(ItemStack.EMPTY);
        use(five);
        assertTrue(five.isEmpty());
        use(gold);
        assertEquals(12, coins().size());

        // Twelve takes empty the pile and remove the block, and the last coin taken is gold, so
        // the tall coin came off before it.
        for (int i = 0; i < 12; i++) use(ItemStack.EMPTY);
        assertTrue(game.level.getBlockState(pos).isAir());
        assertSame(ModItems.GOLD_COIN, game.hand().getItem());
    }
}
