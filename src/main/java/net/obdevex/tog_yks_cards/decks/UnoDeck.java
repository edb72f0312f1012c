package net.obdevex.tog_yks_cards.decks;

import java.util.List;
import java.util.Map;

import net.obdevex.tog_yks_cards.decks.card_property.CompositeDeckProperty;
import net.obdevex.tog_yks_cards.decks.card_property.DeckProperty;
import net.obdevex.tog_yks_cards.decks.card_property.DependingDeckProperty;
import net.obdevex.tog_yks_cards.decks.card_property.WeightedDeckProperty;

/**
 * The 108-card uno deck. Its "type" is either "color" (a colour over a value) or "wild".
 */
public class UnoDeck extends Deck {
    /**
     * The 100 coloured cards and the 8 wild cards make up the 108.
     */
    public UnoDeck(String name) {
        // Map.of("0", 1) lowers only "0" to one copy. Every other value keeps the default of 2.
        super(name, new CompositeDeckProperty("type",
                // Each colour has one 0 and two of every other value: 4 * (1 + 2 * 12) = 100 cards.
                new DependingDeckProperty("color",
                        new WeightedDeckProperty("value",
                                List.of("0", "1", "2", "3", "4", "5", "6", "7", "8", "9", "skip", "reverse", "draw_two"),
                                Map.of("0", 1), 2),
                        "red", "yellow", "green", "blue"),
                // Four of each wild card: 8 cards.
                new DeckProperty("wild", 4, "wild", "wild_draw_four")));
    }
}
