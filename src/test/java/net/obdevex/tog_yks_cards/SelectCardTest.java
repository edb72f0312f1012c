/*
 * Opens the card selection screen by a crouching empty-hand use on a card pile or holder, then
 * inspects what the client draws and clicks its buttons. shown renders the screen into a recording
 * GuiGraphicsExtractor and lists the drawn items, widgets splits card buttons from other buttons
 * such as the page arrows, and click presses a widget just inside its corner. The tests cover
 * taking a card, paging through a 52-card pile, holders, menu slots and resizing.
 */
package net.obdevex.tog_yks_cards;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import java.util.Map;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.core.BlockPos;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.obdevex.tog_yks_cards.block.ModBlocks;
import net.obdevex.tog_yks_cards.blockentity.entities.CardPileBlockEntity;
import net.obdevex.tog_yks_cards.client.menu.SelectCardMenu;
import net.obdevex.tog_yks_cards.client.menu.screen.CardSelectScreen;
import net.obdevex.tog_yks_cards.client.widget.CardItemButton;
import net.obdevex.tog_yks_cards.component.ModComponents;
import net.obdevex.tog_yks_cards.item.ModItems;
import net.obdevex.tog_yks_cards.item.custom.CardpileItem;

import org.junit.jupiter.api.Test;

class SelectCardTest {
    private final Game game = new Game();
    private final BlockPos pos = new BlockPos(0, 1, 0);

    private List<ItemStack> deck() {
        ItemStack box = ModItems.RED_CARDBOX.getDefaultInstance();
        game.useInAir(box);
        return box.get(ModComponents.CARDS);
    }

    /**
     * faceUp is passed as the crouch state while placing, which makes a face-up pile when true.
     */
    private Screen openPile(boolean faceUp) {
        ItemStack box = ModItems.RED_CARDBOX.getDefaultInstance();
        game.useInAir(box);
        game.player.setShiftKeyDown(faceUp);
        game.place(box, pos);
        return crouchOpen();
    }

    private Screen crouchOpen() {
        game.player.setShiftKeyDown(true);
        // The crouch stays on after opening, so a later crouchOpen reopens the same way.
        game.use(ItemStack.EMPTY, pos, 0.5, 0.1, 0.5);
        return Minecraft.getInstance().screen;
    }

    private List<Map<String, String>> pileData() {
        return ((CardPileBlockEntity) game.level.getBlockEntity(pos)).getCards().stream().map(c -> c.get(ModComponents.CARD_DATA)).toList();
    }

    /** The drawn cards of the screen: card data, or "down" for a card drawn flipped. */
    private static List<Object> shown(Screen screen) {
        GuiGraphicsExtractor g = new GuiGraphicsExtractor();
        // Draws the screen into a recording context, then keeps only the item draws, in draw
        // order.
        screen.extractRenderState(g, -1, -1, 1f);
        return g.drawn.stream().filter(d -> d.kind().equals("item"))
                .map(d -> d.stack().getOrDefault(ModComponents.FLIPPED, false) ? "down" : (Object) d.stack().get(ModComponents.CARD_DATA)).toList();
    }

    private static List<AbstractWidget> widgets(Screen screen, boolean cards) {
        // cards true keeps the card buttons; false keeps every other child, here the previous and
        // next arrows in that order.
        return screen.children().stream().filter(w -> w instanceof CardItemButton == cards).toList();
    }

    private static void click(Screen screen, AbstractWidget widget) {
        // One pixel inside the widget's top-left corner, so the press lands on that widget.
        screen.mouseClicked(widget.getX() + 1, widget.getY() + 1);
    }

