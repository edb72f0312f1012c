/*
 * Supplies an extra model texture slot named "card_suit", built through reflection, for model
 * generation code to bind card textures to.
 */
package net.obdevex.tog_yks_cards.item;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

import net.minecraft.client.data.models.model.TextureSlot;

public class ModTextureSlots {
    public static final TextureSlot SUIT = create("card_suit");

    // TextureSlot's constructor is not public, so it is reached through reflection
    public static TextureSlot create(String string) {
        Constructor<TextureSlot> textureSlotConstructor = null;
        try {
            // Looks up the constructor that takes a slot name and a parent slot. If it is missing,
            // the exception is rethrown unchecked, so initializing SUIT fails at once.
            textureSlotConstructor = TextureSlot.class.getDeclaredConstructor(String.class, TextureSlot.class);
        } catch (NoSuchMethodException e) {
            throw new RuntimeException(e);
        }
        textureSlotConstructor.setAccessible(true);
        try {
            // Passes null as the parent slot.
            return textureSlotConstructor.newInstance(string, null);
        } catch (InstantiationException | IllegalAccessException | InvocationTargetException e) {
            throw new RuntimeException(e);
        }
    }
}
