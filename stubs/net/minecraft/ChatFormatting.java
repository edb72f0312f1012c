// Stand-in for Minecraft's ChatFormatting (net.minecraft): text colours and styles.
package net.minecraft;

/**
 * Only GOLD here; Minecraft's enum lists every colour and style.
 */
public enum ChatFormatting {
    GOLD
}
