// Stand-in for DataFixerUpper's MapCodec (com.mojang.serialization): encodes a value as fields of a Gson JSON object.
package com.mojang.serialization;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.function.Function;

/**
 * Unlike DataFixerUpper's MapCodec, which works through DynamicOps and a RecordBuilder and reports
 * DataResult errors, this stub reads and writes a Gson JsonObject directly.
 */
public abstract class MapCodec<A> {
    public abstract void encode(A value, JsonObject into);

    public abstract A decode(JsonObject from);

    /** Writes no fields and always decodes to the given value. */
    public static <A> MapCodec<A> unit(A value) {
        return new MapCodec<>() {
            public void encode(A ignored, JsonObject into) {}
            public A decode(JsonObject from) { return value; }
        };
    }

    public Codec<A> codec() {
        return new Codec<>() {
            public JsonElement encode(A value) {
                JsonObject object = new JsonObject();
                MapCodec.this.encode(value, object);
                return object;
            }

            public A decode(JsonElement json) {
                if (!json.isJsonObject()) throw new IllegalStateException("Not a map: " + json);
                return MapCodec.this.decode(json.getAsJsonObject());
            }
        };
    }

    public <O> RecordCodecBuilder<O, A> forGetter(Function<O, A> getter) {
        return new RecordCodecBuilder<>(this, getter);
    }
}
