// Stand-in for Minecraft's ModelTemplate (net.minecraft.client.data.models.model): writes models with a parent and the textures of its required slots.
package net.minecraft.client.data.models.model;

import com.google.gson.JsonObject;

import java.util.List;
import java.util.Optional;
import java.util.function.BiConsumer;

import net.minecraft.client.resources.model.sprite.Material;
import net.minecraft.resources.Identifier;

public class ModelTemplate {
    private final Optional<Identifier> model;
    private final List<TextureSlot> requiredSlots;

    // No template here has a suffix; create() takes the full model id.
    public ModelTemplate(Optional<Identifier> model, Optional<String> suffix, TextureSlot... requiredSlots) {
        this.model = model;
        this.requiredSlots = List.of(requiredSlots);
    }

    /** Writes {"parent": ..., "textures": {slot: texture}} as model id and returns id. */
    public Identifier create(Identifier id, TextureMapping textures, BiConsumer<Identifier, JsonObject> output) {
        JsonObject json = new JsonObject();
        model.ifPresent(parent -> json.addProperty("parent", parent.toString()));
        JsonObject texturesJson = new JsonObject();
        for (TextureSlot slot : requiredSlots) {
            Material material = textures.get(slot);
            if (material == null) throw new IllegalStateException("Missing texture " + slot.getId() + " for model " + id);
            texturesJson.addProperty(slot.getId(), material.texture().toString());
        }
        if (!texturesJson.isEmpty()) json.add("textures", texturesJson);
        output.accept(id, json);
        return id;
    }
}
