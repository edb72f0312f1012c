// Stand-in for Minecraft's Tooltip (net.minecraft.client.gui.components): a widget's hover text (only the type is used).
package net.minecraft.client.gui.components;

public class Tooltip {
}
