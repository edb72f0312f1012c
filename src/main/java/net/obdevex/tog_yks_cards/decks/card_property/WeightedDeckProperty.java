/*
 * A property whose options can appear unequally often. An option's card list is repeated count ×
 * weight times. Each constructor builds its own map covering every option. Given weights are kept,
 * and any option left out gets 1 or the supplied defaultWeight. getCardProperties then reads that
 * map during expansion.
 */
package net.obdevex.tog_yks_cards.decks.card_property;

import com.ibm.icu.impl.Pair;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.NotNull;

public class WeightedDeckProperty extends DeckProperty {
    private final Map<String, Integer> weights;

    public WeightedDeckProperty(String name, int count, List<String> options, Map<String, Integer> weights) {
        super(name, count, options);
        // Rebinds the parameter to a copy, so filling in defaults never mutates the caller's map,
        // and later changes to that map do not reach this property.
        weights = new HashMap<>(weights);
        for (String option : options) {
            if (!weights.containsKey(option)) weights.put(option, 1);
        }
        this.weights = weights;
    }

    public WeightedDeckProperty(String name, int count, List<String> options, int defaultWeight) {
        super(name, count, options);
        // Every option gets defaultWeight here; the containsKey check only matters when an option
        // is listed twice, and then one entry is kept.
        Map<String, Integer> weights = new HashMap<>();
        for (String option : options) {
            if (!weights.containsKey(option)) weights.put(option, defaultWeight);
        }
        this.weights = weights;
    }

    public WeightedDeckProperty(String name, int count, List<String> options, Map<String, Integer> weights, int defaultWeight) {
        super(name, count, options);
        weights = new HashMap<>(weights);
        for (String option : options) {
            if (!weights.containsKey(option)) weights.put(option, defaultWeight);
        }
        this.weights = weights;
    }

    public WeightedDeckProperty(String name, List<String> options, Map<String, Integer> weights) {
        super(name, options);
        weights = new HashMap<>(weights);
        for (String option : options) {
            if (!weights.containsKey(option)) weights.put(option, 1);
        }
        this.weights = weights;
    }

    public WeightedDeckProperty(String name, List<String> options, int defaultWeight) {
        super(name, options);
        Map<String, Integer> weights = new HashMap<>();
        for (String option : options) {
            if (!weights.containsKey(option)) weights.put(option, defaultWeight);
        }
        this.weights = weights;
    }

    public WeightedDeckProperty(String name, List<String> options, Map<String, Integer> weights, int defaultWeight) {
        super(name, options);
        weights = new HashMap<>(weights);
        for (String option : options) {
            if (!weights.containsKey(option)) weights.put(option, defaultWeight);
        }
        this.weights = weights;
    }

    @Override
    public List<List<Pair<@NotNull String, @NotNull String>>> getCardProperties(List<@NotNull Pair<@NotNull String, @NotNull String>> otherProperties) {
        // Reads the live map returned by getWeights, so changes made through that getter take
        // effect on the next expansion.
        Map<String, Integer> weights = getWeights();
        List<List<Pair<@NotNull String, @NotNull String>>> cardProperties = new ArrayList<>();

        for (String option : getOptions()) {
            List<Pair<@NotNull String, @NotNull String>> oneCardProperties = new ArrayList<>(otherProperties);

            oneCardProperties.add(Pair.of(getName(), option));

            for (int i = 0; i < getCount(); i++) {
                // The fallback of 1 only applies if the option was removed from the map after
                // construction. A weight of zero or below skips the inner loop, and that option
                // yields no cards.
                int weight = weights.getOrDefault(option, 1);
                for (int k = 0; k < weight; k++) {
                    // Example: options [red, gold], weights {gold: 3}, count 2: red gives 2
                    // entries and gold gives 6, 8 in all. Every entry for one option is the same
                    // list object.
                    cardProperties.add(oneCardProperties);
                }
            }
        }

        return cardProperties;
    }

    /**
     * Returns the internal map itself, not a copy.
     */
    public Map<String, Integer> getWeights() {
        return weights;
    }
}
