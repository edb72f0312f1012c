/*
 * Generates two item tags during data generation: one lists the playing card items, and one lists
 * the items accepted as mat decorations. The decoration tag holds vanilla torches and lanterns
 * plus optional ids from another mod's namespace. addTags drives the whole file: it fetches the
 * raw builder for each tag key and passes it to overloaded helpers. The argument type picks the
 * overload, and that decides how each entry is stored. Item arguments are resolved to registry ids
 * and added as required entries, while Identifier arguments are added as optional ones that the
 * game skips if the id does not exist at load time.
 */
package net.obdevex.tog_yks_cards.datagen;

import java.util.concurrent.CompletableFuture;

import net.fabricmc.fabric.api.datagen.v1.FabricPackOutput;
import net.fabricmc.fabric.api.datagen.v1.provider.FabricTagsProvider;
import net.minecraft.core.HolderLookup;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.tags.TagBuilder;
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Items;
import net.obdevex.tog_yks_cards.item.ModItems;
import net.obdevex.tog_yks_cards.tag.ModTags;

import org.jetbrains.annotations.NotNull;
import org.jspecify.annotations.NonNull;

public class ModItemTagProvider extends FabricTagsProvider<Item> {
    public ModItemTagProvider(FabricPackOutput output, CompletableFuture<HolderLookup.Provider> lookupProvider) {
        super(output, Registries.ITEM, lookupProvider);
    }

    @Override
    protected void addTags(HolderLookup.@NonNull Provider wrapperLookup) {
        // The CARDS tag gets 28 required entries, all taken from ModItems: 16 colour cards
        // followed by 12 material and special cards.
        addItemsToTag(getOrCreateRawBuilder(ModTags.Items.CARDS),
                ModItems.BLACK_PLAYING_CARD,
                ModItems.BLUE_PLAYING_CARD,
                ModItems.BROWN_PLAYING_CARD,
                ModItems.CYAN_PLAYING_CARD,
                ModItems.GRAY_PLAYING_CARD,
                ModItems.GREEN_PLAYING_CARD,
                ModItems.LIGHT_BLUE_PLAYING_CARD,
                ModItems.LIGHT_GRAY_PLAYING_CARD,
                ModItems.LIME_PLAYING_CARD,
                ModItems.MAGENTA_PLAYING_CARD,
                ModItems.ORANGE_PLAYING_CARD,
                ModItems.PINK_PLAYING_CARD,
                ModItems.PURPLE_PLAYING_CARD,
                ModItems.RED_PLAYING_CARD,
                ModItems.WHITE_PLAYING_CARD,
                ModItems.YELLOW_PLAYING_CARD,
                ModItems.COPPER_PLAYING_CARD,
                ModItems.IRON_PLAYING_CARD,
                ModItems.GOLD_PLAYING_CARD,
                ModItems.DIAMOND_PLAYING_CARD,
                ModItems.NETHERITE_PLAYING_CARD,
                ModItems.AMETHYST_PLAYING_CARD,
                ModItems.EMERALD_PLAYING_CARD,
                ModItems.RESIN_PLAYING_CARD,
                ModItems.ECHO_PLAYING_CARD,
                ModItems.PREMIUM_PLAYING_CARD,
                ModItems.LUXURY_PLAYING_CARD,
                ModItems.UNO_PLAYING_CARD
        );

        // COPPER_LANTERN is a set that is picked first by waxed or weathering and then by
        // oxidation stage. That gives eight lantern variants, for 14 required ids in this call.
        // The second call below fetches the same key, so it reuses this builder and its entries
        // end up in the same tag.
        addItemsToTag(getOrCreateRawBuilder(ModTags.Items.DECORATIVE_MAT_ITEM),
                Items.TORCH,
                Items.SOUL_TORCH,
                Items.COPPER_TORCH,
                Items.REDSTONE_TORCH,
                Items.SOUL_LANTERN,
                Items.LANTERN,
                Items.COPPER_LANTERN.waxed().unaffected(),
                Items.COPPER_LANTERN.waxed().exposed(),
                Items.COPPER_LANTERN.waxed().oxidized(),
                Items.COPPER_LANTERN.waxed().weathered(),
                Items.COPPER_LANTERN.weathering().unaffected(),
                Items.COPPER_LANTERN.weathering().exposed(),
                Items.COPPER_LANTERN.weathering().oxidized(),
                Items.COPPER_LANTERN.weathering().weathered()
                );
        // Optional entries: skipped when Farmer's Delight is not installed
        addItemsToTag(getOrCreateRawBuilder(ModTags.Items.DECORATIVE_MAT_ITEM),
                Identifier.fromNamespaceAndPath("farmersdelight", "apple_pie"),
                Identifier.fromNamespaceAndPath("farmersdelight", "sweet_berry_cheesecake"),
                Identifier.fromNamespaceAndPath("farmersdelight", "chocolate_pie"),
                Identifier.fromNamespaceAndPath("farmersdelight", "roast_chicken_block"),
                Identifier.fromNamespaceAndPath("farmersdelight", "stuffed_pumpkin_block"),
                Identifier.fromNamespaceAndPath("farmersdelight", "honey_glazed_ham_block"),
                Identifier.fromNamespaceAndPath("farmersdelight", "shepherds_pie_block"),
                Identifier.fromNamespaceAndPath("farmersdelight", "gleaming_salad_block"),
                Identifier.fromNamespaceAndPath("farmersdelight", "rice_roll_medley_block")
        );
    }

    /**
     * Looks up each item's id in BuiltInRegistries.ITEM and adds it as a required entry. Because
     * the entries are required, the tag fails to load if one of these ids is ever missing. The
     * items must be registered before addTags runs.
     */
    private void addItemsToTag(TagBuilder tag, Item... items) {
        for (Item item : items) {
            tag.addElement(BuiltInRegistries.ITEM.getKey(item));
        }
    }

    /**
     * Adds each given tag by its location, so the contents of those tags are nested into this one
     * when the tag is loaded.
     */
    @SafeVarargs
    private void addTagToTag(TagBuilder tag, TagKey<@NotNull Item>... items) {
        for (TagKey<@NotNull Item> item : items) {
            tag.addTag(item.location());
        }
    }

    /**
     * This overload is chosen when the arguments are ids rather than Item objects. No registry
     * lookup happens here, so ids belonging to a mod that is absent during generation still go
     * into the file. addOptionalElement marks each entry so that a missing id is dropped instead
     * of failing the whole tag.
     */
    private void addItemsToTag(TagBuilder tag, Identifier... items) {
        for (Identifier item : items) {
            tag.addOptionalElement(item);
        }
    }

    private void addTagToTag(TagBuilder tag, Identifier... items) {
        for (Identifier item : items) {
            tag.addOptionalElement(item);
        }
    }
}
