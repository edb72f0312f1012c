/*
 * Holds an ordered, growable list of card stacks for a card holder block. The list is exposed both
 * through direct list methods and through the Container interface, so SelectCardMenu can browse
 * it. Each mutating method calls setChanged, which here also sends a block update; clients then
 * receive the full saved data through getUpdatePacket and getUpdateTag. The container size is
 * always the current card count, so slots appear and disappear as cards are added or removed.
 * stillValid also requires the player to stand in front of the holder's facing.
 */
package net.obdevex.tog_yks_cards.blockentity.entities;

import com.mojang.serialization.Codec;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.HolderLookup;
import net.minecraft.core.NonNullList;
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
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.level.storage.ValueOutput;
import net.minecraft.world.phys.Vec3;
import net.obdevex.tog_yks_cards.block.custom.CardHolderBlock;
import net.obdevex.tog_yks_cards.blockentity.ModBlockEntities;
import net.obdevex.tog_yks_cards.client.menu.SelectCardMenu;

import org.jetbrains.annotations.NotNull;
import org.jspecify.annotations.NonNull;
import org.jspecify.annotations.Nullable;

public class CardHolderBlockEntity extends BlockEntity implements MenuProvider, Container {
    Codec<List<ItemStack>> CARDS_CODEC = Codec.list(ItemStack.CODEC);
    /**
     * The list is kept in insertion order, and the last element is the card shown on top (see
     * getCard).
     */
    private NonNullList<@NotNull ItemStack> cards = NonNullList.create();

    public CardHolderBlockEntity(BlockPos blockPos, BlockState blockState) {
        super(ModBlockEntities.CARD_HOLDER, blockPos, blockState);
    }

    public NonNullList<@NotNull ItemStack> getCards() {
        return cards;
    }

    /**
     * Copies the elements into a fresh list, so later changes to the caller's list do not reach
     * this holder. The stacks themselves are the same objects.
     */
    public void setCards(List<ItemStack> cards) {
        this.cards = NonNullList.create();
        this.cards.addAll(cards);
        this.setChanged();
    }

    /**
     * Returns the last card added, or EMPTY when the holder has none.
     */
    public ItemStack getCard() {
        return cards.isEmpty()? ItemStack.EMPTY : cards.getLast();
    }

    public void addCard(ItemStack card) {
        this.cards.add(card);
        this.setChanged();
    }

    public void addCards(List<ItemStack> cards) {
        this.cards.addAll(cards);
        this.setChanged();
    }

    /**
     * Removes the first element that the list's equals check matches. If none matches, nothing is
     * removed, but setChanged still runs.
     */
    public void removeCard(ItemStack card) {
        this.cards.remove(card);
        this.setChanged();
    }

    @Override
    public void setChanged() {
        super.setChanged();

        // The level is null until the entity is placed in a world, and in that case only the base
        // bookkeeping runs. Passing the same state as both old and new state triggers a client
        // resync without changing the block.
        if(this.level == null) return;
        BlockState state = this.getBlockState();

        this.level.sendBlockUpdated(
                this.worldPosition,
                state,
                state,
                Block.UPDATE_ALL
        );
    }

    public Packet<@NotNull ClientGamePacketListener> getUpdatePacket() {
        return ClientboundBlockEntityDataPacket.create(this);
    }

    /**
     * Clients get the whole saved data (the card list) without the id and position metadata.
     */
    public @NonNull CompoundTag getUpdateTag(HolderLookup.@NonNull Provider registryLookup) {
        return this.saveWithoutMetadata(registryLookup);
    }

    @Override
    protected void saveAdditional(@NonNull ValueOutput valueOutput) {
        ValueOutput.TypedOutputList<@NotNull ItemStackWithSlot> typedOutputList = valueOutput.list("Items", ItemStackWithSlot.CODEC);

        // Empty stacks are skipped, but the real index is still recorded. For example, [A, EMPTY,
        // B] writes slots 0 and 2.
        for(int i = 0; i < this.cards.size(); ++i) {
            ItemStack itemStack = this.cards.get(i);
            if (!itemStack.isEmpty()) {
                typedOutputList.add(new ItemStackWithSlot(i, itemStack));
            }
        }

        // When there are no cards, the key is dropped instead of storing an empty list.
        if (typedOutputList.isEmpty()) {
            valueOutput.discard("Items");
        }

        super.saveAdditional(valueOutput);
    }

