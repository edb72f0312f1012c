// Stand-in for Minecraft's ContainerSynchronizer (net.minecraft.world.inventory): sends a menu's contents to its client.
package net.minecraft.world.inventory;

import java.util.List;

import net.minecraft.world.item.ItemStack;

public interface ContainerSynchronizer {
    void sendInitialData(AbstractContainerMenu container, List<ItemStack> items, ItemStack carried, int[] initialData);
}