    @Test
    void crouchingOpensThePileAndClickingACardGivesItToThePlayer() {
        Screen screen = openPile(true);
        assertTrue(screen instanceof CardSelectScreen);
        // The pile's last card is its top, and it is drawn first.
        Map<String, String> top = pileData().getLast();
        List<Object> shown = shown(screen);
        assertEquals(24, shown.size());
        assertEquals(top, shown.getFirst());
        // Even in a face-up pile only the top card is drawn with its face; the card after it is
        // drawn flipped.
        assertEquals("down", shown.get(1));

        click(screen, widgets(screen, true).getFirst());
        assertEquals(top, game.hand().get(ModComponents.CARD_DATA));
        assertEquals(51, pileData().size());
        assertFalse(pileData().contains(top));
        // Taking a card closes the screen on the client and the menu on the server.
        assertNull(Minecraft.getInstance().screen);
        assertNull(game.player.containerMenu);

        // With a full inventory the card is dropped at the player.
        screen = crouchOpen();
        // All 36 main inventory slots are filled with full paper stacks, leaving no room for the
        // card.
        for (int slot = 0; slot < 36; slot++) game.player.getInventory().setItem(slot, new ItemStack(Items.PAPER, 64));
        top = pileData().getLast();
        click(screen, widgets(screen, true).getFirst());
        assertEquals(50, pileData().size());
        assertEquals(top, game.level.drops.getFirst().stack().get(ModComponents.CARD_DATA));
    }

    @Test
    void pagesShowTheRestOfThePileTopFirstAndFaceDown() {
        Screen screen = openPile(false);
        List<Map<String, String>> cards = pileData();
        // A face-down pile shows every card flipped.
        assertEquals(List.of("down"), shown(screen).stream().distinct().toList());
        List<AbstractWidget> arrows = widgets(screen, false);
        // On the first page there is no earlier page, so the previous arrow is inactive.
        assertFalse(arrows.get(0).active);
        assertTrue(arrows.get(1).active);

        click(screen, arrows.get(1));
        assertEquals(24, shown(screen).size());
        click(screen, widgets(screen, false).get(1));
        // 52 cards make pages of 24, 24 and 4, so the third page has four card buttons.
        assertEquals(4, widgets(screen, true).size());
        arrows = widgets(screen, false);
        assertTrue(arrows.get(0).active);
        assertFalse(arrows.get(1).active);
        click(screen, arrows.get(1));
        // Clicking the inactive next arrow on the last page changes nothing.
        assertEquals(4, widgets(screen, true).size());

        // The last card of the last page is the bottom card of the pile.
        click(screen, widgets(screen, true).getLast());
        assertEquals(cards.getFirst(), game.hand().get(ModComponents.CARD_DATA));
        // Taking the bottom card leaves the other 51 in their old order.
        assertEquals(cards.subList(1, 52), pileData());
    }

    @Test
    void aHolderShowsItsCardsInOrderFaceUp() {
        List<ItemStack> cards = deck().subList(0, 3);
        List<Map<String, String>> data = cards.stream().map(c -> c.get(ModComponents.CARD_DATA)).toList();
        game.place(ModBlocks.CARD_HOLDERS.getFirst().cardHolder().asItem().getDefaultInstance(), pos);
        ItemStack pile = ModBlocks.RED_CARDPILE.asItem().getDefaultInstance();
        ((CardpileItem) pile.getItem()).setCards(cards, pile);
        // A pile item of three cards used on the holder moves them into it.
        game.use(pile, pos, 0.5, 0.2, 0.5);
        Screen screen = crouchOpen();
        // Unlike a pile, the holder shows its cards first to last and all face up, and three cards
        // need no paging arrows.
        assertEquals(data, shown(screen));
        assertTrue(widgets(screen, false).isEmpty());
    }

    @Test
    void clientSlotsHoldAllCardsAndShiftClickMovesNothing() {
        openPile(true);
        // Shift-clicking slot 0 on the server moves nothing and returns an empty stack.
        assertTrue(game.player.containerMenu.quickMoveStack(game.player, 0).isEmpty());
        SelectCardMenu menu = (SelectCardMenu) Minecraft.getInstance().player.containerMenu;
        ItemStack card = deck().getFirst();
        // Index 51 is the 52nd slot, so the client menu has a slot for every card of the deck.
        menu.getSlot(51).set(card);
        assertEquals(card.get(ModComponents.CARD_DATA), menu.getItems().get(51).get(ModComponents.CARD_DATA));
    }

    @Test
    void resizingTheWindowKeepsTheCardsAsShown() {
        Screen screen = openPile(true);
        List<Object> shown = shown(screen);
        Minecraft.getInstance().resizeGui();
        // After the GUI is resized the screen draws the same cards in the same order and facing as
        // before.
        assertEquals(shown, shown(screen));
    }
}
