// Stand-in for Fabric API's FabricRecipeProvider (net.fabricmc.fabric.api.datagen.v1.provider): runs the RecipeProvider it creates and writes each recipe to data/<ns>/recipe/<path>.json.
package net.fabricmc.fabric.api.datagen.v1.provider;

import java.util.concurrent.CompletableFuture;

import net.fabricmc.fabric.api.datagen.v1.FabricPackOutput;
import net.minecraft.advancements.Advancement;
import net.minecraft.core.HolderLookup;
import net.minecraft.data.DataProvider;
import net.minecraft.data.recipes.RecipeBuilder;
import net.minecraft.data.recipes.RecipeProvider;
import net.minecraft.data.worldgen.BootstrapContext;
import net.minecraft.world.item.crafting.Recipe;

public abstract class FabricRecipeProvider implements DataProvider {
    private final FabricPackOutput packOutput;
    private final CompletableFuture<HolderLookup.Provider> registries;

    public FabricRecipeProvider(FabricPackOutput output, CompletableFuture<HolderLookup.Provider> registriesFuture) {
        this.packOutput = output;
        this.registries = registriesFuture;
    }

    /**
     * Recipes and advancements come through two BootstrapContext sinks here, where Fabric API's
     * method takes one RecipeOutput.
     */
    protected abstract RecipeProvider createRecipeProvider(HolderLookup.Provider provider, BootstrapContext<Recipe<?>> recipeOut, BootstrapContext<Advancement> advancementOut);

    @Override
    public void run() {
        // Unlock advancements are not generated.
        createRecipeProvider(registries.join(),
                (id, recipe) -> packOutput.writeJson("data", "recipe", id, ((RecipeBuilder.Built) recipe).json()),
                (id, advancement) -> { }
        ).buildRecipes();
    }
}
