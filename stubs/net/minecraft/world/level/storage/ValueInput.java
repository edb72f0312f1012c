// Stand-in for Minecraft's ValueInput (net.minecraft.world.level.storage): reads saved values from a CompoundTag through codecs.
package net.minecraft.world.level.storage;

import com.google.gson.JsonElement;
import com.mojang.serialization.Codec;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

import net.minecraft.nbt.CompoundTag;

public class ValueInput {
    private final CompoundTag tag;

    public ValueInput(CompoundTag tag) {
        this.tag = tag;
    }

    /** Empty when the key is absent or its value does not decode. */
    public <T> Optional<T> read(String key, Codec<T> codec) {
        if (!tag.json.has(key)) return Optional.empty();
        try {
            return Optional.of(codec.decode(tag.json.get(key)));
        } catch (RuntimeException e) {
            return Optional.empty();
        }
    }

    /** The list's entries that decode, in order; empty when the key is absent or not a list. */
    public <T> List<T> listOrEmpty(String key, Codec<T> codec) {
        List<T> list = new ArrayList<>();
        if (tag.json.has(key) && tag.json.get(key).isJsonArray()) {
            for (JsonElement entry : tag.json.getAsJsonArray(key)) {
                try {
                    list.add(codec.decode(entry));
                } catch (RuntimeException e) {
                    // an entry that does not decode is skipped
                }
            }
        }
        return list;
    }
}
