/*
 * Checks the card lists that cardboxes hand out and the way deck properties turn into per-card
 * pairs. unwrap reads each card's CARD_DATA map from a cardbox, and options takes one position of
 * each card's pair list. Together they cover a full playing-card deck, an uno set and the counting
 * rules of the simple, weighted, depending and composite properties.
 */
package net.obdevex.tog_yks_cards;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.ibm.icu.impl.Pair;

import java.util.Collections;
import java.util.List;
import java.util.Map;

import net.obdevex.tog_yks_cards.component.ModComponents;
import net.obdevex.tog_yks_cards.decks.card_property.CompositeDeckProperty;
import net.obdevex.tog_yks_cards.decks.card_property.DeckProperty;
import net.obdevex.tog_yks_cards.decks.card_property.DependingDeckProperty;
import net.obdevex.tog_yks_cards.decks.card_property.SimpleDeckProperty;
import net.obdevex.tog_yks_cards.decks.card_property.WeightedDeckProperty;
import net.obdevex.tog_yks_cards.item.ModItems;
import net.obdevex.tog_yks_cards.item.custom.CardboxItem;

import org.junit.jupiter.api.Test;

class DeckTest {
    /**
     * Constructing a Game runs its static initializer, which starts the mod through Launcher.start
     * before the cardbox items are used; the instance itself is thrown away.
     */
    private static List<Map<String, String>> unwrap(CardboxItem box) {
        new Game();
        return box.getCards().stream().map(card -> card.get(ModComponents.CARD_DATA)).toList();
    }

    /**
     * For each card, returns the value of its pair at index pair; index 0 is the outermost
     * property, so for a depending property 0 is the outer option and 1 the inner one.
     */
    private static List<String> options(List<List<Pair<String, String>>> cards, int pair) {
        return cards.stream().map(card -> card.get(pair).second).toList();
    }

    @Test
    void playingCardBoxHoldsEverySuitOverEveryRankOnce() {
        List<Map<String, String>> cards = unwrap(ModItems.RED_CARDBOX);
        // 52 is 4 suits times 13 ranks; with the loop finding each pair exactly once, there is no
        // room for extras.
        assertEquals(52, cards.size());
        for (String suit : List.of("hearts", "diamonds", "clubs", "spades")) {
            for (String rank : List.of("ace", "2", "3", "4", "5", "6", "7", "8", "9", "10", "jack", "queen", "king")) {
                // Map.of compares by content regardless of key order, and a card carrying any
                // extra key would not equal this two-key map.
                assertEquals(1, Collections.frequency(cards, Map.of("suit", suit, "rank", rank)), suit + " " + rank);
            }
        }
    }

    @Test
    void unoBoxHoldsTheUnoSet() {
        List<Map<String, String>> cards = unwrap(ModItems.UNO_CARDBOX);
        // 108 equals 4 colours times 25 (one 0 and two each of twelve other values) plus 8 wild
        // cards; the loop checks 1 and 9 as samples of the numbered values.
        assertEquals(108, cards.size());
        for (String color : List.of("red", "yellow", "green", "blue")) {
            assertEquals(1, Collections.frequency(cards, Map.of("type", "color", "color", color, "value", "0")));
            for (String value : List.of("1", "9", "skip", "reverse", "draw_two")) {
                assertEquals(2, Collections.frequency(cards, Map.of("type", "color", "color", color, "value", value)));
            }
        }
        assertEquals(4, Collections.frequency(cards, Map.of("type", "wild", "wild", "wild")));
        assertEquals(4, Collections.frequency(cards, Map.of("type", "wild", "wild", "wild_draw_four")));
    }

    @Test
    void propertiesExpandByCountAndWeight() {
        // Count 2 repeats each option in place, giving a, a, b, b rather than a, b, a, b.
        assertEquals(List.of("a", "a", "b", "b"), options(new DeckProperty("p", 2, "a", "b").getCardProperties(), 0));
        // Count times weight copies; weight 0 gives none, a missing weight counts 1.
        assertEquals(List.of("a", "a", "a", "a", "a", "a", "c", "c"),
                options(new WeightedDeckProperty("p", 2, List.of("a", "b", "c"), Map.of("a", 3, "b", 0)).getCardProperties(), 0));
        // Count repeats the whole depended expansion for each option, outer pair first.
        List<List<Pair<String, String>>> depending = new DependingDeckProperty("outer", 2, new DeckProperty("inner", "x", "y"), "o").getCardProperties();
        // Two outer copies times the two inner options gives four cards, all tagged with the outer
        // option "o".
        assertEquals(List.of("o", "o", "o", "o"), options(depending, 0));
        // The inner x, y run is repeated once for each outer copy.
        assertEquals(List.of("x", "y", "x", "y"), options(depending, 1));
        // A composite's options are its members' names; each card carries the member it came from.
        List<List<Pair<String, String>>> composite = new CompositeDeckProperty("type", 2, new DeckProperty("m", "1"), new SimpleDeckProperty("n")).getCardProperties();
        assertEquals(List.of("m", "m", "n", "n"), options(composite, 0));
        // A SimpleDeckProperty has no options of its own, so its card carries its own name "n" as
        // the value.
        assertEquals(List.of("1", "1", "n", "n"), options(composite, 1));
        assertEquals("item/deck/d/n", new SimpleDeckProperty("n").getTexturePath("d", "n"));
        // A DeckProperty adds its name as a folder between the deck and the value, which a
        // SimpleDeckProperty leaves out.
        assertEquals("item/deck/d/m/1", new DeckProperty("m", "1").getTexturePath("d", "1"));
    }
}
