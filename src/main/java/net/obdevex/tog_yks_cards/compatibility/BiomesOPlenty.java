package net.obdevex.tog_yks_cards.compatibility;

import java.util.List;

import net.obdevex.tog_yks_cards.block.ModBlocks;

/**
 * Hook for card holders tied to Biomes O' Plenty; the list is left unchanged.
 */
public class BiomesOPlenty {
    public static void addCardHolders(List<ModBlocks.CardHolderData> cardHolders) {
        // No card holders are added for this mod yet.
    }
}
