/*
 * When called, checks for each supported optional mod and, if it is loaded, logs that and lets its
 * compatibility class add entries to the shared card holder list.
 */
package net.obdevex.tog_yks_cards.compatibility;

import net.fabricmc.loader.api.FabricLoader;
import net.obdevex.tog_yks_cards.Tog_yksCards;
import net.obdevex.tog_yks_cards.block.ModBlocks;

public class ModCompatibilities {
    public static void register() {
        if (FabricLoader.getInstance().isModLoaded("biomesoplenty")) {
            Tog_yksCards.LOGGER.info("Biomes O' Plenty found, adding cardholders.");
            BiomesOPlenty.addCardHolders(ModBlocks.CARD_HOLDERS);
        }
        if (FabricLoader.getInstance().isModLoaded("promenade")) {
            Tog_yksCards.LOGGER.info("Promenade found, adding cardholders.");
            Promenade.addCardHolders(ModBlocks.CARD_HOLDERS);
        }
    }
}
