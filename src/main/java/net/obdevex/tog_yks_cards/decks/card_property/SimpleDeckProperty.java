/*
 * A property with one option equal to its own name, whose texture path leaves out the option.
 */
package net.obdevex.tog_yks_cards.decks.card_property;

public class SimpleDeckProperty extends DeckProperty {
    public SimpleDeckProperty(String name, int count) {
        super(name, count, name);
    }

    public SimpleDeckProperty(String name) {
        super(name, name);
    }

    @Override
    public String getTexturePath(String deckName, String option) {
        return "item/deck/" + deckName + "/" + getName();
    }
}
