// Stand-in for Minecraft's ShapedRecipeBuilder (net.minecraft.data.recipes): a crafting recipe with a pattern of keyed ingredients.
package net.minecraft.data.recipes;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import net.minecraft.world.level.ItemLike;

public class ShapedRecipeBuilder extends RecipeBuilder {
    private final JsonArray pattern = new JsonArray();
    private final JsonObject key = new JsonObject();

    ShapedRecipeBuilder(RecipeCategory category, ItemLike result, int count) {
        super("minecraft:crafting_shaped", category, result, count);
    }

    public ShapedRecipeBuilder pattern(String row) {
        pattern.add(row);
        return this;
    }

    /**
     * Redefining a symbol overwrites it here; the game's builder throws IllegalArgumentException.
     */
    public ShapedRecipeBuilder define(char symbol, ItemLike item) {
        key.addProperty(String.valueOf(symbol), id(item));
        return this;
    }

    @Override
    void addIngredients(JsonObject json) {
        json.add("pattern", pattern);
        json.add("key", key);
    }
}
