// Stand-in for Minecraft's PropertyDispatch (net.minecraft.client.data.models.blockstates): a value for each selected combination of block state property values.
package net.minecraft.client.data.models.blockstates;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.StringJoiner;

import net.minecraft.client.data.models.MultiVariant;
import net.minecraft.world.level.block.state.properties.Property;

public abstract class PropertyDispatch<V> {
    private final List<Property<?>> properties;
    private final Map<String, V> entries = new LinkedHashMap<>();

    PropertyDispatch(Property<?>... properties) {
        this.properties = List.of(properties);
    }

    public static <T1 extends Comparable<T1>, T2 extends Comparable<T2>> C2<MultiVariant, T1, T2> initial(Property<T1> p1, Property<T2> p2) {
        return new C2<>(p1, p2);
    }

    public static <T1 extends Comparable<T1>, T2 extends Comparable<T2>, T3 extends Comparable<T3>, T4 extends Comparable<T4>> C4<MultiVariant, T1, T2, T3, T4> initial(Property<T1> p1, Property<T2> p2, Property<T3> p3, Property<T4> p4) {
        return new C4<>(p1, p2, p3, p4);
    }

    public static <T1 extends Comparable<T1>, T2 extends Comparable<T2>, T3 extends Comparable<T3>, T4 extends Comparable<T4>, T5 extends Comparable<T5>> C5<MultiVariant, T1, T2, T3, T4, T5> initial(Property<T1> p1, Property<T2> p2, Property<T3> p3, Property<T4> p4, Property<T5> p5) {
        return new C5<>(p1, p2, p3, p4, p5);
    }

    /** Keyed like a block state file variant: "prop=value,prop2=value". */
    public Map<String, V> getEntries() {
        return entries;
    }

    /**
     * A repeated selection silently replaces the earlier value, and combinations never selected go
     * unreported; Minecraft's dispatch throws when a selection is already defined, and its
     * generator fails on states that no entry covers.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    void put(V value, Object... values) {
        StringJoiner key = new StringJoiner(",");
        for (int i = 0; i < values.length; i++) {
            Property property = properties.get(i);
            key.add(property.getName() + "=" + property.getName((Comparable) values[i]));
        }
        entries.put(key.toString(), value);
    }

    public static class C2<V, T1 extends Comparable<T1>, T2 extends Comparable<T2>> extends PropertyDispatch<V> {
        C2(Property<T1> p1, Property<T2> p2) {
            super(p1, p2);
        }

        public C2<V, T1, T2> select(T1 v1, T2 v2, V value) {
            put(value, v1, v2);
            return this;
        }
    }

    public static class C4<V, T1 extends Comparable<T1>, T2 extends Comparable<T2>, T3 extends Comparable<T3>, T4 extends Comparable<T4>> extends PropertyDispatch<V> {
        C4(Property<T1> p1, Property<T2> p2, Property<T3> p3, Property<T4> p4) {
            super(p1, p2, p3, p4);
        }

        public C4<V, T1, T2, T3, T4> select(T1 v1, T2 v2, T3 v3, T4 v4, V value) {
            put(value, v1, v2, v3, v4);
            return this;
        }
    }

    public static class C5<V, T1 extends Comparable<T1>, T2 extends Comparable<T2>, T3 extends Comparable<T3>, T4 extends Comparable<T4>, T5 extends Comparable<T5>> extends PropertyDispatch<V> {
        C5(Property<T1> p1, Property<T2> p2, Property<T3> p3, Property<T4> p4, Property<T5> p5) {
            super(p1, p2, p3, p4, p5);
        }

        public C5<V, T1, T2, T3, T4, T5> select(T1 v1, T2 v2, T3 v3, T4 v4, T5 v5, V value) {
            put(value, v1, v2, v3, v4, v5);
            return this;
        }
    }
}
