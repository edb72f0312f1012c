/*
 * Holds the global name-to-deck registry and the built-in decks. Each constant registers itself
 * during class initialization, in declaration order, and Deck.CODEC decodes names through get.
 * Registration fails fast on a repeated name, so every name in the map maps to exactly one deck.
 */
package net.obdevex.tog_yks_cards.decks;

import java.util.HashMap;
import java.util.Map;

public class ModDecks {
    /**
     * Must stay declared above the deck constants. Static initializers run top to bottom, and
     * register would hit a null map if this field were initialized after them.
     */
    public static final Map<String, Deck> decks = new HashMap<>();

    /**
     * The generic return type lets a caller keep the concrete deck subclass while registering
     * inline. A repeated name throws before the map is touched, so the first deck with that name
     * stays registered.
     */
    public static <T extends Deck> T register(T deck) {
        if (decks.containsKey(deck.name)) {
            throw new IllegalStateException("Deck with name " + deck.name + " already exists");
        }
        decks.put(deck.name, deck);
        return deck;
    }

    /**
     * Returns null for an unknown name, because this is a plain HashMap lookup; that null passes
     * straight through Deck.CODEC's decode.
     */
    public static Deck get(String name) {
        return decks.get(name);
    }

    /**
     * Each constant registers as the class loads. Calling ModDecks.get, including through
     * Deck.CODEC, triggers that loading, so these names are present before the first lookup
     * completes.
     */
    public static final Deck BLACK_PLAYING_CARDS = register(new PlayingCardDeck("black_playing_cards"));
    public static final Deck BLUE_PLAYING_CARDS = register(new PlayingCardDeck("blue_playing_cards"));
    public static final Deck BROWN_PLAYING_CARDS = register(new PlayingCardDeck("brown_playing_cards"));
    public static final Deck CYAN_PLAYING_CARDS = register(new PlayingCardDeck("cyan_playing_cards"));
    public static final Deck GRAY_PLAYING_CARDS = register(new PlayingCardDeck("gray_playing_cards"));
    public static final Deck GREEN_PLAYING_CARDS = register(new PlayingCardDeck("green_playing_cards"));
    public static final Deck LIGHT_BLUE_PLAYING_CARDS = register(new PlayingCardDeck("light_blue_playing_cards"));
    public static final Deck LIGHT_GRAY_PLAYING_CARDS = register(new PlayingCardDeck("light_gray_playing_cards"));
    public static final Deck LIME_PLAYING_CARDS = register(new PlayingCardDeck("lime_playing_cards"));
    public static final Deck MAGENTA_PLAYING_CARDS = register(new PlayingCardDeck("magenta_playing_cards"));
    public static final Deck ORANGE_PLAYING_CARDS = register(new PlayingCardDeck("orange_playing_cards"));
    public static final Deck PINK_PLAYING_CARDS = register(new PlayingCardDeck("pink_playing_cards"));
    public static final Deck PURPLE_PLAYING_CARDS = register(new PlayingCardDeck("purple_playing_cards"));
    public static final Deck RED_PLAYING_CARDS = register(new PlayingCardDeck("red_playing_cards"));
    public static final Deck WHITE_PLAYING_CARDS = register(new PlayingCardDeck("white_playing_cards"));
    public static final Deck YELLOW_PLAYING_CARDS = register(new PlayingCardDeck("yellow_playing_cards"));
    public static final Deck COPPER_PLAYING_CARDS = register(new PlayingCardDeck("copper_playing_cards"));
    public static final Deck IRON_PLAYING_CARDS = register(new PlayingCardDeck("iron_playing_cards"));
    public static final Deck GOLD_PLAYING_CARDS = register(new PlayingCardDeck("gold_playing_cards"));
    public static final Deck DIAMOND_PLAYING_CARDS = register(new PlayingCardDeck("diamond_playing_cards"));
    public static final Deck NETHERITE_PLAYING_CARDS = register(new PlayingCardDeck("netherite_playing_cards"));
    public static final Deck AMETHYST_PLAYING_CARDS = register(new PlayingCardDeck("amethyst_playing_cards"));
    public static final Deck EMERALD_PLAYING_CARDS = register(new PlayingCardDeck("emerald_playing_cards"));
    public static final Deck RESIN_PLAYING_CARDS = register(new PlayingCardDeck("resin_playing_cards"));
    public static final Deck ECHO_PLAYING_CARDS = register(new PlayingCardDeck("echo_playing_cards"));
    public static final Deck PREMIUM_PLAYING_CARDS = register(new PlayingCardDeck("premium_playing_cards"));
    public static final Deck LUXURY_PLAYING_CARDS = register(new PlayingCardDeck("luxury_playing_cards"));
    /**
     * The only deck here built from UnoDeck instead of PlayingCardDeck.
     */
    public static final Deck UNO = register(new UnoDeck("uno"));
}
