/*
 * Declares item and block tag keys under the mod's namespace, grouped by registry in the nested
 * Items and Blocks classes. The keys only name tags; which items or blocks belong to each comes
 * from tag data, not from this code.
 */
package net.obdevex.tog_yks_cards.tag;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;

public class ModTags {
    public static class Items {
        public static final TagKey<Item> CARDS = createTag("cards");
        public static final TagKey<Item> DECORATIVE_MAT_ITEM = createTag("decorative_mat_item");

        /**
         * Builds a key in the item registry, so "cards" becomes tog_yks-cards:cards.
         */
        private static TagKey<Item> createTag(String name) {
            return TagKey.create(Registries.ITEM, Identifier.fromNamespaceAndPath("tog_yks-cards", name));
        }
    }

    public static class Blocks {
        public static final TagKey<Block> GAME_MAT = createTag("game_mat");

        private static TagKey<Block> createTag(String name) {
            return TagKey.create(Registries.BLOCK, Identifier.fromNamespaceAndPath("tog_yks-cards", name));
        }
    }
}
