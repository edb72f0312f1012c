// Stand-in for Minecraft's RecipeProvider (net.minecraft.data.recipes): buildRecipes() saves recipes made with shaped/shapeless into output.
package net.minecraft.data.recipes;

import net.minecraft.advancements.Advancement;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.data.worldgen.BootstrapContext;
import net.minecraft.resources.Identifier;
import net.minecraft.world.item.crafting.Recipe;
import net.minecraft.world.level.ItemLike;

public abstract class RecipeProvider {
    protected final BootstrapContext<Recipe<?>> output;

    /**
     * advancementOut is dropped here, so no recipe unlock advancements are written, unlike the
     * game's provider.
     */
    public RecipeProvider(BootstrapContext<Recipe<?>> recipeOut, BootstrapContext<Advancement> advancementOut) {
        this.output = recipeOut;
    }

    public abstract void buildRecipes();

    protected ShapelessRecipeBuilder shapeless(RecipeCategory category, ItemLike result) {
        return new ShapelessRecipeBuilder(category, result);
    }

    protected ShapedRecipeBuilder shaped(RecipeCategory category, ItemLike result, int count) {
        return new ShapedRecipeBuilder(category, result, count);
    }

    protected String getHasName(ItemLike item) {
        return "has_" + BuiltInRegistries.ITEM.getKey(item.asItem()).getPath();
    }

    /** The unlock criterion "has this item", given as the item's id. */
    protected Identifier has(ItemLike item) {
        return BuiltInRegistries.ITEM.getKey(item.asItem());
    }
}
