// Stand-in for Minecraft's ValueOutput (net.minecraft.world.level.storage): writes saved values into a CompoundTag through codecs.
package net.minecraft.world.level.storage;

import com.google.gson.JsonArray;
import com.mojang.serialization.Codec;

import net.minecraft.nbt.CompoundTag;

public class ValueOutput {
    private final CompoundTag tag;

    public ValueOutput(CompoundTag tag) {
        this.tag = tag;
    }

    public <T> void store(String key, Codec<T> codec, T value) {
        tag.json.add(key, codec.encode(value));
    }

    /** A list stored under key at once; entries are added to it as they come. */
    public <T> TypedOutputList<T> list(String key, Codec<T> codec) {
        JsonArray array = new JsonArray();
        tag.json.add(key, array);
        return new TypedOutputList<>(codec, array);
    }

    public void discard(String key) {
        tag.json.remove(key);
    }

    public static class TypedOutputList<T> {
        private final Codec<T> codec;
        private final JsonArray array;

        TypedOutputList(Codec<T> codec, JsonArray array) {
            this.codec = codec;
            this.array = array;
        }

        public void add(T value) {
            array.add(codec.encode(value));
        }

        public boolean isEmpty() {
            return array.isEmpty();
        }
    }
}
