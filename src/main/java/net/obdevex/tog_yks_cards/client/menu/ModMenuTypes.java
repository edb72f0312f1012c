package net.obdevex.tog_yks_cards.client.menu;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.world.inventory.MenuType;

/**
 * Static holder for the mod's menu types; each field registers itself when this class is first
 * initialized.
 */
public class ModMenuTypes {
    /**
     * This runs once, when the class is first initialized, and registers the id
     * tog_yks-cards:card_select.
     */
    public static final MenuType<SelectCardMenu> CARD_SELECT = Registry.register(BuiltInRegistries.MENU, Identifier.fromNamespaceAndPath("tog_yks-cards", "card_select"), new MenuType<>(SelectCardMenu::new));

    /**
     * Empty on purpose: calling it forces this class to load and so registers the menu types.
     */
    public static void registerMenuTypes() {
    }
}
