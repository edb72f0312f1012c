/*
 * Keeps a stack of coins on a mat as a list of one-count coin stacks, each paired with a rotation
 * picked at random from 16 steps of 22.5, so from 0 to 337.5, with the top coin last. getShape
 * stacks one column per coin, and the list doubles as a Container. setChanged removes the pile
 * from its mat once it is empty. interact lets a server-side main-hand click add a coin, up to 15,
 * or take the top one.
 */
package net.obdevex.tog_yks_cards.mat_item;

import com.mojang.datafixers.util.Pair;
import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import net.minecraft.core.BlockPos;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.Prediction;
import net.minecraft.world.Container;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;
import net.obdevex.tog_yks_cards.blockentity.entities.CoinPileBlockEntity;
import net.obdevex.tog_yks_cards.item.custom.CoinItem;

import org.jetbrains.annotations.NotNull;
import org.jspecify.annotations.NonNull;

public class CoinPileMatItem extends MatItem implements Container {
    /**
     * Rotations are saved along with the coins, so a reloaded pile keeps each coin's rotation.
     */
    public static MapCodec<CoinPileMatItem> CODEC = RecordCodecBuilder.mapCodec((instance) -> instance.group(
            BlockState.CODEC.fieldOf("state").forGetter(MatItem::getState),
            Codec.INT.fieldOf("x").forGetter(MatItem::getX),
            Codec.INT.fieldOf("z").forGetter(MatItem::getZ),
            CoinPileBlockEntity.COINS_CODEC.fieldOf("coins").forGetter(CoinPileMatItem::getCoins))
            .apply(instance, (state, x, z, coins) ->
                    new CoinPileMatItem(
                    state,
                    x,
                    z,
                    coins)));

    private List<Pair<ItemStack, Float>> coins;

    public CoinPileMatItem(BlockState state, int x, int z, List<Pair<ItemStack, Float>> coins) {
        super(state, x, z);
        setCoinsAndRotation(coins);
        updateState();
    }

    /**
     * Example: nextInt returning 7 gives a rotation of 7 × 22.5 = 157.5.
     */
    public CoinPileMatItem(BlockState state, int x, int z, ItemStack coin) {
        this(state, x, z, List.of(new Pair<>(coin, new Random().nextInt(0, 16) * 22.5f)));
    }

    @Override
    public @NonNull MatItemType getType() { return MatItemType.COIN_PILE; }

    /**
     * Columns are placed bottom-up, with y rising by each coin's height, so coins of height 1 and
     * then 2 give columns from 0 to 1 and from 1 to 3. Stacks that are not CoinItem add no shape
     * and no height, and an empty pile yields an empty shape.
     */
    @Override
    public VoxelShape getShape() {
        List<VoxelShape> shapes = new ArrayList<>();

        int y = 0;
        for (Pair<ItemStack, Float> tuple : getCoins()) {
            if (tuple.getFirst().getItem() instanceof CoinItem coin) {
                shapes.add(Block.column(coin.getWidth(), y, y + coin.getHeight()));
                y += coin.getHeight();
            }
        }

        return shapes.stream().reduce(Shapes.empty(), Shapes::or);
    }

    /**
     * Returns the stored coin stacks themselves, without their rotations.
     */
    @Override public @NonNull List<ItemStack> getDrops() { return getCoins().stream().map(Pair::getFirst).toList(); }
    public List<Pair<ItemStack, Float>> getCoins() { return this.coins; }
    /**
     * Removes the whole block at pos from the level, not just this pile.
     */
    public void remove(Level level, BlockPos pos) { level.removeBlock(pos, false); }

    /**
     * Each coin gets a fresh random rotation, and any rotation it had is lost.
     */
    public void setCoins(List<ItemStack> coins) { setCoinsAndRotation(coins.stream().map(coin -> new Pair<>(coin, new Random().nextInt(0,16) * 22.5f)).toList()); }
    /**
     * Counts are set to 1 on the caller's stacks in place before the list is copied into a mutable
     * ArrayList.
     */
    public void setCoinsAndRotation(List<Pair<ItemStack, Float>> coins) {
        coins.forEach(stack -> stack.getFirst().setCount(1));
        this.coins = new ArrayList<>(coins);
        setChanged();
    }

