// Stand-in for DataFixerUpper's Codec (com.mojang.serialization): encodes values to and decodes them from Gson JSON.
package com.mojang.serialization;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.mojang.serialization.codecs.PrimitiveCodec;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.function.Function;
import java.util.function.Predicate;

/**
 * Unlike DataFixerUpper's Codec, which encodes through any DynamicOps and reports failures as
 * DataResult errors, this stub reads and writes only Gson JSON and signals a bad input by
 * throwing.
 */
public interface Codec<A> {
    PrimitiveCodec<Boolean> BOOL = primitive("boolean", JsonPrimitive::isBoolean, JsonPrimitive::getAsBoolean, JsonPrimitive::new);
    PrimitiveCodec<Integer> INT = primitive("int", JsonPrimitive::isNumber, JsonPrimitive::getAsInt, JsonPrimitive::new);
    PrimitiveCodec<Float> FLOAT = primitive("float", JsonPrimitive::isNumber, JsonPrimitive::getAsFloat, JsonPrimitive::new);
    PrimitiveCodec<String> STRING = primitive("string", JsonPrimitive::isString, JsonPrimitive::getAsString, JsonPrimitive::new);

    JsonElement encode(A value);

    /** Throws IllegalStateException when the JSON does not fit. */
    A decode(JsonElement json);

    private static <A> PrimitiveCodec<A> primitive(String kind, Predicate<JsonPrimitive> is, Function<JsonPrimitive, A> read, Function<A, JsonElement> write) {
        return new PrimitiveCodec<>() {
            public JsonElement encode(A value) { return write.apply(value); }

            public A decode(JsonElement json) {
                if (!json.isJsonPrimitive() || !is.test(json.getAsJsonPrimitive())) throw new IllegalStateException("Not a " + kind + ": " + json);
                return read.apply(json.getAsJsonPrimitive());
            }
        };
    }

    private static <A> Codec<A> of(Function<A, JsonElement> encoder, Function<JsonElement, A> decoder) {
        return new Codec<>() {
            public JsonElement encode(A value) { return encoder.apply(value); }
            public A decode(JsonElement json) { return decoder.apply(json); }
        };
    }

    static <E> Codec<List<E>> list(Codec<E> element) {
        return of(list -> {
            JsonArray array = new JsonArray();
            list.forEach(e -> array.add(element.encode(e)));
            return array;
        }, json -> {
            if (!json.isJsonArray()) throw new IllegalStateException("Not a list: " + json);
            List<E> list = new ArrayList<>();
            json.getAsJsonArray().forEach(e -> list.add(element.decode(e)));
            return Collections.unmodifiableList(list);
        });
    }

    /** Keys are written as JSON object names, so the key codec must encode to a string. */
    static <K, V> Codec<Map<K, V>> unboundedMap(Codec<K> key, Codec<V> value) {
        return of(map -> {
            JsonObject object = new JsonObject();
            map.forEach((k, v) -> object.add(key.encode(k).getAsString(), value.encode(v)));
            return object;
        }, json -> {
            if (!json.isJsonObject()) throw new IllegalStateException("Not a map: " + json);
            Map<K, V> map = new LinkedHashMap<>();
            json.getAsJsonObject().entrySet().forEach(e -> map.put(key.decode(new JsonPrimitive(e.getKey())), value.decode(e.getValue())));
            return Collections.unmodifiableMap(map);
        });
    }

    default <B> Codec<B> xmap(Function<? super A, ? extends B> to, Function<? super B, ? extends A> from) {
        return of(value -> encode(from.apply(value)), json -> to.apply(decode(json)));
    }

    /** The value's map codec is chosen by its type, which is written under "type" beside its fields. */
    default <E> Codec<E> dispatch(Function<? super E, ? extends A> type, Function<? super A, ? extends MapCodec<? extends E>> codec) {
        MapCodec<A> typeField = fieldOf("type");
        return new MapCodec<E>() {
            @SuppressWarnings("unchecked")
            public void encode(E value, JsonObject into) {
                A t = type.apply(value);
                typeField.encode(t, into);
                ((MapCodec<E>) codec.apply(t)).encode(value, into);
            }

            public E decode(JsonObject from) {
                A t;
                try {
                    t = typeField.decode(from);
                } catch (RuntimeException e) {
                    throw new IllegalStateException("Bad type in " + from, e);
                }
                return codec.apply(t).decode(from);
            }
        }.codec();
    }

    default MapCodec<A> fieldOf(String name) {
        return new MapCodec<>() {
            public void encode(A value, JsonObject into) { into.add(name, Codec.this.encode(value)); }

            public A decode(JsonObject from) {
                if (!from.has(name)) throw new IllegalStateException("No key " + name + " in " + from);
                return Codec.this.decode(from.get(name));
            }
        };
    }

    /** The field is left out when it equals the default, and a missing field decodes to the default. */
    default MapCodec<A> optionalFieldOf(String name, A defaultValue) {
        return new MapCodec<>() {
            public void encode(A value, JsonObject into) { if (!Objects.equals(value, defaultValue)) into.add(name, Codec.this.encode(value)); }
            public A decode(JsonObject from) { return from.has(name) ? Codec.this.decode(from.get(name)) : defaultValue; }
        };
    }
}
