/*
 * Draws an item stack as a clickable GUI button that can show the card face down, and provides a
 * fluent builder for it. The builder gathers position, size, item offset, scale, tooltip,
 * narration and the face-down flag, then build creates the button and applies the tooltip. While
 * drawing, the button shifts and scales the pose only for the item, then restores it before
 * painting a hover highlight over the unscaled bounds.
 */
package net.obdevex.tog_yks_cards.client.widget;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.Tooltip;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.ItemStack;
import net.obdevex.tog_yks_cards.component.ModComponents;

import org.joml.Matrix3x2fStack;
import org.jspecify.annotations.Nullable;

@Environment(EnvType.CLIENT)
public class CardItemButton extends Button {
    private final ItemStack stack;
    private final float scale;
    private final int itemXOffset;
    private final int itemYOffset;
    /**
     * Read back by isFaceDown; when true, only the drawn copy is marked flipped.
     */
    private final boolean faceDown;

    public CardItemButton(int x, int y, ItemStack stack, int itemXOffset, int itemYOffset, float scale, int width, int height, Component component, OnPress onPress, CreateNarration createNarration, boolean faceDown) {
        super(x, y, width, height, component, onPress, createNarration);
        this.stack = stack;
        this.scale = scale;
        this.itemXOffset = itemXOffset;
        this.itemYOffset = itemYOffset;
        this.faceDown = faceDown;
    }

    protected void extractContents(GuiGraphicsExtractor guiGraphics, int mouseX, int mouseY, float partialTick) {
        Matrix3x2fStack pose = guiGraphics.pose();
        pose.pushMatrix();
        // Offsets are in screen pixels before scaling, because translate runs before scale; the
        // item is then drawn at the local origin.
        pose.translate(this.getX() + this.itemXOffset, this.getY() + this.itemYOffset);
        pose.scale(scale);
        if (!stack.isEmpty()) {
            // Works on a copy so setting the flipped component never changes the stack object held
            // by the button or passed in by its caller.
            ItemStack stack = this.stack.copy();
            if (faceDown) {
                stack.set(ModComponents.FLIPPED, true);
            }
            guiGraphics.item(stack, 0, 0);
            guiGraphics.itemDecorations(Minecraft.getInstance().font, stack, 0, 0);
        }

        // Popped before the highlight so the fill covers the button's real bounds, not the scaled
        // item area.
        pose.popMatrix();
        if (this.isHovered) {
            // ARGB colour with alpha 0x40, a faint white wash over the whole button.
            guiGraphics.fill(this.getX(), this.getY(), this.getX() + this.width, this.getY() + this.height, 0x40FFFFFF);
        }
    }

    public boolean isFaceDown() {
        return faceDown;
    }

    public static CardItemButton.Builder builder(Component component, ItemStack stack, OnPress onPress) {
        return new CardItemButton.Builder(component, stack, onPress);
    }

    @Environment(EnvType.CLIENT)
    public static class Builder {
        private final Component message;
        private final OnPress onPress;
        private @Nullable Tooltip tooltip;
        private int x;
        private int y;
        private int width = 16;
        private int height = 16;
        private int itemXOffset = 0;
        private int itemYOffset = 0;
        private float scale = 1f;
        private CreateNarration createNarration;
        /**
         * Buttons show the card face down unless faceDown(false) is called.
         */
        private boolean faceDown = true;
        private final ItemStack stack;

        public Builder(Component component, ItemStack stack, OnPress onPress) {
            this.createNarration = CardItemButton.DEFAULT_NARRATION;
            this.message = component;
            this.onPress = onPress;
            this.stack = stack;
        }

        public CardItemButton.Builder pos(int x, int y) {
            this.x = x;
            this.y = y;
            return this;
        }

        public CardItemButton.Builder width(int width) {
            this.width = width;
            return this;
        }

        public CardItemButton.Builder size(int width, int height) {
            this.width = width;
            this.height = height;
            return this;
        }

        public CardItemButton.Builder bounds(int x, int y, int width, int height) {
            return this.pos(x, y).size(width, height);
        }

        public CardItemButton.Builder itemOffset(int x, int y) {
           this.itemXOffset = x;
           this.itemYOffset = y;
           return this;
        }

        /**
         * Multiplies the size and offsets already set, so order matters: size(16, 16) then
         * scale(1.5f) gives 24 by 24, while calling size afterwards overwrites the scaled values.
         * Each compound assignment truncates to int, so a 16 width at 0.7f becomes 11, and calling
         * scale twice compounds the size while the stored scale keeps only the last value.
         */
        public CardItemButton.Builder scale(float scale) {
            this.scale = scale;
            this.width *= scale;
            this.height *= scale;
            itemXOffset *= scale;
            itemYOffset *= scale;
            return this;
        }

        public CardItemButton.Builder tooltip(@Nullable Tooltip tooltip) {
            this.tooltip = tooltip;
            return this;
        }

        public CardItemButton.Builder createNarration(CreateNarration createNarration) {
            this.createNarration = createNarration;
            return this;
        }

        public CardItemButton.Builder faceDown(boolean faceDown) {
            this.faceDown = faceDown;
            return this;
        }

        public CardItemButton build() {
            CardItemButton cardItemButton = new CardItemButton(this.x, this.y, stack, itemXOffset, itemYOffset, scale, this.width, this.height, this.message, this.onPress, this.createNarration, faceDown);
            cardItemButton.setTooltip(this.tooltip);
            return cardItemButton;
        }
    }
}
