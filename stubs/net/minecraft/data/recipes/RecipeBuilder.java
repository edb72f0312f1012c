// Stand-in for Minecraft's RecipeBuilder (net.minecraft.data.recipes): the common part of the recipe builders; save() registers the recipe under its result's id.
package net.minecraft.data.recipes;

import com.google.gson.JsonObject;

import java.util.Locale;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.data.worldgen.BootstrapContext;
import net.minecraft.resources.Identifier;
import net.minecraft.world.item.crafting.Recipe;
import net.minecraft.world.level.ItemLike;

public abstract class RecipeBuilder {
    private final String type;
    private final RecipeCategory category;
    private final Identifier result;
    private final int count;
    private String group;

    RecipeBuilder(String type, RecipeCategory category, ItemLike result, int count) {
        this.type = type;
        this.category = category;
        this.result = BuiltInRegistries.ITEM.getKey(result.asItem());
        this.count = count;
    }

    public RecipeBuilder group(String group) {
        this.group = group;
        return this;
    }

    /** Unlock advancements are not generated, so the criterion is not kept. */
    public RecipeBuilder unlockedBy(String name, Identifier criterion) {
        return this;
    }

    /**
     * Nothing is checked before saving; the game's builders throw when no unlock criterion was
     * given.
     */
    public void save(BootstrapContext<Recipe<?>> output) {
        JsonObject json = new JsonObject();
        json.addProperty("type", type);
        json.addProperty("category", category.name().toLowerCase(Locale.ROOT));
        if (group != null) json.addProperty("group", group);
        addIngredients(json);
        JsonObject resultJson = new JsonObject();
        resultJson.addProperty("id", result.toString());
        resultJson.addProperty("count", count);
        json.add("result", resultJson);
        output.register(result, new Built(json));
    }

    abstract void addIngredients(JsonObject json);

    static String id(ItemLike item) {
        return BuiltInRegistries.ITEM.getKey(item.asItem()).toString();
    }

    /** A saved recipe as its recipe file's JSON. */
    public record Built(JsonObject json) implements Recipe<Object> {
    }
}
