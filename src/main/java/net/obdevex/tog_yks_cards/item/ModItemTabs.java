/*
 * Registers one creative-menu tab that groups this mod's cardboxes, card holders, game mats, chips
 * and coins. All the work happens in a static field initializer, so registration takes place the
 * first time the class is loaded. The tab's icon and contents are supplied as lambdas, which the
 * game calls later when it shows the tab rather than at registration time. ModBlocks and ModItems
 * must already hold their entries by the time those lambdas run.
 */
package net.obdevex.tog_yks_cards.item;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.world.item.CreativeModeTab;
import net.obdevex.tog_yks_cards.block.ModBlocks;

/**
 * Holds no instance state; its only job is the static registration below and a hook that triggers
 * it.
 */
public class ModItemTabs {
    /**
     * Registered under the id "tog_yks-cards:tog_yks-cards" in the top row at column 0. The
     * builder's result is passed straight to Registry.register, and the same tab object is kept in
     * CARDS_TAB for other code to reference.
     */
    public static final CreativeModeTab CARDS_TAB = Registry.register(BuiltInRegistries.CREATIVE_MODE_TAB, Identifier.fromNamespaceAndPath("tog_yks-cards", "tog_yks-cards"), CreativeModeTab.builder(CreativeModeTab.Row.TOP, 0)
            .icon(() -> ModBlocks.RED_CARDBOX.asItem().getDefaultInstance())
            .title(Component.translatable("creativeTab.tog_yks-cards"))
            .displayItems((itemDisplayParameters, entries) -> {
                // The sixteen dye-colour cardboxes come first, in the fixed colour order that the
                // mat and chip groups repeat. After them come the material and special variants.
                entries.accept(ModBlocks.WHITE_CARDBOX);
                entries.accept(ModBlocks.LIGHT_GRAY_CARDBOX);
                entries.accept(ModBlocks.GRAY_CARDBOX);
                entries.accept(ModBlocks.BLACK_CARDBOX);
                entries.accept(ModBlocks.BROWN_CARDBOX);
                entries.accept(ModBlocks.RED_CARDBOX);
                entries.accept(ModBlocks.ORANGE_CARDBOX);
                entries.accept(ModBlocks.YELLOW_CARDBOX);
                entries.accept(ModBlocks.LIME_CARDBOX);
                entries.accept(ModBlocks.GREEN_CARDBOX);
                entries.accept(ModBlocks.CYAN_CARDBOX);
                entries.accept(ModBlocks.LIGHT_BLUE_CARDBOX);
                entries.accept(ModBlocks.BLUE_CARDBOX);
                entries.accept(ModBlocks.PURPLE_CARDBOX);
                entries.accept(ModBlocks.MAGENTA_CARDBOX);
                entries.accept(ModBlocks.PINK_CARDBOX);
                entries.accept(ModBlocks.COPPER_CARDBOX);
                entries.accept(ModBlocks.IRON_CARDBOX);
                entries.accept(ModBlocks.GOLD_CARDBOX);
                entries.accept(ModBlocks.DIAMOND_CARDBOX);
                entries.accept(ModBlocks.NETHERITE_CARDBOX);
                entries.accept(ModBlocks.AMETHYST_CARDBOX);
                entries.accept(ModBlocks.EMERALD_CARDBOX);
                entries.accept(ModBlocks.RESIN_CARDBOX);
                entries.accept(ModBlocks.ECHO_CARDBOX);
                entries.accept(ModBlocks.PREMIUM_CARDBOX);
                entries.accept(ModBlocks.LUXURY_CARDBOX);
                entries.accept(ModBlocks.UNO_CARDBOX);

                // Holders are added by iterating the collection, so their number and order follow
                // CARD_HOLDERS. If it is empty, no holders appear and the mats follow directly
                // after the cardboxes.
                for (ModBlocks.CardHolderData data : ModBlocks.CARD_HOLDERS) {
                    entries.accept(data.cardHolder());
                }

                // Gold mats come in the same sixteen-colour order as the cardboxes. The iron and
                // copper groups below repeat that order, so each colour lines up across the three
                // groups.
                entries.accept(ModBlocks.WHITE_GOLD_GAME_MAT);
                entries.accept(ModBlocks.LIGHT_GRAY_GOLD_GAME_MAT);
                entries.accept(ModBlocks.GRAY_GOLD_GAME_MAT);
                entries.accept(ModBlocks.BLACK_GOLD_GAME_MAT);
                entries.accept(ModBlocks.BROWN_GOLD_GAME_MAT);
                entries.accept(ModBlocks.RED_GOLD_GAME_MAT);
                entries.accept(ModBlocks.ORANGE_GOLD_GAME_MAT);
                entries.accept(ModBlocks.YELLOW_GOLD_GAME_MAT);
                entries.accept(ModBlocks.LIME_GOLD_GAME_MAT);
                entries.accept(ModBlocks.GREEN_GOLD_GAME_MAT);
                entries.accept(ModBlocks.CYAN_GOLD_GAME_MAT);
                entries.accept(ModBlocks.LIGHT_BLUE_GOLD_GAME_MAT);
                entries.accept(ModBlocks.BLUE_GOLD_GAME_MAT);
                entries.accept(ModBlocks.PURPLE_GOLD_GAME_MAT);
                entries.accept(ModBlocks.MAGENTA_GOLD_GAME_MAT);
                entries.accept(ModBlocks.PINK_GOLD_GAME_MAT);

                // The iron mat group, in the same colour order as the gold mats above.
                entries.accept(ModBlocks.WHITE_IRON_GAME_MAT);
                entries.accept(ModBlocks.LIGHT_GRAY_IRON_GAME_MAT);
                entries.accept(ModBlocks.GRAY_IRON_GAME_MAT);
                entries.accept(ModBlocks.BLACK_IRON_GAME_MAT);
                entries.accept(ModBlocks.BROWN_IRON_GAME_MAT);
                entries.accept(ModBlocks.RED_IRON_GAME_MAT);
                entries.accept(ModBlocks.ORANGE_IRON_GAME_MAT);
                entries.accept(ModBlocks.YELLOW_IRON_GAME_MAT);
                entries.accept(ModBlocks.LIME_IRON_GAME_MAT);
                entries.accept(ModBlocks.GREEN_IRON_GAME_MAT);
                entries.accept(ModBlocks.CYAN_IRON_GAME_MAT);
                entries.accept(ModBlocks.LIGHT_BLUE_IRON_GAME_MAT);
                entries.accept(ModBlocks.BLUE_IRON_GAME_MAT);
                entries.accept(ModBlocks.PURPLE_IRON_GAME_MAT);
                entries.accept(ModBlocks.MAGENTA_IRON_GAME_MAT);
                entries.accept(ModBlocks.PINK_IRON_GAME_MAT);

                // The copper mat group, which closes the mat section in the same colour order.
                entries.accept(ModBlocks.WHITE_COPPER_GAME_MAT);
                entries.accept(ModBlocks.LIGHT_GRAY_COPPER_GAME_MAT);
                entries.accept(ModBlocks.GRAY_COPPER_GAME_MAT);
                entries.accept(ModBlocks.BLACK_COPPER_GAME_MAT);
                entries.accept(ModBlocks.BROWN_COPPER_GAME_MAT);
                entries.accept(ModBlocks.RED_COPPER_GAME_MAT);
                entries.accept(ModBlocks.ORANGE_COPPER_GAME_MAT);
                entries.accept(ModBlocks.YELLOW_COPPER_GAME_MAT);
                entries.accept(ModBlocks.LIME_COPPER_GAME_MAT);
                entries.accept(ModBlocks.GREEN_COPPER_GAME_MAT);
                entries.accept(ModBlocks.CYAN_COPPER_GAME_MAT);
                entries.accept(ModBlocks.LIGHT_BLUE_COPPER_GAME_MAT);
                entries.accept(ModBlocks.BLUE_COPPER_GAME_MAT);
                entries.accept(ModBlocks.PURPLE_COPPER_GAME_MAT);
                entries.accept(ModBlocks.MAGENTA_COPPER_GAME_MAT);
                entries.accept(ModBlocks.PINK_COPPER_GAME_MAT);

                // The sixteen chips come from ModItems rather than ModBlocks, and in the same
                // colour order as the blocks.
                entries.accept(ModItems.WHITE_CHIP);
                entries.accept(ModItems.LIGHT_GRAY_CHIP);
                entries.accept(ModItems.GRAY_CHIP);
                entries.accept(ModItems.BLACK_CHIP);
                entries.accept(ModItems.BROWN_CHIP);
                entries.accept(ModItems.RED_CHIP);
                entries.accept(ModItems.ORANGE_CHIP);
                entries.accept(ModItems.YELLOW_CHIP);
                entries.accept(ModItems.LIME_CHIP);
                entries.accept(ModItems.GREEN_CHIP);
                entries.accept(ModItems.CYAN_CHIP);
                entries.accept(ModItems.LIGHT_BLUE_CHIP);
                entries.accept(ModItems.BLUE_CHIP);
                entries.accept(ModItems.PURPLE_CHIP);
                entries.accept(ModItems.MAGENTA_CHIP);
                entries.accept(ModItems.PINK_CHIP);
                // The three coins follow the chips as the last entries in the tab, ordered copper,
                // iron, gold.
                entries.accept(ModItems.COPPER_COIN);
                entries.accept(ModItems.IRON_COIN);
                entries.accept(ModItems.GOLD_COIN);
            })
            .build());

    /**
     * Intentionally empty: calling it only forces class loading so CARDS_TAB's static
     * initializer runs. Adding registration work here would run after the tab already exists.
     */
    public static void registerTabs() {

    }
}
