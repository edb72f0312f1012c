// Stand-in for Minecraft's ItemModel (net.minecraft.client.renderer.item): only its unbaked form, as an item model file holds it.
package net.minecraft.client.renderer.item;

import com.google.gson.JsonObject;

public interface ItemModel {
    @FunctionalInterface
    interface Unbaked {
        /** The model as written in an item model file, e.g. {"type": "minecraft:model", "model": "ns:item/x"}. */
        JsonObject toJson();
    }
}
