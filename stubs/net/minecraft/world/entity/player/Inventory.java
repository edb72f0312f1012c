// Stand-in for Minecraft's Inventory (net.minecraft.world.entity.player): a player's 36 slots (0-8 the hotbar) and off hand (slot 40).
package net.minecraft.world.entity.player;

import java.util.Arrays;

import net.minecraft.world.item.ItemStack;

public class Inventory {
    public static final int SLOT_OFFHAND = 40;
    public final Player player;
    private final ItemStack[] items = new ItemStack[41];
    private int selected;

    public Inventory(Player player) {
        this.player = player;
        Arrays.fill(items, ItemStack.EMPTY);
    }

    public ItemStack getItem(int slot) {
        return items[slot];
    }

    public void setItem(int slot, ItemStack stack) {
        items[slot] = stack;
    }

    public int getSelectedSlot() {
        return selected;
    }

    public void setSelectedSlot(int slot) {
        selected = slot;
    }

    /**
     * Moves the stack in: first onto stacks of the same item and components (the selected slot first), up to the
     * stack size, then into the first empty slot. The given stack keeps what did not fit; true when it all fit.
     */
    public boolean add(ItemStack stack) {
        if (stack.isEmpty()) return false;
        for (int slot : order()) {
            ItemStack held = items[slot];
            if (!held.isEmpty() && ItemStack.isSameItemSameComponents(held, stack)) {
                int moved = Math.min(stack.getCount(), held.getMaxStackSize() - held.getCount());
                if (moved > 0) {
                    held.grow(moved);
                    stack.shrink(moved);
                }
            }
            if (stack.isEmpty()) return true;
        }
        for (int slot = 0; slot < 36; slot++) {
            if (items[slot].isEmpty()) {
                // The whole stack goes in one slot even above its max size; the game splits it
                // across empty slots.
                items[slot] = stack.copy();
                stack.setCount(0);
                return true;
            }
        }
        return false;
    }

    private int[] order() {
        int[] order = new int[38];
        order[0] = selected;
        order[1] = SLOT_OFFHAND;
        for (int slot = 0; slot < 36; slot++) order[slot + 2] = slot;
        return order;
    }
}
