/*
 * A menu for taking single cards out of a container, which is a card pile on a mat, a card pile
 * block, or another container. Picking a card is a menu button whose id is the slot index. Two
 * synced data values carry whether the pile is face down and whether the container is a pile at
 * all. Each client change to them, and each content refresh, reports both flags to the
 * updateButtons callback. On the client the menu starts with a 10-slot placeholder container that
 * initializeContents swaps for one sized to the server's list.
 */
package net.obdevex.tog_yks_cards.client.menu;

import java.util.List;
import java.util.function.BiConsumer;

import net.minecraft.core.NonNullList;
import net.minecraft.util.Prediction;
import net.minecraft.world.Container;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ContainerData;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;
import net.obdevex.tog_yks_cards.block.custom.CardpileBlock;
import net.obdevex.tog_yks_cards.blockentity.entities.CardPileBlockEntity;
import net.obdevex.tog_yks_cards.mat_item.CardPileMatItem;
import net.obdevex.tog_yks_cards.mixin.AbstractContainerMenuMixin;

import org.jetbrains.annotations.NotNull;

public class SelectCardMenu extends AbstractContainerMenu {
    private Container container;
    /**
     * Called without a null check from data.set and initializeContents, so setUpdateButtons has to
     * run before the server's first data or contents arrive.
     */
    private BiConsumer<Boolean, Boolean> updateButtons;
    private final ContainerData data;
    private boolean facedown = false;
    private boolean isPile = false;

    public SelectCardMenu(int containerId, Inventory inventory) {
        this(containerId, inventory, new SimpleContainer(10));
    }

    public SelectCardMenu(int containerId, Inventory inventory, Container container) {
        super(ModMenuTypes.CARD_SELECT, containerId);
        this.container = container;
        // Paired with stopOpen in removed.
        container.startOpen(inventory.player);

        // Both flags must be set before the ContainerData below is built, because its initializer
        // copies them into the synced values; other containers leave both false.
        if (container instanceof CardPileMatItem cardpile) {
            facedown = cardpile.getState().getValue(CardpileBlock.FACE_DOWN);
            isPile = true;
        }
        else if (container instanceof CardPileBlockEntity cardpileBlockEntity) {
            facedown = cardpileBlockEntity.isFaceDown();
            isPile = true;
        }

        this.data = new ContainerData() {
            private final int[] values = new int[2];

            {
                values[0] = facedown ? 1 : 0;
                values[1] = isPile ? 1 : 0;  // index 1 for isPile
            }

            @Override
            public int get(int index) {
                return values[index];
            }

            @Override
            public void set(int index, int value) {
                values[index] = value;

                if (index == 0) {
                    SelectCardMenu.this.facedown = value != 0;
                }

                if (index == 1) {
                    SelectCardMenu.this.isPile = value != 0;
                }

                updateButtons.accept(facedown, isPile);
            }

            @Override
            public int getCount() {
                return values.length;
            }
        };
        addDataSlots(data);

        this.addCardSlots();
    }

    public boolean isFacedown() {
        return facedown;
    }

    public boolean isPile() {
        return isPile;
    }

    private void addCardSlots() {
        for (int i = 0; i < getContainerSize(); i++) {
            // The slots sit far off-screen at x -1000, so they carry contents for syncing but are
            // not drawn as a grid; cards are taken through clickMenuButton instead.
            addSlot(new Slot(container, i, -1000, 0));
        }
    }

    public @NotNull NonNullList<@NotNull ItemStack> getItems() {
        // A snapshot list sized to the current container and filled from its slots in order.
        NonNullList<@NotNull ItemStack> cards = NonNullList.withSize(getContainerSize(), ItemStack.EMPTY);
        for (int i = 0; i < this.getContainerSize(); i++) {
            cards.set(i, container.getItem(i));
        }

        return cards;
    }

    public Container getContainer() {
        return container;
    }

    public int getContainerSize() {
        return container.getContainerSize();
    }

    /**
     * The client container is swapped for a new one sized to the incoming list, so its size
     * follows the server's card count and not the initial 10; the slots are made anew for it.
     */
    @Override
    public void initializeContents(int stateId, List<ItemStack> list, @NotNull ItemStack carried) {
        int size = list.size();
        container = new SimpleContainer(size);
        for (int i = 0; i < size; i++) container.setItem(i, list.get(i));
        slots.clear();
        addCardSlots();
        // Refreshes the buttons because the container was just replaced.
        updateButtons.accept(isFacedown(), isPile());

        this.setCarried(carried);
        ((AbstractContainerMenuMixin)(this)).setStateId(stateId);
    }

    @Override
    public boolean clickMenuButton(@NotNull Player player, int id) {
        // The button id is used as the slot index. One card is taken and goes to the player's
        // inventory, or is dropped at the player when it does not fit.
        ItemStack stack = container.removeItem(id, 1);
        if (!player.addItem(stack)) {
            player.drop(stack, false, Prediction.PREDICTED);
        }
        return true;
    }

    @Override
    public @NotNull ItemStack quickMoveStack(@NotNull Player player, int slotIndex) {
        // Shift-click moves nothing, so every slot returns an empty stack and the caller does not
        // repeat the move.
        if (slotIndex >= this.slots.size()) {
            return ItemStack.EMPTY;
        } else {
            Slot slot = this.slots.get(slotIndex);
            return ItemStack.EMPTY;
        }
    }

    @Override
    public boolean stillValid(@NotNull Player player) {
        // Validity is left to the container, so the menu closes when the container no longer
        // accepts the player.
        return container.stillValid(player);
    }

    @Override
    public void removed(@NotNull Player player) {
        super.removed(player);
        container.stopOpen(player);
    }

    public void setUpdateButtons(BiConsumer<Boolean, Boolean> updateButtons) {
        this.updateButtons = updateButtons;
        // Called at once so the buttons show the current flags without waiting for a sync.
        this.updateButtons.accept(facedown, isPile);
    }
}
