/*
 * Keeps a stack of single cards and a face-down flag for a card pile block. It exposes them as a
 * Container so SelectCardMenu can pick from them. Cards entering through setCards, addCard or
 * setItem are forced to a count of 1. setChanged syncs the block to clients and removes the pile
 * block once the list is empty, so emptying the pile by any route that calls setChanged deletes
 * the block. removeItem also updates the CardpileBlock's count stage from the number of cards
 * left.
 */
package net.obdevex.tog_yks_cards.blockentity.entities;

import com.mojang.serialization.Codec;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.network.protocol.game.ClientboundBlockEntityDataPacket;
import net.minecraft.world.Container;
import net.minecraft.world.ItemStackWithSlot;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.level.storage.ValueOutput;
import net.obdevex.tog_yks_cards.block.custom.CardpileBlock;
import net.obdevex.tog_yks_cards.blockentity.ModBlockEntities;
import net.obdevex.tog_yks_cards.client.menu.SelectCardMenu;

import org.jetbrains.annotations.NotNull;
import org.jspecify.annotations.NonNull;
import org.jspecify.annotations.Nullable;

public class CardPileBlockEntity extends BlockEntity implements MenuProvider, Container {
    Codec<List<ItemStack>> CARDS_CODEC = Codec.list(ItemStack.CODEC);
    private List<ItemStack> cards = new ArrayList<>();
    /**
     * Starts face down. Changing it through setFaceDown does not call setChanged, so on its own
     * the change is neither synced nor marked for saving.
     */
    private boolean faceDown = true;

    public CardPileBlockEntity(BlockPos blockPos, BlockState blockState) {
        super(ModBlockEntities.CARD_PILE, blockPos, blockState);
    }

    public List<ItemStack> getCards() {
        return cards;
    }

    /**
     * Removing the block at the position also takes this block entity with it.
     */
    public void remove(Level level, BlockPos pos) {
        level.removeBlock(pos, false);
    }

    public void setCards(List<ItemStack> cards) {
        // The caller's stacks are changed in place to a count of 1 before the list itself is
        // copied.
        cards.forEach(itemStack -> itemStack.setCount(1));
        this.cards = new ArrayList<>(cards);
        this.setChanged();
    }

    public ItemStack getCard() {
        // The last card is the top of the pile; an empty pile returns EMPTY.
        return this.cards.isEmpty()? ItemStack.EMPTY : this.cards.getLast();
    }

    public void addCard(ItemStack card) {
        // The passed stack is changed in place, so a stack of several cards counts as one card
        // here.
        card.setCount(1);
        this.cards.add(card);
        this.setChanged();
    }

    public void removeLastCard() {
        // The list must not be empty, because removeLast throws on an empty list. If this takes
        // the last card, setChanged already removes the block.
        this.cards.removeLast();
        this.setChanged();
    }

    /**
     * Removes the top card, then removes the block at the given position if no cards remain.
     */
    public void removeLastCard(Level level, BlockPos pos) {
        this.removeLastCard();
        if (this.cards.isEmpty()) {
            this.remove(level, pos);
        }
    }

    public boolean isFaceDown() {
        return faceDown;
    }

    public void setFaceDown(boolean faceDown) {
        this.faceDown = faceDown;
    }

    @Override
    public int getContainerSize() {
        return this.cards.size();
    }

    public boolean isEmpty() {
        return this.cards.isEmpty();
    }

    public @NotNull ItemStack getItem(int slot) {
        if (slot >= 0 && slot < this.cards.size()) {
            return this.cards.get(slot);
        } else {
            return ItemStack.EMPTY;
        }
    }

    @NotNull
    public ItemStack removeItem(int slot, int amount) {
        if (slot >= 0 && slot < this.cards.size()) {
            ItemStack itemStack = this.cards.get(slot);
            if (itemStack.isEmpty()) {
                return ItemStack.EMPTY;
            } else {
                // split takes up to the amount out of the stored stack. A drained entry is
                // removed, shifting later indices down.
                ItemStack removed = itemStack.split(amount);

                if (itemStack.isEmpty()) {
                    this.cards.remove(slot);
                }

                this.setChanged();
                // Recomputes the block's count stage from the remaining cards. If setChanged just
                // removed the emptied pile, the block there is no longer a CardpileBlock, so this
                // is skipped.
                if (this.level != null && this.level.getBlockState(this.worldPosition).getBlock() instanceof CardpileBlock pile) {
                    pile.setCountStage(this.level, this.worldPosition, pile.getCountStage(this.cards.size()));
                }
                return removed;
            }
        } else {
            return ItemStack.EMPTY;
        }
    }

