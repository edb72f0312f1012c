/*
 * Stores one item stack, the card box, for a card box block. It saves the stack under "cardbox"
 * and syncs it to clients through a block update whenever it changes. An empty stack means no box:
 * it is not written, and it is what loading falls back to when the key is missing.
 */
package net.obdevex.tog_yks_cards.blockentity.entities;

import net.minecraft.core.BlockPos;
import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.network.protocol.game.ClientboundBlockEntityDataPacket;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.level.storage.ValueOutput;
import net.obdevex.tog_yks_cards.blockentity.ModBlockEntities;

import org.jspecify.annotations.NonNull;

public class CardboxBlockEntity extends BlockEntity {
    /**
     * Never null; EMPTY stands for no box.
     */
    private @NonNull ItemStack box = ItemStack.EMPTY;

    public CardboxBlockEntity(BlockPos blockPos, BlockState blockState) {
        super(ModBlockEntities.CARD_BOX, blockPos, blockState);
    }

    public @NonNull ItemStack getCardbox() {
        return box;
    }

    /**
     * Keeps the given stack object itself and sends a sync through setChanged.
     */
    public void setCardbox(@NonNull ItemStack cardbox) {
        this.box = cardbox;
        this.setChanged();
    }

    @Override
    public void setChanged() {
        super.setChanged();

        // Without a level, such as before placement, no block update can be sent, so only the base
        // bookkeeping runs.
        if (this.level == null) return;
        BlockState state = this.getBlockState();

        this.level.sendBlockUpdated(
                this.worldPosition,
                state,
                state,
                Block.UPDATE_ALL
        );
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
        // Only a non-empty box is written, so an empty box leaves no key in the saved data.
        if (!this.box.isEmpty()) {
            valueOutput.store("cardbox", ItemStack.CODEC, this.box);
        }
    }

    @Override
    protected void loadAdditional(@NonNull ValueInput valueInput) {
        super.loadAdditional(valueInput);
        // Loading goes through setCardbox and so also calls setChanged; the null-level check there
        // stops updates being sent before the entity is in a level.
        this.setCardbox(valueInput.read("cardbox", ItemStack.CODEC).orElse(ItemStack.EMPTY));
    }
}