    @Override
    protected void loadAdditional(@NonNull ValueInput valueInput) {
        super.loadAdditional(valueInput);
        // The list is cleared first, so a reload or resync replaces the cards instead of adding to
        // them.
        this.cards.clear();

        // Stored slot numbers are ignored and stacks are appended in saved order. Gaps therefore
        // close up: slots 0 and 2 become indices 0 and 1.
        for(ItemStackWithSlot itemStackWithSlot : valueInput.listOrEmpty("Items", ItemStackWithSlot.CODEC)) {
            this.cards.add(itemStackWithSlot.stack());
        }
    }

    @Override
    public int getContainerSize() {
        return this.cards.size();
    }

    public boolean isEmpty() {
        return this.cards.isEmpty();
    }

    public @NotNull ItemStack getItem(int slot) {
        // Indices outside the list give EMPTY instead of throwing.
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
                // split takes up to the requested amount out of the stored stack in place. If that
                // drains the stack, its entry is removed and every later index shifts down by one.
                // For example, a count-1 card with amount 1 disappears from the list.
                ItemStack removed = itemStack.split(amount);

                if (itemStack.isEmpty()) {
                    this.cards.remove(slot);
                }

                this.setChanged();
                return removed;
            }
        } else {
            return ItemStack.EMPTY;
        }
    }

    @NotNull
    public ItemStack removeItemNoUpdate(int slot) {
        // Removes the entry outright, shifting later indices, and does not call setChanged, so no
        // sync is sent.
        if (slot >= 0 && slot < this.cards.size()) {
            return this.cards.remove(slot);
        } else {
            return ItemStack.EMPTY;
        }
    }

    public void setItem(int slot, @NotNull ItemStack itemStack) {
        // Only replaces existing slots: a slot at or beyond the size is ignored, so this cannot
        // grow the list.
        if (this.cards.size() <= slot) return;
        this.cards.set(slot, itemStack);
        this.setChanged();
    }

    public boolean stillValid(@NotNull Player player) {
        // Besides the distance check, the player must be in front of the holder. An empty holder
        // therefore also fails the check.
        return Container.stillValidBlockEntity(this, player) && isInFront(player);
    }

    public void clearContent() {
        this.cards.clear();
        this.setChanged();
    }

    public void preRemoveSideEffects(@NotNull BlockPos blockPos, @NotNull BlockState blockState) {}

    public @NotNull Component getDisplayName() {
        return Component.translatable("block.tog_yks-cards.card_holder");
    }

    public @Nullable AbstractContainerMenu createMenu(int containerId, @NotNull Inventory inventory, @NotNull Player player) {
        return new SelectCardMenu(containerId, inventory, this);
    }

    public boolean isInFront(Player player) {
        BlockState state = this.getBlockState();
        // Returns false when there are no cards, or when the block here is not a CardHolderBlock
        // whose facing can be read.
        if (this.isEmpty() || !(state.getBlock() instanceof CardHolderBlock cardHolderBlock)) return false;

        float rotation = cardHolderBlock.getYRotationDegrees(state);

        // Direction from the block to the player, compared with the holder's facing
        Vec3 blockCenter = Vec3.atCenterOf(this.getBlockPos());
        Vec3 playerPos = player.position();
        double dx = playerPos.x - blockCenter.x;
        double dz = playerPos.z - blockCenter.z;
        // The angle is taken around the block centre with atan2, shifted by 90 degrees. South of
        // the block (dx 0, dz 1) gives 0, west gives 90, north gives 180, and east gives -90.
        float playerRotation = (float) (Math.toDegrees(Math.atan2(dz, dx)) - 90);

        // atan2 minus 90 ranges from -270 to 90. Adding 360 once brings the negative values into
        // 90 to 360, so east becomes 270.
        if (playerRotation < 0) {
            playerRotation += 360;
        }

        // Wraps the gap into the range -180 to 180. For example, a player angle of 10 and a holder
        // at 350 give (10 - 350 + 540) % 360 - 180 = 20.
        float difference = ((playerRotation - rotation + 540) % 360) - 180;

        // Passes within 90 degrees either side of the facing, which is the half-plane in front of
        // the holder.
        return Math.abs(difference) <= 90;
    }
}
