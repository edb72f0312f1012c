/*
 * Registers five item data components under the tog_yks-cards namespace as static fields, each
 * with a codec so its value is saved with the item stack. Registration runs during class
 * initialization, so the empty registerModComponents only needs to be called once early to force
 * that; reading any field does the same.
 */
package net.obdevex.tog_yks_cards.component;

import com.mojang.serialization.Codec;

import java.util.List;
import java.util.Map;

import net.minecraft.core.Registry;
import net.minecraft.core.component.DataComponentType;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.world.item.ItemStack;

import org.jetbrains.annotations.NotNull;

public class ModComponents {
    public static final @NotNull DataComponentType<@NotNull Boolean> OPEN = Registry.register(
            BuiltInRegistries.DATA_COMPONENT_TYPE,
            Identifier.fromNamespaceAndPath("tog_yks-cards", "open"),
            DataComponentType.<Boolean>builder()
                    .persistent(Codec.BOOL)
                    .build()
    );

    public static final @NotNull DataComponentType<@NotNull Boolean> EMPTY = Registry.register(
            BuiltInRegistries.DATA_COMPONENT_TYPE,
            Identifier.fromNamespaceAndPath("tog_yks-cards", "empty"),
            DataComponentType.<Boolean>builder()
                    .persistent(Codec.BOOL)
                    .build()
    );

    /**
     * A free-form string-to-string map; keys and values are not checked here.
     */
    public static final @NotNull DataComponentType<@NotNull Map<@NotNull String, @NotNull String>> CARD_DATA = Registry.register(
            BuiltInRegistries.DATA_COMPONENT_TYPE,
            Identifier.fromNamespaceAndPath("tog_yks-cards", "card_data"),
            DataComponentType.<Map<String, String>>builder()
                    .persistent(Codec.unboundedMap(Codec.STRING,Codec.STRING))
                    .build()
    );

    /**
     * Nests whole item stacks inside a stack, encoded with the standard ItemStack codec.
     */
    public static final @NotNull DataComponentType<@NotNull List<ItemStack>> CARDS = Registry.register(
            BuiltInRegistries.DATA_COMPONENT_TYPE,
            Identifier.fromNamespaceAndPath("tog_yks-cards", "cards"),
            DataComponentType.<List<ItemStack>>builder()
                    .persistent(Codec.list(ItemStack.CODEC))
                    .build()
    );

    /**
     * CardItemButton sets this to true on a drawing copy to show a card face down.
     */
    public static final @NotNull DataComponentType<@NotNull Boolean> FLIPPED = Registry.register(
            BuiltInRegistries.DATA_COMPONENT_TYPE,
            Identifier.fromNamespaceAndPath("tog_yks-cards", "flipped"),
            DataComponentType.<Boolean>builder()
                    .persistent(Codec.BOOL)
                    .build()
    );

    public static void registerModComponents() {

    }

    /**
     * Looks up any registered component type by full identifier, including other mods' ones; the
     * wildcard type means callers must cast.
     */
    public static DataComponentType<?> getComponent(Identifier id) {
        return BuiltInRegistries.DATA_COMPONENT_TYPE.getValue(id);
    }

}
