// Stand-in for Minecraft's AbstractContainerMenu (net.minecraft.world.inventory): an open menu's slots, data slots and carried stack.
package net.minecraft.world.inventory;

import it.unimi.dsi.fastutil.ints.IntArrayList;
import it.unimi.dsi.fastutil.ints.IntList;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.NonNullList;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public abstract class AbstractContainerMenu {
    public final NonNullList<Slot> slots = NonNullList.create();
    public final int containerId;
    private final MenuType<?> menuType;
    // remoteSlots, remoteCarried, remoteDataSlots and synchronizer are read through the project's accessor mixin.
    private final NonNullList<RemoteSlot> remoteSlots = NonNullList.create();
    private RemoteSlot remoteCarried;
    private final List<DataSlot> dataSlots = new ArrayList<>();
    private final IntList remoteDataSlots = new IntArrayList();
    private ContainerSynchronizer synchronizer;
    private ItemStack carried = ItemStack.EMPTY;
    private int stateId;

    protected AbstractContainerMenu(MenuType<?> menuType, int containerId) {
        this.menuType = menuType;
        this.containerId = containerId;
    }

    public MenuType<?> getType() {
        return menuType;
    }

    protected Slot addSlot(Slot slot) {
        // No remote slot is added, unlike the game.
        slots.add(slot);
        return slot;
    }

    protected DataSlot addDataSlot(DataSlot dataSlot) {
        dataSlots.add(dataSlot);
        remoteDataSlots.add(0);
        return dataSlot;
    }

    protected void addDataSlots(ContainerData data) {
        for (int i = 0; i < data.getCount(); i++) addDataSlot(DataSlot.forContainer(data, i));
    }

    public Slot getSlot(int index) {
        return slots.get(index);
    }

    /** Stores the synchronizer and sends it the slots' items, the carried stack and the data slot values at once. */
    public void setSynchronizer(ContainerSynchronizer synchronizer) {
        this.synchronizer = synchronizer;
        List<ItemStack> items = new ArrayList<>();
        for (Slot slot : slots) items.add(slot.getItem().copy());
        int[] data = new int[dataSlots.size()];
        for (int i = 0; i < data.length; i++) data[i] = dataSlots.get(i).get();
        synchronizer.sendInitialData(this, items, carried.copy(), data);
    }

    /** The client's side: fills the slots in order and takes the carried stack and state id. */
    public void initializeContents(int stateId, List<ItemStack> items, ItemStack carried) {
        for (int i = 0; i < items.size(); i++) getSlot(i).set(items.get(i));
        this.carried = carried;
        this.stateId = stateId;
    }

    public void setData(int id, int value) {
        dataSlots.get(id).set(value);
    }

    public int getStateId() {
        return stateId;
    }

    public void setCarried(ItemStack carried) {
        this.carried = carried;
    }

    public boolean clickMenuButton(Player player, int id) {
        return false;
    }

    public abstract ItemStack quickMoveStack(Player player, int slotIndex);

    public abstract boolean stillValid(Player player);

    /** On closing, a carried stack goes back to the player. */
    public void removed(Player player) {
        // What does not fit is lost here; the game drops it.
        if (!carried.isEmpty()) player.addItem(carried);
        carried = ItemStack.EMPTY;
    }
}
