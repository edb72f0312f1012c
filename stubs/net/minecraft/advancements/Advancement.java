// Stand-in for Minecraft's Advancement (net.minecraft.advancements): only a type for data generation here.
package net.minecraft.advancements;

public class Advancement {
}
