// Stand-in for Minecraft's Component (net.minecraft.network.chat): a piece of chat text, literal or translatable.
package net.minecraft.network.chat;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.ChatFormatting;

public final class Component {
    private final String text;
    private final List<ChatFormatting> styles = new ArrayList<>();

    private Component(String text) {
        this.text = text;
    }

    public static Component literal(String text) {
        return new Component(text);
    }

    /** No language files are loaded, so the text of a translatable component is its key. */
    public static Component translatable(String key) {
        return new Component(key);
    }

    public static Component empty() {
        return literal("");
    }

    public Component withStyle(ChatFormatting style) {
        styles.add(style);
        return this;
    }

    public List<ChatFormatting> getStyles() {
        return styles;
    }

    public String getString() {
        return text;
    }

    @Override
    public String toString() {
        return text;
    }
}
