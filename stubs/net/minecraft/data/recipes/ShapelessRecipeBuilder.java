// Stand-in for Minecraft's ShapelessRecipeBuilder (net.minecraft.data.recipes): a crafting recipe taking its ingredients in any arrangement.
package net.minecraft.data.recipes;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import net.minecraft.world.level.ItemLike;

public class ShapelessRecipeBuilder extends RecipeBuilder {
    private final JsonArray ingredients = new JsonArray();

    ShapelessRecipeBuilder(RecipeCategory category, ItemLike result) {
        super("minecraft:crafting_shapeless", category, result, 1);
    }

    public ShapelessRecipeBuilder requires(ItemLike item) {
        return requires(item, 1);
    }

    public ShapelessRecipeBuilder requires(ItemLike item, int count) {
        for (int i = 0; i < count; i++) ingredients.add(id(item));
        return this;
    }

    @Override
    void addIngredients(JsonObject json) {
        json.add("ingredients", ingredients);
    }
}
