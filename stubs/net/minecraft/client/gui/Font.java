// Stand-in for Minecraft's Font (net.minecraft.client.gui): measures text, every character 6 pixels wide.
package net.minecraft.client.gui;

public class Font {
    public int width(String text) {
        // A fixed 6 pixels per character, unlike Minecraft's proportional font.
        return text.length() * 6;
    }
}
