// Stand-in for Minecraft's BlockEntity (net.minecraft.world.level.block.entity): data kept at a block, saved and synced through ValueOutput/ValueInput.
package net.minecraft.world.level.block.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.level.storage.ValueOutput;

public class BlockEntity {
    private final BlockEntityType<?> type;
    protected final BlockPos worldPosition;
    private BlockState blockState;
    protected Level level;

    public BlockEntity(BlockEntityType<?> type, BlockPos pos, BlockState blockState) {
        this.type = type;
        this.worldPosition = pos;
        this.blockState = blockState;
    }

    public BlockEntityType<?> getType() {
        return type;
    }

    public BlockPos getBlockPos() {
        return worldPosition;
    }

    public BlockState getBlockState() {
        return blockState;
    }

    /** The level keeps this up to date when the state at the position changes. */
    public void setBlockState(BlockState blockState) {
        this.blockState = blockState;
    }

    public Level getLevel() {
        return level;
    }

    public void setLevel(Level level) {
        this.level = level;
    }

    /** Marks the data as changed (nothing to save to here). */
    public void setChanged() {
    }

    protected void saveAdditional(ValueOutput output) {
    }

    protected void loadAdditional(ValueInput input) {
    }

    /** The saved data as a tag. */
    public final CompoundTag saveWithoutMetadata(HolderLookup.Provider registries) {
        CompoundTag tag = new CompoundTag();
        saveAdditional(new ValueOutput(tag));
        return tag;
    }

    /** Loads saved data (a tag from saveWithoutMetadata or getUpdateTag, read through new ValueInput(tag)). */
    public final void loadWithComponents(ValueInput input) {
        // Only loadAdditional here; Minecraft's also reads the saved data components.
        loadAdditional(input);
    }

    /** The data the client gets when the server sends this block entity (ServerLevel.sendBlockUpdated). */
    public CompoundTag getUpdateTag(HolderLookup.Provider registries) {
        return new CompoundTag();
    }

    public Packet<ClientGamePacketListener> getUpdatePacket() {
        return null;
    }

    /** Takes data components of the stack the block was placed from (none are kept by this project's block entities). */
    public final void applyComponentsFromItemStack(ItemStack stack) {
    }

    /** Runs on the server just before the block entity is removed with its block. */
    public void preRemoveSideEffects(BlockPos pos, BlockState state) {
    }
}
