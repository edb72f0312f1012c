// Stand-in for Minecraft's TooltipDisplay (net.minecraft.world.item.component): which tooltip parts are shown.
package net.minecraft.world.item.component;

/**
 * No fields, unlike Minecraft's record.
 */
public record TooltipDisplay() {
}
