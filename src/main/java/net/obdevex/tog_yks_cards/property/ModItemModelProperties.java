/*
 * Binds the mod's select item model property types to identifiers so that item model JSON can
 * refer to them by id, such as "tog_yks-cards:flipped". The class is marked client-only, matching
 * the client renderer types it uses.
 */
package net.obdevex.tog_yks_cards.property;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.client.renderer.item.properties.select.SelectItemModelProperties;
import net.minecraft.resources.Identifier;

@Environment(EnvType.CLIENT)
public class ModItemModelProperties {
	public static final Identifier DECK_SELECT_PROPERTY_ID = Identifier.fromNamespaceAndPath("tog_yks-cards", "deck_select");
	public static final Identifier OPEN_PROPERTY_ID = Identifier.fromNamespaceAndPath("tog_yks-cards", "open");
	public static final Identifier EMPTY_PROPERTY_ID = Identifier.fromNamespaceAndPath("tog_yks-cards", "empty");
	public static final Identifier HAS_PROPERTY_ID = Identifier.fromNamespaceAndPath("tog_yks-cards", "has");
	public static final Identifier FLIPPED_PROPERTY_ID = Identifier.fromNamespaceAndPath("tog_yks-cards", "flipped");

	/**
	 * Has to run before item models are decoded, since ID_MAPPER is what turns a property id in
	 * model JSON into its Type. Each id is put once, paired with the TYPE of its matching record.
	 */
	public static void registerModProperties() {
		SelectItemModelProperties.ID_MAPPER.put(DECK_SELECT_PROPERTY_ID, DeckSelectProperty.TYPE);
		SelectItemModelProperties.ID_MAPPER.put(OPEN_PROPERTY_ID, OpenProperty.TYPE);
		SelectItemModelProperties.ID_MAPPER.put(EMPTY_PROPERTY_ID, EmptyProperty.TYPE);
		SelectItemModelProperties.ID_MAPPER.put(HAS_PROPERTY_ID, HasProperty.TYPE);
		SelectItemModelProperties.ID_MAPPER.put(FLIPPED_PROPERTY_ID, FlippedProperty.TYPE);
	}
}
