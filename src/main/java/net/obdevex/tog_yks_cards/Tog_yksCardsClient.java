/*
 * Client-side setup, and it runs only in the client environment. It registers item model
 * properties, deck layers for each listed deck and renderers. It then binds the card-select menu
 * type to its screen.
 */
package net.obdevex.tog_yks_cards;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.client.gui.screens.MenuScreens;
import net.obdevex.tog_yks_cards.client.menu.ModMenuTypes;
import net.obdevex.tog_yks_cards.client.menu.screen.CardSelectScreen;
import net.obdevex.tog_yks_cards.client.render.ModRenderers;
import net.obdevex.tog_yks_cards.decks.DeckPropertyLayers;
import net.obdevex.tog_yks_cards.decks.ModDecks;
import net.obdevex.tog_yks_cards.property.ModItemModelProperties;

@Environment(EnvType.CLIENT)
public class Tog_yksCardsClient implements ClientModInitializer {
	@Override
	public void onInitializeClient() {
		ModItemModelProperties.registerModProperties();
		// Layers are registered only for the decks passed here, so a deck left off this list gets
		// no layers from this call.
		DeckPropertyLayers.registerDeckLayers(ModDecks.BLACK_PLAYING_CARDS, ModDecks.BLUE_PLAYING_CARDS, ModDecks.BROWN_PLAYING_CARDS, ModDecks.CYAN_PLAYING_CARDS, ModDecks.GRAY_PLAYING_CARDS, ModDecks.GREEN_PLAYING_CARDS, ModDecks.LIGHT_BLUE_PLAYING_CARDS, ModDecks.LIGHT_GRAY_PLAYING_CARDS, ModDecks.LIME_PLAYING_CARDS, ModDecks.MAGENTA_PLAYING_CARDS, ModDecks.ORANGE_PLAYING_CARDS, ModDecks.PINK_PLAYING_CARDS, ModDecks.PURPLE_PLAYING_CARDS, ModDecks.RED_PLAYING_CARDS, ModDecks.WHITE_PLAYING_CARDS, ModDecks.YELLOW_PLAYING_CARDS, ModDecks.COPPER_PLAYING_CARDS, ModDecks.IRON_PLAYING_CARDS, ModDecks.GOLD_PLAYING_CARDS, ModDecks.DIAMOND_PLAYING_CARDS, ModDecks.NETHERITE_PLAYING_CARDS, ModDecks.AMETHYST_PLAYING_CARDS, ModDecks.EMERALD_PLAYING_CARDS, ModDecks.RESIN_PLAYING_CARDS, ModDecks.ECHO_PLAYING_CARDS, ModDecks.PREMIUM_PLAYING_CARDS, ModDecks.LUXURY_PLAYING_CARDS, ModDecks.UNO);

		ModRenderers.registerRenderers();
		// When the server opens a CARD_SELECT menu for a player, the client builds a
		// CardSelectScreen through this constructor reference.
		MenuScreens.register(ModMenuTypes.CARD_SELECT, CardSelectScreen::new);
	}
}
