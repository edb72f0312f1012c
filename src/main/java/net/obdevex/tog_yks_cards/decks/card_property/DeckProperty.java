/*
 * The base property: a name, an ordered list of option values, and a repeat count. Expansion turns
 * it into card descriptions, each a list of (property name, value) pairs. Subclasses override the
 * context-taking getCardProperties to recurse into other properties. The base version simply
 * appends its own pair to the incoming context.
 */
package net.obdevex.tog_yks_cards.decks.card_property;

import com.ibm.icu.impl.Pair;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.jetbrains.annotations.NotNull;

public class DeckProperty {
    private final String name;
    private final List<String> options;
    private final int count;

    public DeckProperty(String name, int count, List<String> options) {
        this.name = name;
        // Stored as given, without copying; the varargs and single-option constructors instead
        // wrap their input in an immutable List.of.
        this.options = options;
        this.count = count;
    }

    public DeckProperty(String name, int count, String... options) {
        this.name = name;
        this.options = List.of(options);
        this.count = count;
    }

    public DeckProperty(String name, int count, String option) {
        this.name = name;
        this.options = List.of(option);
        this.count = count;
    }

    public DeckProperty(String name, List<String> options) {
        this(name, 1, options);
    }

    public DeckProperty(String name, String... options) {
        this(name, 1, options);
    }

    public DeckProperty(String name, String option) {
        this(name, 1, option);
    }

    public int getCount() {
        return count;
    }

    public String getName() {
        return name;
    }

    public List<String> getOptions() {
        return options;
    }

    /**
     * Drops repeated options; iteration order of the returned set is not the options' order.
     */
    public Set<String> getUniqueOptions() {
        return new HashSet<>(options);
    }

    /**
     * Root entry point: starts expansion from an empty context.
     */
    public List<List<Pair<@NotNull String, @NotNull String>>> getCardProperties() {
        return getCardProperties(new ArrayList<>());
    }

    public List<List<Pair<@NotNull String, @NotNull String>>> getCardProperties(List<@NotNull Pair<@NotNull String, @NotNull String>> otherProperties) {
        List<List<Pair<@NotNull String, @NotNull String>>> cardProperties = new ArrayList<>();

        for (String option : getOptions()) {
            List<Pair<@NotNull String, @NotNull String>> oneCardProperties = new ArrayList<>(otherProperties);

            oneCardProperties.add(Pair.of(getName(), option));

            for (int i = 0; i < getCount(); i++) {
                // The same list object is added count times, so those entries share one instance.
                // Example: "suit" with options [h, s] and count 2 gives [suit=h], [suit=h],
                // [suit=s], [suit=s].
                cardProperties.add(oneCardProperties);
            }
        }

        return cardProperties;
    }

    /**
     * Example: deck "uno", property "color" and option "red" give "item/deck/uno/color/red".
     */
    public String getTexturePath(String deckName, String option) {
        return "item/deck/" + deckName + "/" + getName() + "/" + option;
    }
}