    @NotNull
    public ItemStack removeItemNoUpdate(int slot) {
        // Takes the entry out without setChanged, so this does not sync, remove the block or
        // update the count stage.
        if (slot >= 0 && slot < this.cards.size()) {
            return this.cards.remove(slot);
        } else {
            return ItemStack.EMPTY;
        }
    }

    public void setItem(int slot, @NotNull ItemStack itemStack) {
        // The count is set before the bounds check, so an out-of-range stack is still changed to a
        // count of 1 even though it is not stored.
        itemStack.setCount(1);

        if (this.cards.size() <= slot) return;
        this.cards.set(slot, itemStack);
        this.setChanged();
    }

    public boolean stillValid(@NotNull Player player) {
        // Only the standard distance check applies here, with no facing test as on the card
        // holder.
        return Container.stillValidBlockEntity(this, player);
    }

    public void clearContent() {
        this.cards.clear();
        this.setChanged();
    }

    public void preRemoveSideEffects(@NotNull BlockPos blockPos, @NotNull BlockState blockState) {}

    @Override
    public void setChanged() {
        super.setChanged();

        // The level is null before the entity is placed; that includes loading, so a pile loaded
        // empty is not removed at that point.
        if(this.level == null) return;
        BlockState state = this.getBlockState();

        this.level.sendBlockUpdated(
                this.worldPosition,
                state,
                state,
                Block.UPDATE_ALL
        );

        // Any change that leaves no cards deletes the pile block. This includes clearContent and
        // setCards with an empty list.
        if(this.cards.isEmpty()) {
            this.remove(this.level, this.worldPosition);
        }
    }

    public Packet<ClientGamePacketListener> getUpdatePacket() {
        return ClientboundBlockEntityDataPacket.create(this);
    }

    public @NonNull CompoundTag getUpdateTag(HolderLookup.@NonNull Provider registryLookup) {
        return this.saveWithoutMetadata(registryLookup);
    }

    @Override
    protected void saveAdditional(@NonNull ValueOutput valueOutput) {
        super.saveAdditional(valueOutput);
        // Empty stacks are skipped, but their indices are kept, just as in the card holder.
        ValueOutput.TypedOutputList<@NotNull ItemStackWithSlot> typedOutputList = valueOutput.list("Items", ItemStackWithSlot.CODEC);

        for(int i = 0; i < this.cards.size(); ++i) {
            ItemStack itemStack = this.cards.get(i);
            if (!itemStack.isEmpty()) {
                typedOutputList.add(new ItemStackWithSlot(i, itemStack));
            }
        }

        if (typedOutputList.isEmpty()) {
            valueOutput.discard("Items");
        }

        // The flag is always written, unlike Items, which is dropped when there are no cards.
        valueOutput.store("face_down", Codec.BOOL, this.faceDown);
    }

    @Override
    protected void loadAdditional(@NonNull ValueInput valueInput) {
        super.loadAdditional(valueInput);
        // Clearing first makes a reload replace the list. The loop below appends stacks in order
        // and ignores slot numbers, so gaps close up.
        this.cards.clear();

        for(ItemStackWithSlot itemStackWithSlot : valueInput.listOrEmpty("Items", ItemStackWithSlot.CODEC)) {
            this.cards.add(itemStackWithSlot.stack());
        }

        // A missing flag defaults to true, which matches the field's starting value.
        this.setFaceDown(valueInput.read("face_down", Codec.BOOL).orElse(true));
    }

    public @NotNull Component getDisplayName() {
        return Component.translatable("block.tog_yks-cards.card_pile");
    }

    public @Nullable AbstractContainerMenu createMenu(int containerId, @NotNull Inventory inventory, @NotNull Player player) {
        return new SelectCardMenu(containerId, inventory, this);
    }
}
