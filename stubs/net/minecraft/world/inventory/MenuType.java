// Stand-in for Minecraft's MenuType (net.minecraft.world.inventory): makes a side's menu of one kind.
package net.minecraft.world.inventory;

import net.minecraft.world.entity.player.Inventory;

public class MenuType<T extends AbstractContainerMenu> {
    private final MenuSupplier<T> supplier;

    public MenuType(MenuSupplier<T> supplier) {
        this.supplier = supplier;
    }

    public T create(int containerId, Inventory inventory) {
        return supplier.create(containerId, inventory);
    }

    public interface MenuSupplier<T extends AbstractContainerMenu> {
        T create(int containerId, Inventory inventory);
    }
}
