// Stand-in for Minecraft's Player (net.minecraft.world.entity.player): a player with hands over an inventory, crouching, creative mode and an open menu.
package net.minecraft.world.entity.player;

import java.util.OptionalInt;

import net.minecraft.network.chat.Component;
import net.minecraft.util.Prediction;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class Player extends LivingEntity {
    private final String name;
    private final Inventory inventory = new Inventory(this);
    /** The open menu (null when none). */
    public AbstractContainerMenu containerMenu;
    private boolean creative;

    public Player(Level level, String name) {
        super(level);
        this.name = name;
    }

    public Component getName() {
        return Component.literal(name);
    }

    public Inventory getInventory() {
        return inventory;
    }

    @Override
    public ItemStack getItemInHand(InteractionHand hand) {
        return inventory.getItem(hand == InteractionHand.MAIN_HAND ? inventory.getSelectedSlot() : Inventory.SLOT_OFFHAND);
    }

    @Override
    public void setItemInHand(InteractionHand hand, ItemStack stack) {
        inventory.setItem(hand == InteractionHand.MAIN_HAND ? inventory.getSelectedSlot() : Inventory.SLOT_OFFHAND, stack);
    }

    public boolean isCreative() {
        return creative;
    }

    public void setCreative(boolean creative) {
        this.creative = creative;
    }

    /** Creative players break blocks without drops. */
    public boolean preventsBlockDrops() {
        return creative;
    }

    /** Crouching: block use is skipped for a player holding something. */
    public boolean isSecondaryUseActive() {
        return isShiftKeyDown();
    }

    /** Into the inventory (see Inventory.add); true when it all fit. */
    public boolean addItem(ItemStack stack) {
        return inventory.add(stack);
    }

    /** Throws the stack into the level (its drop list) from the eyes. */
    public void drop(ItemStack stack, boolean includeThrowerName, Prediction prediction) {
        // Unlike the game, no item entity, throw motion or thrower is made; only the stack is
        // used.
        if (!stack.isEmpty()) level().drops.add(new Level.Drop(getEyePosition(), stack));
    }

    /** Only a server player opens menus. */
    public OptionalInt openMenu(MenuProvider provider) {
        return OptionalInt.empty();
    }
}
