/*
 * Constructs Game, then checks what the mod's own namespace holds afterwards: the deck count, how
 * many items, data component types and block entity types it owns, that its menu and creative tab
 * registry entries are the same objects the mod keeps in static fields, and the tab and card
 * holder counts.
 */
package net.obdevex.tog_yks_cards;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.obdevex.tog_yks_cards.block.ModBlocks;
import net.obdevex.tog_yks_cards.client.menu.ModMenuTypes;
import net.obdevex.tog_yks_cards.decks.ModDecks;
import net.obdevex.tog_yks_cards.item.ModItemTabs;

import org.junit.jupiter.api.Test;

class StartTest {
    /**
     * Walks every value of the registry, looks up its key and counts those whose namespace is the
     * mod id, so entries from minecraft or any other mod are left out.
     */
    private static <T> long ours(Registry<T> registry) {
        long n = 0;
        for (T value : registry) if (registry.getKey(value).getNamespace().equals(Tog_yksCards.MOD_ID)) n++;
        return n;
    }

    private static Identifier id(String path) {
        return Identifier.fromNamespaceAndPath(Tog_yksCards.MOD_ID, path);
    }

    @Test
    void everythingRegistersAndOnlyLoadedModsAreHooked() {
        // The instance is not kept; each assertion below reads static registries and fields.
        new Game();
        assertEquals(28, ModDecks.decks.size());
        assertEquals(163, ours(BuiltInRegistries.ITEM));
        assertEquals(5, ours(BuiltInRegistries.DATA_COMPONENT_TYPE));
        assertEquals(5, ours(BuiltInRegistries.BLOCK_ENTITY_TYPE));
        assertSame(ModMenuTypes.CARD_SELECT, BuiltInRegistries.MENU.getValue(id("card_select")));
        // The tab is registered with the mod id as its path as well, so its identifier is the mod
        // id twice.
        assertSame(ModItemTabs.CARDS_TAB, BuiltInRegistries.CREATIVE_MODE_TAB.getValue(id(Tog_yksCards.MOD_ID)));
        // 28 boxes, 12 holders, 48 mats, 16 chips and 3 coins.
        assertEquals(107, ModItemTabs.CARDS_TAB.getDisplayItems().size());
        // Neither compatibility mod is loaded, so only the mod's own 12 holders are there.
        assertEquals(12, ModBlocks.CARD_HOLDERS.size());
    }
}
