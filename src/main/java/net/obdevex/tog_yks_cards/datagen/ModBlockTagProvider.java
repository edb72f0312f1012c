/*
 * Generates the GAME_MAT block tag, which groups the gold, iron and copper game mats in every
 * colour so that data and code can test for them with one tag. During data generation the base
 * tags provider calls addTags. addTags fetches the raw builder for the tag and passes it to a
 * helper, which turns each block into its registry id and appends it. The base class then writes
 * the finished builder out as a tag file.
 */
package net.obdevex.tog_yks_cards.datagen;

import java.util.concurrent.CompletableFuture;

import net.fabricmc.fabric.api.datagen.v1.FabricPackOutput;
import net.fabricmc.fabric.api.datagen.v1.provider.FabricTagsProvider;
import net.minecraft.core.HolderLookup;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.tags.TagBuilder;
import net.minecraft.world.level.block.Block;
import net.obdevex.tog_yks_cards.block.ModBlocks;
import net.obdevex.tog_yks_cards.tag.ModTags;

import org.jspecify.annotations.NonNull;

/**
 * It is bound to the block registry, so every id it adds must name a block, and its output goes
 * under block tags.
 */
public class ModBlockTagProvider extends FabricTagsProvider<Block> {
    public ModBlockTagProvider(FabricPackOutput output, CompletableFuture<HolderLookup.Provider> lookupProvider) {
        // Registries.BLOCK selects the registry whose tag directory and ids this provider uses.
        super(output, Registries.BLOCK, lookupProvider);
    }

    @Override
    protected void addTags(HolderLookup.@NonNull Provider wrapperLookup) {
        // getOrCreateRawBuilder returns the builder already kept for this tag key, or creates an
        // empty one, so any later call for GAME_MAT appends to the same list. The call lists 48
        // mats, 16 colours for each of three metals, and each becomes a required entry in the
        // order given.
        addBlocksToTag(getOrCreateRawBuilder(ModTags.Blocks.GAME_MAT),
                ModBlocks.WHITE_GOLD_GAME_MAT,
                ModBlocks.LIGHT_GRAY_GOLD_GAME_MAT,
                ModBlocks.GRAY_GOLD_GAME_MAT,
                ModBlocks.BLACK_GOLD_GAME_MAT,
                ModBlocks.BROWN_GOLD_GAME_MAT,
                ModBlocks.RED_GOLD_GAME_MAT,
                ModBlocks.ORANGE_GOLD_GAME_MAT,
                ModBlocks.YELLOW_GOLD_GAME_MAT,
                ModBlocks.LIME_GOLD_GAME_MAT,
                ModBlocks.GREEN_GOLD_GAME_MAT,
                ModBlocks.CYAN_GOLD_GAME_MAT,
                ModBlocks.LIGHT_BLUE_GOLD_GAME_MAT,
                ModBlocks.BLUE_GOLD_GAME_MAT,
                ModBlocks.PURPLE_GOLD_GAME_MAT,
                ModBlocks.MAGENTA_GOLD_GAME_MAT,
                ModBlocks.PINK_GOLD_GAME_MAT,
                ModBlocks.WHITE_IRON_GAME_MAT,
                ModBlocks.LIGHT_GRAY_IRON_GAME_MAT,
                ModBlocks.GRAY_IRON_GAME_MAT,
                ModBlocks.BLACK_IRON_GAME_MAT,
                ModBlocks.BROWN_IRON_GAME_MAT,
                ModBlocks.RED_IRON_GAME_MAT,
                ModBlocks.ORANGE_IRON_GAME_MAT,
                ModBlocks.YELLOW_IRON_GAME_MAT,
                ModBlocks.LIME_IRON_GAME_MAT,
                ModBlocks.GREEN_IRON_GAME_MAT,
                ModBlocks.CYAN_IRON_GAME_MAT,
                ModBlocks.LIGHT_BLUE_IRON_GAME_MAT,
                ModBlocks.BLUE_IRON_GAME_MAT,
                ModBlocks.PURPLE_IRON_GAME_MAT,
                ModBlocks.MAGENTA_IRON_GAME_MAT,
                ModBlocks.PINK_IRON_GAME_MAT,
                ModBlocks.WHITE_COPPER_GAME_MAT,
                ModBlocks.LIGHT_GRAY_COPPER_GAME_MAT,
                ModBlocks.GRAY_COPPER_GAME_MAT,
                ModBlocks.BLACK_COPPER_GAME_MAT,
                ModBlocks.BROWN_COPPER_GAME_MAT,
                ModBlocks.RED_COPPER_GAME_MAT,
                ModBlocks.ORANGE_COPPER_GAME_MAT,
                ModBlocks.YELLOW_COPPER_GAME_MAT,
                ModBlocks.LIME_COPPER_GAME_MAT,
                ModBlocks.GREEN_COPPER_GAME_MAT,
                ModBlocks.CYAN_COPPER_GAME_MAT,
                ModBlocks.LIGHT_BLUE_COPPER_GAME_MAT,
                ModBlocks.BLUE_COPPER_GAME_MAT,
                ModBlocks.PURPLE_COPPER_GAME_MAT,
                ModBlocks.MAGENTA_COPPER_GAME_MAT,
                ModBlocks.PINK_COPPER_GAME_MAT
        );
    }

    /**
     * Resolves each block to its id through BuiltInRegistries.BLOCK and appends it as a required
     * element. The blocks must already be registered when addTags runs, and an empty argument list
     * leaves the tag as it was.
     */
    private void addBlocksToTag(TagBuilder tag, Block... blocks) {
        for (Block block : blocks) {
            tag.addElement(BuiltInRegistries.BLOCK.getKey(block));
        }
    }
}
