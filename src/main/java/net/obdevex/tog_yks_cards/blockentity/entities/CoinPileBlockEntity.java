/*
 * Keeps a pile of single coins as an ordered list of item stacks. Each stack is paired with a
 * display rotation in degrees, and the last entry is the top of the pile. The list is exposed as a
 * container where each coin is one slot. Every mutator except removeItemNoUpdate ends in
 * setChanged, which pushes a block update to clients and deletes the block once the list is empty.
 * The same full save is used for disk and for the client update tag.
 */
package net.obdevex.tog_yks_cards.blockentity.entities;

import com.mojang.datafixers.util.Pair;
import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import net.minecraft.core.BlockPos;
import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.network.protocol.game.ClientboundBlockEntityDataPacket;
import net.minecraft.world.Container;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.level.storage.ValueOutput;
import net.obdevex.tog_yks_cards.blockentity.ModBlockEntities;

import org.jetbrains.annotations.NotNull;
import org.jspecify.annotations.NonNull;

public class CoinPileBlockEntity extends BlockEntity implements Container {
    /**
     * Each entry is stored as a record whose field "a" holds the stack and "b" the rotation, so
     * renaming either field stops earlier saved piles from reading back.
     */
    public static Codec<List<Pair<ItemStack, Float>>> COINS_CODEC = Codec.list(RecordCodecBuilder.create((instance) -> instance.group(
            ItemStack.CODEC.fieldOf("a").forGetter(Pair::getFirst),
            Codec.FLOAT.fieldOf("b").forGetter(Pair::getSecond)
    ).apply(instance, Pair::new)));

    private List<Pair<ItemStack, Float>> coins = new ArrayList<>();

    public CoinPileBlockEntity(BlockPos blockPos, BlockState blockState) {
        super(ModBlockEntities.COIN_PILE, blockPos, blockState);
    }

    public List<Pair<ItemStack, Float>> getCoins() {
        return coins;
    }

    public void remove(Level level, BlockPos pos) {
        level.removeBlock(pos, false);
    }

    public void setCoins(List<ItemStack> coins) {
        // Each coin gets a random rotation in 22.5-degree steps: nextInt(0, 16) yields 0 to 15, so
        // a draw of 5 gives 5 * 360 / 16 = 112.5 degrees.
        setCoinsAndRotation(coins.stream().map(coin -> new Pair<>(coin, new Random().nextInt(0, 16) * 360f / 16)).toList());
    }

    public void setCoinsAndRotation(List<Pair<ItemStack, Float>> coins) {
        // Sets the count on the caller's own stacks. The list is then copied into an ArrayList
        // because the toList() result from setCoins cannot be modified.
        coins.forEach(stack -> stack.getFirst().setCount(1));
        this.coins = new ArrayList<>(coins);
        setChanged();
    }

    public Pair<ItemStack, Float> getCoin() {
        // Returns the top coin, or an empty stack with rotation 0 when nothing is left, so callers
        // need no empty check.
        return coins.isEmpty() ? new Pair<>(ItemStack.EMPTY, 0f) : coins.getLast();
    }

    public void addCoin(ItemStack coin) {
        coin.setCount(1);
        coins.add(new Pair<>(coin, new Random().nextInt(0, 16) * 360f / 16));
        setChanged();
    }

    public void removeLastCoin() {
        // List.removeLast throws on an empty list, so this must only run while coins remain;
        // removing the final coin makes setChanged delete the block.
        coins.removeLast();
        setChanged();
    }

    @Override
    public int getContainerSize() {
        return coins.size();
    }

    public boolean isEmpty() {
        return coins.isEmpty();
    }

    @Override
    public @NotNull ItemStack getItem(int slot) {
        if (slot < 0 || slot >= coins.size()) return ItemStack.EMPTY;
        return coins.get(slot).getFirst();
    }

    @Override
    public @NotNull ItemStack removeItem(int slot, int amount) {
        if (slot < 0 || slot >= coins.size()) return ItemStack.EMPTY;
        ItemStack itemStack = coins.get(slot).getFirst();
        if (itemStack.isEmpty()) return ItemStack.EMPTY;
        // Coins hold count 1, so any amount of 1 or more empties the stack and its slot is
        // removed, shifting later coins down one index.
        ItemStack splitStack = itemStack.split(amount);
        if (itemStack.isEmpty()) coins.remove(slot);
        setChanged();
        return splitStack;
    }

    @Override
    public @NotNull ItemStack removeItemNoUpdate(int slot) {
        if (slot < 0 || slot >= coins.size()) return ItemStack.EMPTY;
        // Skips setChanged, so no client update is sent and an emptied pile is not deleted here.
        return coins.remove(slot).getFirst();
    }

    @Override
    public void setItem(int slot, @NotNull ItemStack stack) {
        stack.setCount(1);
        // Slots past the end are ignored, so this can replace a coin but never grow the pile; a
        // replaced coin gets a fresh random rotation.
        if (coins.size() <= slot) return;
        coins.set(slot, new Pair<>(stack, new Random().nextInt(0, 16) * 360f / 16));

        setChanged();
    }

    @Override
    public boolean stillValid(@NotNull Player player) {
        return Container.stillValidBlockEntity(this, player);
    }

    @Override
    public void clearContent() {
        coins.clear();
        setChanged();
    }

    @Override
    public void preRemoveSideEffects(@NotNull BlockPos blockPos, @NotNull BlockState blockState) {}

    @Override
    public void setChanged() {
        super.setChanged();
        if (level == null) return;
        BlockState state = getBlockState();

        level.sendBlockUpdated(worldPosition, state, state, Block.UPDATE_ALL);
        // Because of this, clearContent, removeItem and removeLastCoin can each remove the pile
        // block itself.
        if (coins.isEmpty()) remove(level, worldPosition);
    }

    @Override
    public Packet<ClientGamePacketListener> getUpdatePacket() {
        return ClientboundBlockEntityDataPacket.create(this);
    }

    @Override
    public @NonNull CompoundTag getUpdateTag(HolderLookup.@NonNull Provider registryLookup) {
        return saveWithoutMetadata(registryLookup);
    }

    @Override
    protected void saveAdditional(@NonNull ValueOutput valueOutput) {
        super.saveAdditional(valueOutput);
        valueOutput.store("Items", COINS_CODEC, getCoins());
    }

    @Override
    protected void loadAdditional(@NonNull ValueInput valueInput) {
        super.loadAdditional(valueInput);
        // A missing key leaves the current list as it is; the copy keeps the list mutable for
        // later adds.
        valueInput.read("Items", COINS_CODEC).ifPresent(coins -> this.coins = new ArrayList<>(coins));
    }
}