    /**
     * An empty pile reads as EMPTY with rotation 0 rather than failing.
     */
    public Pair<ItemStack, Float> getCoin() { return this.coins.isEmpty() ? new Pair<>(ItemStack.EMPTY, 0f) : this.coins.getLast(); }
    public void addCoin(ItemStack coin) {
        coin.setCount(1); this.coins.add(new Pair<>(coin, new Random().nextInt(0,16) * 22.5f)); setChanged(); }

    /**
     * Throws on an empty pile; interact checks getCoin first.
     */
    public void removeLastCoin() { this.coins.removeLast(); setChanged(); }

    @Override public int getContainerSize() { return this.coins.size(); }
    @Override public boolean isEmpty() { return this.coins.isEmpty(); }
    @Override @NotNull public ItemStack getItem(int slot) {
        if(!(slot>=0 && slot < this.coins.size())) return ItemStack.EMPTY;
        return this.coins.get(slot).getFirst(); }
    /**
     * Because stacks hold one coin each, any amount of 1 or more removes the whole slot and shifts
     * the later coins down.
     */
    @Override @NotNull public ItemStack removeItem(int slot, int amount) {
        if(!(slot>=0 && slot < this.coins.size())) return ItemStack.EMPTY;
        ItemStack stack = this.coins.get(slot).getFirst(); if(stack.isEmpty()) return ItemStack.EMPTY;
        ItemStack result = stack.split(amount); if(stack.isEmpty()) this.coins.remove(slot);
        setChanged(); return result; }
    /**
     * Skips setChanged, so an emptied pile stays on its mat here.
     */
    @Override @NotNull public ItemStack removeItemNoUpdate(int slot) { if(!(slot>=0 && slot < this.coins.size())) return ItemStack.EMPTY;
        return this.coins.remove(slot).getFirst(); }
    /**
     * The count is set to 1 before the range check, so even an ignored stack is changed; a
     * replaced slot also gets a new random rotation.
     */
    @Override public void setItem(int slot, @NotNull ItemStack stack) {
        stack.setCount(1);
        if(coins.size()<=slot) return; this.coins.set(slot, new Pair<>(stack, new Random().nextInt(0,16) * 22.5f)); setChanged(); }
    /**
     * Once the pile is empty and attached, it hands itself to mat.removeItem.
     */
    @Override public void setChanged() { super.setChanged(); if(coins.isEmpty() && mat!=null) mat.removeItem(this); }
    @Override public boolean stillValid(@NotNull Player player) { return Container.stillValidBlockEntity(mat, player); }
    public void clearContent() { this.coins.clear(); setChanged(); }
    @Override public boolean canOpenMenu(Player player) { return !isEmpty(); }

    @Override
    public InteractionResult interact(@NonNull ItemStack stack, @NonNull BlockState state, @NonNull Level level, @NonNull BlockPos pos, @NonNull Player player, @NonNull InteractionHand hand, @NonNull BlockHitResult blockHitResult) {
        if(level.isClientSide()) return InteractionResult.PASS;
        if(!hand.equals(InteractionHand.MAIN_HAND)) return InteractionResult.PASS;

        if(!stack.isEmpty()) {
            // Because of the 15-coin cap, a 16th coin falls through to PASS.
            if(getCoins().size()<15 && stack.getItem() instanceof CoinItem) {
                level.playSound(null, player.getOnPos(), SoundEvents.BUNDLE_INSERT, SoundSource.PLAYERS, 1.0f, 1.0f);

                if (!level.isClientSide()) {
                    ItemStack coinStack = stack.copy();
                    coinStack.setCount(1);
                    addCoin(coinStack);
                    stack.shrink(1);

                    return InteractionResult.SUCCESS;
                }
            }
        } else if(!getCoin().getFirst().isEmpty()) {
            // This branch only runs with an empty hand, so the copied top coin goes into that hand
            // after it is removed.
            ItemStack coin = getCoin().getFirst().copy(); removeLastCoin();
            if(stack.isEmpty()) { player.setItemInHand(hand, coin); }
            else if(!player.addItem(coin)) player.drop(coin, false, Prediction.PREDICTED);
            return InteractionResult.SUCCESS;
        }

        return InteractionResult.PASS;
    }

    @Override
    public CoinPileMatItem getRenderState(Player player) {
        // The constructor copies the list, so this copy shares the coin stacks and pair objects
        // and keeps their rotations, but it has no mat.
        return new CoinPileMatItem(getState(), getX(), getZ(), getCoins());
    }
}
