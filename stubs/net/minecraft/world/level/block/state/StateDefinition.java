// Stand-in for Minecraft's StateDefinition (net.minecraft.world.level.block.state): a block's properties and its states, one object per value combination.
package net.minecraft.world.level.block.state;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.properties.Property;

public class StateDefinition<O, S> {
    private final Block owner;
    private final List<Property<?>> properties;
    private final Map<List<Object>, BlockState> states = new HashMap<>();

    private StateDefinition(O owner, List<Property<?>> properties) {
        // Unlike Minecraft's StateDefinition, which also serves fluids, this stub takes only a
        // Block owner; any other owner throws ClassCastException here.
        this.owner = (Block) owner;
        this.properties = List.copyOf(properties);
    }

    /** The state with each property at its first value. */
    @SuppressWarnings("unchecked")
    public S any() {
        return (S) state(properties.stream().map(p -> (Object) p.getPossibleValues().getFirst()).toList());
    }

    public List<Property<?>> getProperties() {
        return properties;
    }

    public Property<?> getProperty(String name) {
        return properties.stream().filter(p -> p.getName().equals(name)).findFirst().orElse(null);
    }

    /** The one state with these values (in property order); states are made as they are first asked for. */
    BlockState state(List<Object> values) {
        return states.computeIfAbsent(List.copyOf(values), v -> new BlockState(owner, this, v));
    }

    public static class Builder<O, S> {
        private final O owner;
        private final List<Property<?>> properties = new ArrayList<>();

        public Builder(O owner) {
            this.owner = owner;
        }

        public Builder<O, S> add(Property<?>... added) {
            for (Property<?> property : added) {
                if (properties.contains(property)) throw new IllegalArgumentException("Duplicate property " + property.getName());
                properties.add(property);
            }
            return this;
        }

        public StateDefinition<O, S> create() {
            return new StateDefinition<>(owner, properties);
        }
    }
}
