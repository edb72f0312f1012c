// Stand-in for Minecraft's Property (net.minecraft.world.level.block.state.properties): a named block state property with its values.
package net.minecraft.world.level.block.state.properties;

import java.util.List;
import java.util.Optional;

public abstract class Property<T extends Comparable<T>> {
    private final String name;
    private final Class<T> valueClass;

    protected Property(String name, Class<T> valueClass) {
        this.name = name;
        this.valueClass = valueClass;
    }

    public String getName() {
        return name;
    }

    public Class<T> getValueClass() {
        return valueClass;
    }

    /** All values in order; the first is the value of a block's first state. */
    public abstract List<T> getPossibleValues();

    /** The value as written in block state files, e.g. "north", "true", "3". */
    public abstract String getName(T value);

    public Optional<T> getValue(String valueName) {
        return getPossibleValues().stream().filter(v -> getName(v).equals(valueName)).findFirst();
    }

    @Override
    public String toString() {
        return name + getPossibleValues();
    }
}
