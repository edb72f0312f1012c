// Stand-in for Minecraft's GuiGraphicsExtractor (net.minecraft.client.gui): keeps what a screen draws as a list of records.
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.world.item.ItemStack;

import org.joml.Matrix3x2f;
import org.joml.Matrix3x2fStack;

public class GuiGraphicsExtractor {
    /** kind is "fill", "gradient", "item" (stack set) or "text" (text set); the corners are in the pose's space. */
    public record Drawn(String kind, Matrix3x2f pose, int x0, int y0, int x1, int y1, int color, ItemStack stack, Component text) {
    }

    public final List<Drawn> drawn = new ArrayList<>();
    private final Matrix3x2fStack pose = new Matrix3x2fStack(16);

    public Matrix3x2fStack pose() {
        return pose;
    }

    private void add(String kind, int x0, int y0, int x1, int y1, int color, ItemStack stack, Component text) {
        drawn.add(new Drawn(kind, new Matrix3x2f(pose), x0, y0, x1, y1, color, stack, text));
    }

    public void fill(int x0, int y0, int x1, int y1, int color) {
        add("fill", x0, y0, x1, y1, color, null, null);
    }

    public void fillGradient(int x0, int y0, int x1, int y1, int colorFrom, int colorTo) {
        // Only colorFrom is kept; Minecraft draws a gradient from colorFrom to colorTo.
        add("gradient", x0, y0, x1, y1, colorFrom, null, null);
    }

    public void text(Font font, Component text, int x, int y, int color) {
        add("text", x, y, x, y + 9, color, null, text);
    }

    public void item(ItemStack stack, int x, int y) {
        add("item", x, y, x + 16, y + 16, -1, stack.copy(), null);
    }

    /** Draws the count of a stack of more than one, at the slot's bottom right. */
    public void itemDecorations(Font font, ItemStack stack, int x, int y) {
        if (stack.getCount() != 1) {
            String count = String.valueOf(stack.getCount());
            text(font, Component.literal(count), x + 19 - 2 - font.width(count), y + 6 + 3, -1);
        }
    }
}
