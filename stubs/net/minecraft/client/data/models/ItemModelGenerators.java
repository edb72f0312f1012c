// Stand-in for Minecraft's ItemModelGenerators (net.minecraft.client.data.models): the outputs for item model files and models.
package net.minecraft.client.data.models;

import com.google.gson.JsonObject;

import java.util.function.BiConsumer;

import net.minecraft.client.renderer.item.ItemModel;
import net.minecraft.resources.Identifier;
import net.minecraft.world.item.Item;

public class ItemModelGenerators {
    public final BiConsumer<Item, ItemModel.Unbaked> itemModelOutput;
    public final BiConsumer<Identifier, JsonObject> modelOutput;

    public ItemModelGenerators(BiConsumer<Item, ItemModel.Unbaked> itemModelOutput, BiConsumer<Identifier, JsonObject> modelOutput) {
        this.itemModelOutput = itemModelOutput;
        this.modelOutput = modelOutput;
    }
}
