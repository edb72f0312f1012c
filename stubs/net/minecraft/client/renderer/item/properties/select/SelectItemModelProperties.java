// Stand-in for Minecraft's SelectItemModelProperties (net.minecraft.client.renderer.item.properties.select): the ids of the select property types.
package net.minecraft.client.renderer.item.properties.select;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.resources.Identifier;

public class SelectItemModelProperties {
    /**
     * Starts empty here; the game fills it with its built-in property types.
     */
    public static final Map<Identifier, SelectItemModelProperty.Type<?, ?>> ID_MAPPER = new HashMap<>();

    public static Identifier getId(SelectItemModelProperty.Type<?, ?> type) {
        for (Map.Entry<Identifier, SelectItemModelProperty.Type<?, ?>> entry : ID_MAPPER.entrySet()) {
            if (entry.getValue() == type) return entry.getKey();
        }
        throw new IllegalStateException("Unregistered select item model property type " + type);
    }
}
