/*
 * Pairs a deck's registry name with the DeckProperty tree that describes which cards it contains.
 */
package net.obdevex.tog_yks_cards.decks;

import com.mojang.serialization.Codec;

import net.obdevex.tog_yks_cards.decks.card_property.DeckProperty;

public class Deck {
    /**
     * Encodes a deck as its name alone and decodes by lookup in ModDecks, which yields null for a
     * name never registered.
     */
    public static Codec<Deck> CODEC = Codec.STRING.xmap(ModDecks::get, Deck::getName);
    public final String name;
    private final DeckProperty property;

    public Deck(String name, DeckProperty property) {
        this.name = name;
        this.property = property;
    }

    public DeckProperty getProperty() {
        return property;
    }

    public String getName() {
        return name;
    }
}
