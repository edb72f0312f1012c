/*
 * A property that multiplies into another: each of its options is combined with every card the
 * depended property produces. Expansion appends (own name, option) to the context and then expands
 * the depended property under that context, count times. The depended property may itself depend
 * on or compose others, so chains expand recursively. The final card count is the product of the
 * levels' sizes.
 */
package net.obdevex.tog_yks_cards.decks.card_property;

import com.ibm.icu.impl.Pair;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public class DependingDeckProperty extends DeckProperty {
    private final DeckProperty dependedProperty;

    public DependingDeckProperty(String name, int count, DeckProperty dependedProperty, List<String> options) {
        super(name, count, options);
        this.dependedProperty = dependedProperty;
    }

    public DependingDeckProperty(String name, int count, DeckProperty dependedProperty, String... options) {
        super(name, count, options);
        this.dependedProperty = dependedProperty;
    }

    public DependingDeckProperty(String name, int count, DeckProperty dependedProperty, String option) {
        super(name, count, option);
        this.dependedProperty = dependedProperty;
    }

    /**
     * Constructors without a count default it to 1 through DeckProperty.
     */
    public DependingDeckProperty(String name, DeckProperty dependedProperty, List<String> options) {
        super(name, options);
        this.dependedProperty = dependedProperty;
    }

    public DependingDeckProperty(String name, DeckProperty dependedProperty, String... options) {
        super(name, options);
        this.dependedProperty = dependedProperty;
    }

    public DependingDeckProperty(String name, DeckProperty dependedProperty, String option) {
        super(name, option);
        this.dependedProperty = dependedProperty;
    }

    public DeckProperty getDependedProperty() {
        return dependedProperty;
    }

    @Override
    public List<List<Pair<@NotNull String, @NotNull String>>> getCardProperties(List<@NotNull Pair<@NotNull String, @NotNull String>> otherProperties) {
        List<List<Pair<@NotNull String, @NotNull String>>> cardProperties = new ArrayList<>();

        for (String option : getOptions()) {
            List<Pair<@NotNull String, @NotNull String>> oneCardProperties = new ArrayList<>(otherProperties);

            oneCardProperties.add(Pair.of(getName(), option));

            for (int i = 0; i < getCount(); i++) {
                // The two counts multiply. Example: "rank" with options [A, K] and count 1,
                // depending on "suit" with [h, s] and count 2, gives 2 × 2 × 2 = 8 cards, in the
                // order A,h A,h A,s A,s and then the same for K.
                cardProperties.addAll(getDependedProperty().getCardProperties(oneCardProperties));
            }
        }

        return cardProperties;
    }
}
