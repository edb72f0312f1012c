// Stand-in for Minecraft's Recipe (net.minecraft.world.item.crafting): a recipe, here only a type for data generation.
package net.minecraft.world.item.crafting;

public interface Recipe<T> {
}
