/*
 * Keeps a client-side map from each deck property object to a TextureSlot named after that
 * property, so that models can find the texture layer for a property. The registration methods
 * walk a property tree. A depending property gets its own slot and then registers the property it
 * depends on. A composite property gets no slot itself, only its children do. Entries are keyed by
 * the property object, and a later registration replaces an earlier one. getLayer returns null for
 * any property that was never registered.
 */
package net.obdevex.tog_yks_cards.decks;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.client.data.models.model.TextureSlot;
import net.obdevex.tog_yks_cards.decks.card_property.CompositeDeckProperty;
import net.obdevex.tog_yks_cards.decks.card_property.DeckProperty;
import net.obdevex.tog_yks_cards.decks.card_property.DependingDeckProperty;

@Environment(EnvType.CLIENT)
public class DeckPropertyLayers {
    private static final Map<DeckProperty, TextureSlot> LAYERS = new HashMap<>();

    public static TextureSlot getLayer(DeckProperty property) {
        return LAYERS.get(property);
    }

    /**
     * Only the property passed in gets the suffix, because its depended property and composite
     * children go through the unsuffixed overload. Example: depending property "rank" with suffix
     * "_overlay" gets slot "rank_overlay", while its depended "suit" gets plain "suit".
     */
    public static void registerLayer(DeckProperty property, String suffix) {
        if (property instanceof DependingDeckProperty dependingDeckProperty) {
            LAYERS.put(property, TextureSlot.create(property.getName() + suffix));
            registerLayer(dependingDeckProperty.getDependedProperty());
        } else if (property instanceof CompositeDeckProperty compositeProperty) {
            registerLayers(compositeProperty.getCompositeProperties());
        } else {
            LAYERS.put(property, TextureSlot.create(property.getName() + suffix));
        }
    }

    public static void registerLayer(DeckProperty property) {
        if (property instanceof DependingDeckProperty dependingDeckProperty) {
            LAYERS.put(property, TextureSlot.create(property.getName()));
            registerLayer(dependingDeckProperty.getDependedProperty());
        } else if (property instanceof CompositeDeckProperty compositeProperty) {
            registerLayers(compositeProperty.getCompositeProperties());
        } else {
            LAYERS.put(property, TextureSlot.create(property.getName()));
        }
    }

    public static void registerLayers(List<DeckProperty> properties) {
        for (DeckProperty property : properties) {
            registerLayer(property);
        }
    }

    public static void registerLayers(DeckProperty... properties) {
        registerLayers(List.of(properties));
    }

    /**
     * For a depending root, the depended property is registered twice: once by registerLayer's own
     * recursion and once on the next line. The second put replaces the entry with a slot of the
     * same name.
     */
    public static void registerDeckLayers(List<Deck> decks) {
        for (Deck deck : decks) {
            DeckProperty property = deck.getProperty();
            if (property instanceof DependingDeckProperty dependingDeckProperty) {
                registerLayer(property);
                registerLayer(dependingDeckProperty.getDependedProperty());
            } else if (property instanceof CompositeDeckProperty compositeProperty) {
                registerLayers(compositeProperty.getCompositeProperties());
            } else {
                registerLayer(property);
            }
        }
    }

    public static void registerDeckLayers(Deck... decks) {
        registerDeckLayers(List.of(decks));
    }
}
