package net.obdevex.tog_yks_cards.decks;

import net.obdevex.tog_yks_cards.decks.card_property.DeckProperty;
import net.obdevex.tog_yks_cards.decks.card_property.DependingDeckProperty;

/**
 * The 52-card deck: each suit over every rank, so a card's data holds its "suit" and its "rank",
 * e.g. "hearts" over "queen" gives the model "<item>_hearts_queen".
 */
public class PlayingCardDeck extends Deck {
    /**
     * 4 suits times 13 ranks gives the 52 cards. The rank depends on the suit, so every suit gets
     * the full rank list.
     */
    public PlayingCardDeck(String name) {
        // Every deck builds its own property objects, so each one registers its own texture layers.
        super(name, new DependingDeckProperty("suit",
                new DeckProperty("rank", "ace", "2", "3", "4", "5", "6", "7", "8", "9", "10", "jack", "queen", "king"),
                "hearts", "diamonds", "clubs", "spades"));
    }
}
