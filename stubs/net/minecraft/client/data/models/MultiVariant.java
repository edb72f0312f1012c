// Stand-in for Minecraft's MultiVariant (net.minecraft.client.data.models): the model a block state shows, with its y rotation.
package net.minecraft.client.data.models;

import com.google.gson.JsonObject;

import java.util.function.UnaryOperator;

import net.minecraft.resources.Identifier;

/**
 * Holds a single model; Minecraft's MultiVariant is a weighted list of variants.
 */
public record MultiVariant(Identifier model, int yRot) {
    public MultiVariant with(UnaryOperator<MultiVariant> mutator) {
        return mutator.apply(this);
    }

    /** The variant as written in a block state file: {"model": "ns:block/x", "y": 90}. */
    public JsonObject toJson() {
        JsonObject json = new JsonObject();
        json.addProperty("model", model.toString());
        if (yRot != 0) json.addProperty("y", yRot);
        return json;
    }
}
