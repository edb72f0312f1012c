/*
 * Builds the block loot tables that the data generator writes out for the game mat blocks, which
 * come in gold, iron and copper variants for each colour. The Fabric data-generation run builds
 * this provider with the pack output and a future of registry lookups, then calls generate(). In
 * generate(), each dropSelf call registers a table that drops the block's own item when the block
 * is broken.
 */
package net.obdevex.tog_yks_cards.datagen;

import java.util.concurrent.CompletableFuture;

import net.fabricmc.fabric.api.datagen.v1.FabricPackOutput;
import net.fabricmc.fabric.api.datagen.v1.provider.FabricBlockLootSubProvider;
import net.minecraft.core.HolderLookup;
import net.obdevex.tog_yks_cards.block.ModBlocks;

import org.jspecify.annotations.NonNull;

public class ModBlockLootTableProvider extends FabricBlockLootSubProvider {
    /**
     * Both arguments go straight to the base provider, which owns the registry lookup and the
     * writing of the table files.
     */
    public ModBlockLootTableProvider(FabricPackOutput dataOutput, CompletableFuture<HolderLookup.Provider> registryLookup) {
        super(dataOutput, registryLookup);
    }

    /**
     * The base provider calls this while it builds its tables. A mat block that is left out of
     * these calls gets no loot table and drops nothing when broken.
     */
    public void generate() {
        // The calls run gold mats first, then iron, then copper. Within each metal they follow the
        // colour list, and the order does not change the generated files.
        dropSelf(ModBlocks.RED_GOLD_GAME_MAT);
        dropSelf(ModBlocks.WHITE_GOLD_GAME_MAT);
        dropSelf(ModBlocks.LIGHT_GRAY_GOLD_GAME_MAT);
        dropSelf(ModBlocks.GRAY_GOLD_GAME_MAT);
        dropSelf(ModBlocks.BLACK_GOLD_GAME_MAT);
        dropSelf(ModBlocks.BROWN_GOLD_GAME_MAT);
        dropSelf(ModBlocks.RED_GOLD_GAME_MAT);
        dropSelf(ModBlocks.ORANGE_GOLD_GAME_MAT);
        dropSelf(ModBlocks.YELLOW_GOLD_GAME_MAT);
        dropSelf(ModBlocks.LIME_GOLD_GAME_MAT);
        dropSelf(ModBlocks.GREEN_GOLD_GAME_MAT);
        dropSelf(ModBlocks.CYAN_GOLD_GAME_MAT);
        dropSelf(ModBlocks.LIGHT_BLUE_GOLD_GAME_MAT);
        dropSelf(ModBlocks.BLUE_GOLD_GAME_MAT);
        dropSelf(ModBlocks.PURPLE_GOLD_GAME_MAT);
        dropSelf(ModBlocks.MAGENTA_GOLD_GAME_MAT);
        dropSelf(ModBlocks.PINK_GOLD_GAME_MAT);
        dropSelf(ModBlocks.RED_IRON_GAME_MAT);
        dropSelf(ModBlocks.WHITE_IRON_GAME_MAT);
        dropSelf(ModBlocks.LIGHT_GRAY_IRON_GAME_MAT);
        dropSelf(ModBlocks.GRAY_IRON_GAME_MAT);
        dropSelf(ModBlocks.BLACK_IRON_GAME_MAT);
        dropSelf(ModBlocks.BROWN_IRON_GAME_MAT);
        dropSelf(ModBlocks.RED_IRON_GAME_MAT);
        dropSelf(ModBlocks.ORANGE_IRON_GAME_MAT);
        dropSelf(ModBlocks.YELLOW_IRON_GAME_MAT);
        dropSelf(ModBlocks.LIME_IRON_GAME_MAT);
        dropSelf(ModBlocks.GREEN_IRON_GAME_MAT);
        dropSelf(ModBlocks.CYAN_IRON_GAME_MAT);
        dropSelf(ModBlocks.LIGHT_BLUE_IRON_GAME_MAT);
        dropSelf(ModBlocks.BLUE_IRON_GAME_MAT);
        dropSelf(ModBlocks.PURPLE_IRON_GAME_MAT);
        dropSelf(ModBlocks.MAGENTA_IRON_GAME_MAT);
        dropSelf(ModBlocks.PINK_IRON_GAME_MAT);
        dropSelf(ModBlocks.RED_COPPER_GAME_MAT);
        dropSelf(ModBlocks.WHITE_COPPER_GAME_MAT);
        dropSelf(ModBlocks.LIGHT_GRAY_COPPER_GAME_MAT);
        dropSelf(ModBlocks.GRAY_COPPER_GAME_MAT);
        dropSelf(ModBlocks.BLACK_COPPER_GAME_MAT);
        dropSelf(ModBlocks.BROWN_COPPER_GAME_MAT);
        dropSelf(ModBlocks.RED_COPPER_GAME_MAT);
        dropSelf(ModBlocks.ORANGE_COPPER_GAME_MAT);
        dropSelf(ModBlocks.YELLOW_COPPER_GAME_MAT);
        dropSelf(ModBlocks.LIME_COPPER_GAME_MAT);
        dropSelf(ModBlocks.GREEN_COPPER_GAME_MAT);
        dropSelf(ModBlocks.CYAN_COPPER_GAME_MAT);
        dropSelf(ModBlocks.LIGHT_BLUE_COPPER_GAME_MAT);
        dropSelf(ModBlocks.BLUE_COPPER_GAME_MAT);
        dropSelf(ModBlocks.PURPLE_COPPER_GAME_MAT);
        dropSelf(ModBlocks.MAGENTA_COPPER_GAME_MAT);
        dropSelf(ModBlocks.PINK_COPPER_GAME_MAT);
    }

    /**
     * The data generator uses this string to identify the provider among those added to the same
     * pack, for example in its log and cache entries.
     */
    @Override
    public @NonNull String getName() {
        return "ModBlockLootTableProvider";
    }
}
