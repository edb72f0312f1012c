// Stand-in for Minecraft's RecipeCategory (net.minecraft.data.recipes): the recipe book category written into a recipe.
package net.minecraft.data.recipes;

public enum RecipeCategory {
    MISC
}
