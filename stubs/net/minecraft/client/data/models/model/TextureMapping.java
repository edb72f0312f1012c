// Stand-in for Minecraft's TextureMapping (net.minecraft.client.data.models.model): the texture given to each slot of a model.
package net.minecraft.client.data.models.model;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.client.resources.model.sprite.Material;

public class TextureMapping {
    private final Map<TextureSlot, Material> slots = new HashMap<>();

    public TextureMapping put(TextureSlot slot, Material material) {
        slots.put(slot, material);
        return this;
    }

    public TextureMapping copyAndUpdate(TextureSlot slot, Material material) {
        TextureMapping copy = new TextureMapping();
        copy.slots.putAll(slots);
        return copy.put(slot, material);
    }

    /**
     * Reads only the slot itself; Minecraft's get also falls back through the slot's parents.
     */
    Material get(TextureSlot slot) {
        return slots.get(slot);
    }
}
