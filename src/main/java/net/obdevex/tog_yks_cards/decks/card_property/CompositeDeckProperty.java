/*
 * A property whose options are the names of its child properties. When expanded, each child
 * contributes its own cards, tagged with which child they came from. For each option the card gets
 * the pair (composite name, child name), then the matching child expands under that context,
 * repeated count times. The result concatenates the children's card lists in child order.
 */
package net.obdevex.tog_yks_cards.decks.card_property;

import com.ibm.icu.impl.Pair;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public class CompositeDeckProperty extends DeckProperty {
    private final List<DeckProperty> compositeProperties;

    public CompositeDeckProperty(String name, int count, List<DeckProperty> compositeProperties) {
        // Options are derived from the child names, so every option can be mapped back to a child
        // through getCompositeProperty during expansion.
        super(name, count, compositeProperties.stream().map(DeckProperty::getName).toList());
        this.compositeProperties = compositeProperties;
    }

    public CompositeDeckProperty(String name, int count, DeckProperty... compositeProperties) {
        this(name, count, List.of(compositeProperties));
    }

    public CompositeDeckProperty(String name, int count, DeckProperty compositeProperty) {
        this(name, count, List.of(compositeProperty));
    }

    public CompositeDeckProperty(String name, List<DeckProperty> compositeProperties) {
        this(name, 1, compositeProperties);
    }

    public CompositeDeckProperty(String name, DeckProperty... compositeProperties) {
        this(name, 1, List.of(compositeProperties));
    }

    public CompositeDeckProperty(String name, DeckProperty compositeProperty) {
        this(name, 1, List.of(compositeProperty));
    }

    public List<DeckProperty> getCompositeProperties() {
        return compositeProperties;
    }

    /**
     * Linear search returning the first child with that name, or null when none matches.
     */
    public DeckProperty getCompositeProperty(String name) {
        return compositeProperties.stream()
                .filter(property -> property.getName().equals(name))
                .findFirst()
                .orElse(null);
    }

    @Override
    public List<List<Pair<@NotNull String, @NotNull String>>> getCardProperties(List<@NotNull Pair<@NotNull String, @NotNull String>> otherProperties) {
        List<List<Pair<@NotNull String, @NotNull String>>> cardProperties = new ArrayList<>();

        for (String option : getOptions()) {
            List<Pair<@NotNull String, @NotNull String>> oneCardProperties = new ArrayList<>(otherProperties);

            oneCardProperties.add(Pair.of(getName(), option));

            // The pattern match also rejects null, so an option with no matching child adds no
            // cards. Example: composite "color" with children red (options a, b) and black (option
            // c), count 2, gives 4 red cards and then 2 black cards.
            if (getCompositeProperty(option) instanceof DeckProperty property) {
                for (int i = 0; i < getCount(); i++) {
                    // The child is expanded again on each pass, so each repetition gets freshly
                    // built lists.
                    cardProperties.addAll(property.getCardProperties(oneCardProperties));
                }
            }
        }

        return cardProperties;
    }
}
