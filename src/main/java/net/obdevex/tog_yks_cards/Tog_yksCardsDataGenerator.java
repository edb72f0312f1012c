/*
 * Entry point for data generation, which fills one pack with model, item tag, block tag, recipe
 * and block loot table providers.
 */
package net.obdevex.tog_yks_cards;

import net.fabricmc.fabric.api.datagen.v1.DataGeneratorEntrypoint;
import net.fabricmc.fabric.api.datagen.v1.FabricDataGenerator;
import net.obdevex.tog_yks_cards.datagen.ModBlockLootTableProvider;
import net.obdevex.tog_yks_cards.datagen.ModBlockTagProvider;
import net.obdevex.tog_yks_cards.datagen.ModItemTagProvider;
import net.obdevex.tog_yks_cards.datagen.ModModelProvider;
import net.obdevex.tog_yks_cards.datagen.ModRecipeProvider;

public class Tog_yksCardsDataGenerator implements DataGeneratorEntrypoint {
	@Override
	public void onInitializeDataGenerator(FabricDataGenerator fabricDataGenerator) {
		// Every provider below is added to this single pack, so all of their output lands in one
		// generated resource set.
		FabricDataGenerator.Pack pack = fabricDataGenerator.createPack();
		pack.addProvider(ModModelProvider::new);
		pack.addProvider(ModItemTagProvider::new);
		pack.addProvider(ModBlockTagProvider::new);
		pack.addProvider(ModRecipeProvider::new);
		pack.addProvider(ModBlockLootTableProvider::new);
	}
}
