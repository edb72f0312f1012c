// Stand-in for Minecraft's Registry (net.minecraft.core): ids to values in registration order, with a name codec.
package net.minecraft.core;

import com.mojang.serialization.Codec;

import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;

public class Registry<T> implements Iterable<T> {
    private final ResourceKey<? extends Registry<T>> key;
    private final Identifier defaultKey;
    private final Map<Identifier, T> byId = new LinkedHashMap<>();
    private final Map<T, Identifier> byValue = new IdentityHashMap<>();

    /** defaultKey (may be null) is answered by getKey for unknown values, its value by getValue for unknown ids. */
    public Registry(ResourceKey<? extends Registry<T>> key, Identifier defaultKey) {
        this.key = key;
        this.defaultKey = defaultKey;
    }

    public static <V, T extends V> T register(Registry<V> registry, Identifier id, T value) {
        if (registry.byId.containsKey(id)) throw new IllegalStateException("Duplicate id " + id + " in " + registry.key.identifier());
        registry.byId.put(id, value);
        registry.byValue.put(value, id);
        registry.onRegister(value);
        return value;
    }

    public static <V, T extends V> T register(Registry<V> registry, ResourceKey<V> key, T value) {
        return register(registry, key.identifier(), value);
    }

    /** Called after each registration. */
    protected void onRegister(T value) {
    }

    public Identifier getKey(T value) {
        return byValue.getOrDefault(value, defaultKey);
    }

    public T getValue(Identifier id) {
        T value = byId.get(id);
        return value != null || defaultKey == null ? value : byId.get(defaultKey);
    }

    public boolean containsKey(Identifier id) {
        return byId.containsKey(id);
    }

    /** Encodes a value as its id string; decoding an unknown id throws IllegalStateException. */
    public Codec<T> byNameCodec() {
        return Codec.STRING.xmap(name -> {
            Identifier id = Identifier.parse(name);
            if (!byId.containsKey(id)) throw new IllegalStateException("Unknown id " + id + " in " + key.identifier());
            return byId.get(id);
        }, value -> {
            Identifier id = byValue.get(value);
            if (id == null) throw new IllegalStateException("Unregistered value " + value + " in " + key.identifier());
            return id.toString();
        });
    }

    @Override
    public Iterator<T> iterator() {
        return byId.values().iterator();
    }
}
