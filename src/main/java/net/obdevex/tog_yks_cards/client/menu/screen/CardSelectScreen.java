/*
 * Shows the stacks of a SelectCardMenu as a paged grid of clickable card buttons. While the screen
 * is open it forces GUI scale 4, and it restores the earlier scale when the screen is removed. The
 * constructor registers updateButtons with the menu, so the menu can rebuild the grid with its
 * face-down and pile flags; resize rebuilds it in the same way. Each button sends its slot index
 * as an inventory button click and then closes the screen. A page holds up to six columns by four
 * rows, and arrow buttons appear only when there is more than one page.
 */
package net.obdevex.tog_yks_cards.client.menu.screen;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.item.ItemStack;
import net.obdevex.tog_yks_cards.client.menu.SelectCardMenu;
import net.obdevex.tog_yks_cards.client.widget.CardItemButton;

import org.jetbrains.annotations.NotNull;
import org.jspecify.annotations.NonNull;

public class CardSelectScreen extends AbstractContainerScreen<@NotNull SelectCardMenu> {

    Minecraft mc = Minecraft.getInstance();
    /**
     * Scale that was in effect before this screen set 4; removed writes it back.
     */
    private Integer oldGuiScale;

    private int MAX_COLUMNS = 6;
    private int MAX_ROWS = 4;

    private int page = 0;

    public CardSelectScreen(SelectCardMenu menu, Inventory inventory, Component component) {
        super(menu, inventory, component);
        oldGuiScale = mc.options.guiScale().get();
        mc.options.guiScale().set(4);
        // resizeGui recomputes the screen size, so the forced scale takes effect before the first
        // layout.
        mc.resizeGui();
        // The menu calls this back with its face-down and pile flags whenever the cards need
        // rebuilding.
        menu.setUpdateButtons(this::updateButtons);
    }

    @Override
    public void removed() {
        if (oldGuiScale != null) {
            mc.options.guiScale().set(oldGuiScale);
            mc.resizeGui();
        }
        super.removed();
    }

    private int cardsPerPage() {
        return MAX_COLUMNS * MAX_ROWS;
    }

    private int pageCount() {
        // Rounds up and never drops below one page. For example, 30 cards over 24 per page gives
        // ceil(1.25) = 2, and 0 cards still gives 1.
        return Math.max(1, Mth.ceil((float) menu.getContainerSize() / cardsPerPage()));
    }

    public void updateButtons(boolean isFacedown, boolean isPile) {
        // Pulls the page back if the container shrank. For example, page 1 with only 20 cards left
        // becomes page 0.
        page = Math.min(page, pageCount() - 1);
        boolean isShown = false;

        // Removes the old cards and arrows, so repeated rebuilds don't stack duplicate widgets.
        clearWidgets();

        int start = page * cardsPerPage();
        int end = Math.min(start + cardsPerPage(), menu.getContainerSize());

        int columns = Math.min(menu.getContainerSize(), MAX_COLUMNS);

        // Cards step 24 px apart and the last one is 20 px wide. Six columns give 5*24+20 = 140
        // px, which is centred on the next line.
        int cardsWidth = (columns - 1) * 24 + 20;
        int cardsX = (this.width / 2) - cardsWidth / 2;

        // Capped at four rows. Four rows give a height of 3*34+28 = 130 px.
        int rows = Math.min(Mth.ceil((float) menu.getContainerSize() / columns), MAX_ROWS);
        int height = (rows - 1) * 34 + 28;

        int cardsY = (this.height / 2) - height / 2;

        for (int i = start; i < end; i++) {
            int local = i - start;
            // The local index wraps by column count. With 6 columns, local 7 lands at column 1,
            // row 1, that is cardsX+24 and cardsY+34.
            int x = cardsX + local % columns * 24;
            int y = cardsY + local / columns * 34;

            int index;
            if (isPile) {
                // Pile mode lists the slots in reverse. With 5 cards, i = 0 shows slot 4.
                index = menu.getContainerSize() - i - 1;
            } else {
                index = i;
            }

            ItemStack stack = menu.getContainer().getItem(index);

            // The click sends the captured slot index as the button id. In pile mode every card
            // except the one from the last slot is drawn face down, and isFacedown hides all
            // cards.
            addRenderableWidget(CardItemButton.builder(Component.empty(), stack, button -> {
                if (minecraft.gameMode != null) {
                    minecraft.gameMode.handleInventoryButtonClick(menu.containerId, index);
                }
                onClose();

            }).bounds(x, y, 10, 14)
                    .itemOffset(-3, -1)
                    .scale(2)
                    .faceDown(isFacedown || (isPile && !isShown && index != menu.getContainerSize()-1))
                    .build());
        }

        if (pageCount() == 1) {
            return;
        }

        // Both arrows call updateButtons again with the same flags, which clears and recreates the
        // whole grid, including these arrows.
        Button prev = Button.builder(Component.literal("<"), b -> {
            if (page > 0) {
                page--;
                updateButtons(isFacedown, isPile);
            }
        }).bounds(cardsX - 25, cardsY + height / 2 - 10, 20, 20).build();

        Button next = Button.builder(Component.literal(">"), b -> {
            if (page < pageCount() - 1) {
                page++;
                updateButtons(isFacedown, isPile);
            }
        }).bounds(cardsX + cardsWidth + 5, cardsY + height / 2 - 10, 20, 20).build();

        addRenderableWidget(prev);
        addRenderableWidget(next);

        // Greys out an arrow on the first or last page.
        prev.active = page > 0;
        next.active = page < pageCount() - 1;
    }



    public void extractBackground(@NonNull GuiGraphicsExtractor graphics, int mouseX, int mouseY, float partialTick) {
        // Draws the transparent background in place of the default container background.
        this.extractTransparentBackground(graphics);
    }

    /**
     * Left empty, so no title or inventory labels are drawn.
     */
    protected void extractLabels(@NonNull GuiGraphicsExtractor graphics, int xm, int ym) {}

    @Override
    public void resize(int width, int height) {
        super.resize(width, height);
        // Widgets are cleared on resize, so they are rebuilt for the new size with the menu's flags.
        updateButtons(menu.isFacedown(), menu.isPile());
    }
}
