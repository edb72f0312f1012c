package net.obdevex.tog_yks_cards;

import net.fabricmc.api.ModInitializer;
import net.obdevex.tog_yks_cards.block.ModBlocks;
import net.obdevex.tog_yks_cards.blockentity.ModBlockEntities;
import net.obdevex.tog_yks_cards.client.menu.ModMenuTypes;
import net.obdevex.tog_yks_cards.compatibility.ModCompatibilities;
import net.obdevex.tog_yks_cards.component.ModComponents;
import net.obdevex.tog_yks_cards.item.ModItemTabs;
import net.obdevex.tog_yks_cards.item.ModItems;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Entry point for common (client and server) setup; MOD_ID also names the logger below.
 */
public class Tog_yksCards implements ModInitializer {
	public static final String MOD_ID = "tog_yks-cards";

	// This logger is used to write text to the console and the log file.
	// It is considered best practice to use your mod id as the logger's name.
	// That way, it's clear which mod wrote info, warnings, and errors.
	public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

	@Override
	public void onInitialize() {
		LOGGER.info("initializing tog_yks-cards");
		// Items and blocks are registered first so the components, block entities, tabs and menus
		// after them can refer to them.
		ModItems.registerItems();
		ModBlocks.registerBlocks();

		ModComponents.registerModComponents();
		ModCompatibilities.register();
		ModBlockEntities.registerBlockEntities();
		ModItemTabs.registerTabs();
		ModMenuTypes.registerMenuTypes();
		LOGGER.info("initialized tog_yks-cards");
	}
}
