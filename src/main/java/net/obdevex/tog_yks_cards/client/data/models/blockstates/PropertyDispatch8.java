package net.obdevex.tog_yks_cards.client.data.models.blockstates;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.world.level.block.state.properties.Property;

/**
 * Property dispatch over eight block state properties, one more than the vanilla dispatches go
 * up to. Each select gives the value for one combination of the eight property values; a later
 * select for the same combination replaces the earlier one.
 */
public class PropertyDispatch8<V, P1 extends Comparable<P1>, P2 extends Comparable<P2>, P3 extends Comparable<P3>, P4 extends Comparable<P4>, P5 extends Comparable<P5>, P6 extends Comparable<P6>, P7 extends Comparable<P7>, P8 extends Comparable<P8>> {
    /**
     * The properties are kept in the order given, and that order fixes the order of the parts in
     * every variant key.
     */
    private final Property<P1> property1;
    private final Property<P2> property2;
    private final Property<P3> property3;
    private final Property<P4> property4;
    private final Property<P5> property5;
    private final Property<P6> property6;
    private final Property<P7> property7;
    private final Property<P8> property8;

    /**
     * Keyed the way a block state file names a variant, e.g. "connected_n=true,connected_e=false,...",
     * in the order the properties were given and the selects were made.
     */
    private final Map<String, V> entries = new LinkedHashMap<>();

    public PropertyDispatch8(Property<P1> property1, Property<P2> property2, Property<P3> property3, Property<P4> property4, Property<P5> property5, Property<P6> property6, Property<P7> property7, Property<P8> property8) {
        this.property1 = property1;
        this.property2 = property2;
        this.property3 = property3;
        this.property4 = property4;
        this.property5 = property5;
        this.property6 = property6;
        this.property7 = property7;
        this.property8 = property8;
    }

    /**
     * Every key names all eight properties. A combination that is never selected gets no variant.
     * Returns this so selects can be chained.
     */
    public PropertyDispatch8<V, P1, P2, P3, P4, P5, P6, P7, P8> select(P1 value1, P2 value2, P3 value3, P4 value4, P5 value5, P6 value6, P7 value7, P8 value8, V value) {
        String key = String.join(",",
                entry(property1, value1),
                entry(property2, value2),
                entry(property3, value3),
                entry(property4, value4),
                entry(property5, value5),
                entry(property6, value6),
                entry(property7, value7),
                entry(property8, value8)
        );
        // A repeated key replaces its value. A LinkedHashMap keeps a replaced key in its first
        // position, so the order of variants does not change.
        entries.put(key, value);
        return this;
    }

    /**
     * This is the live map, so a caller that changes it changes the dispatch.
     */
    public Map<String, V> getEntries() {
        return entries;
    }

    private static <T extends Comparable<T>> String entry(Property<T> property, T value) {
        // The value goes through the property's own name for it, e.g. a boolean property gives
        // "connected_n=true".
        return property.getName() + "=" + property.getName(value);
    }
}
