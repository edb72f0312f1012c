// Stand-in for Minecraft's EnumProperty (net.minecraft.world.level.block.state.properties): a block state property over enum constants.
package net.minecraft.world.level.block.state.properties;

import java.util.List;
import java.util.Locale;

import net.minecraft.util.StringRepresentable;

public final class EnumProperty<E extends Enum<E>> extends Property<E> {
    private final List<E> values;

    private EnumProperty(String name, Class<E> valueClass, List<E> values) {
        super(name, valueClass);
        this.values = values;
    }

    public static <E extends Enum<E>> EnumProperty<E> create(String name, Class<E> valueClass) {
        return new EnumProperty<>(name, valueClass, List.of(valueClass.getEnumConstants()));
    }

    @SafeVarargs
    public static <E extends Enum<E>> EnumProperty<E> create(String name, Class<E> valueClass, E... values) {
        return new EnumProperty<>(name, valueClass, List.of(values));
    }

    @Override
    public List<E> getPossibleValues() {
        return values;
    }

    @Override
    public String getName(E value) {
        // Minecraft's EnumProperty accepts only StringRepresentable enums; this stub accepts any
        // enum and names the others by their lowercased constant name.
        return value instanceof StringRepresentable s ? s.getSerializedName() : value.name().toLowerCase(Locale.ROOT);
    }
}
