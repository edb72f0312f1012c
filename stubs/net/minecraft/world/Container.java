// Stand-in for Minecraft's Container (net.minecraft.world): numbered item slots.
package net.minecraft.world;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.phys.Vec3;

public interface Container {
    int getContainerSize();

    boolean isEmpty();

    ItemStack getItem(int slot);

    ItemStack removeItem(int slot, int amount);

    ItemStack removeItemNoUpdate(int slot);

    void setItem(int slot, ItemStack stack);

    void setChanged();

    boolean stillValid(Player player);

    void clearContent();

    default void startOpen(Player player) {
    }

    default void stopOpen(Player player) {
    }

    /** Valid while the block entity is still in its level at its place and the player is within 8 blocks of it. */
    static boolean stillValidBlockEntity(BlockEntity blockEntity, Player player) {
        BlockPos pos = blockEntity.getBlockPos();
        if (blockEntity.getLevel() == null || blockEntity.getLevel().getBlockEntity(pos) != blockEntity) return false;
        Vec3 at = player.position();
        double dx = at.x - (pos.getX() + 0.5), dy = at.y - (pos.getY() + 0.5), dz = at.z - (pos.getZ() + 0.5);
        return dx * dx + dy * dy + dz * dz <= 64;
    }
}
