// Stand-in for Minecraft's TooltipFlag (net.minecraft.world.item): tooltip options (none are read here).
package net.minecraft.world.item;

/**
 * No methods, unlike Minecraft's, which has isAdvanced.
 */
public interface TooltipFlag {
}
