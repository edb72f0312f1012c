/*
 * Writes the block-state files, block models and item model definitions for the mod's card boxes,
 * card holders, card piles, game mats, playing cards, chips and coins during data generation. The
 * two overridden entry points pass fixed lists of blocks and items to varargs helpers, and each
 * helper loops and calls a generator for a single block or item. The block generators first write
 * textured models from the shared ModelTemplate constants. They then write a dispatch table that
 * maps every combination of the block's state properties to one of those models, turned about Y
 * for facing. The card box, card pile and mat item definitions write no models and only point at
 * model ids that the block generators wrote, so those blocks must appear in both entry points.
 * Card items build nested select models by recursing through their deck's property tree and
 * writing one model per leaf option.
 */
package net.obdevex.tog_yks_cards.datagen;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Objects;
import java.util.Optional;
import java.util.Set;

import net.fabricmc.fabric.api.client.datagen.v1.provider.FabricModelProvider;
import net.fabricmc.fabric.api.datagen.v1.FabricPackOutput;
import net.minecraft.client.data.models.BlockModelGenerators;
import net.minecraft.client.data.models.ItemModelGenerators;
import net.minecraft.client.data.models.MultiVariant;
import net.minecraft.client.data.models.blockstates.MultiVariantGenerator;
import net.minecraft.client.data.models.blockstates.PropertyDispatch;
import net.minecraft.client.data.models.model.ItemModelUtils;
import net.minecraft.client.data.models.model.ModelLocationUtils;
import net.minecraft.client.data.models.model.ModelTemplate;
import net.minecraft.client.data.models.model.TextureMapping;
import net.minecraft.client.data.models.model.TextureSlot;
import net.minecraft.client.renderer.item.ItemModel;
import net.minecraft.client.renderer.item.SelectItemModel;
import net.minecraft.client.resources.model.sprite.Material;
import net.minecraft.core.Direction;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.state.properties.Property;
import net.obdevex.tog_yks_cards.block.ModBlocks;
import net.obdevex.tog_yks_cards.block.custom.CardHolderBlock;
import net.obdevex.tog_yks_cards.block.custom.CardboxBlock;
import net.obdevex.tog_yks_cards.block.custom.CardpileBlock;
import net.obdevex.tog_yks_cards.block.custom.MatBlock;
import net.obdevex.tog_yks_cards.client.data.models.blockstates.PropertyDispatch8;
import net.obdevex.tog_yks_cards.component.ModComponents;
import net.obdevex.tog_yks_cards.decks.DeckPropertyLayers;
import net.obdevex.tog_yks_cards.decks.card_property.CompositeDeckProperty;
import net.obdevex.tog_yks_cards.decks.card_property.DeckProperty;
import net.obdevex.tog_yks_cards.decks.card_property.DependingDeckProperty;
import net.obdevex.tog_yks_cards.item.ModItems;
import net.obdevex.tog_yks_cards.item.custom.CardItem;
import net.obdevex.tog_yks_cards.item.custom.CardboxItem;
import net.obdevex.tog_yks_cards.item.custom.CoinItem;
import net.obdevex.tog_yks_cards.property.DeckSelectProperty;
import net.obdevex.tog_yks_cards.property.EmptyProperty;
import net.obdevex.tog_yks_cards.property.FlippedProperty;
import net.obdevex.tog_yks_cards.property.HasProperty;
import net.obdevex.tog_yks_cards.property.OpenProperty;

import org.jetbrains.annotations.NotNull;
import org.jspecify.annotations.NonNull;

public class ModModelProvider extends FabricModelProvider {
    /**
     * Texture slot keyed "0". ModelTemplate.create writes each slot key with its material into the
     * generated model file, so the key has to match the texture variable the parent model reads.
     * TEXTURE_1 below follows the same rule with the key "1"; for cards, boxes, holders, chips and
     * coins these two slots carry the main faces.
     */
    public static final TextureSlot TEXTURE_0 = TextureSlot.create("0");
    public static final TextureSlot TEXTURE_1 = TextureSlot.create("1");

    /**
     * Slots used only by the card pile templates: the pile's edge, its top face and its bottom
     * face. generateCardPileModel swaps the front and back textures between UP and DOWN to produce
     * the face-down variants from the same templates.
     */
    public static final TextureSlot SIDE_TEXTURE = TextureSlot.create("side");
    public static final TextureSlot UP_TEXTURE = TextureSlot.create("up");
    public static final TextureSlot DOWN_TEXTURE = TextureSlot.create("down");

    /**
     * Per-edge side slots of the game mat. generateMatModel fills each one with a texture name
     * chosen from the sides and corners the mat connects to, so four separate slots let each edge
     * change on its own.
     */
    public static final TextureSlot NORTH_SIDE_TEXTURE = TextureSlot.create("north_side");
    public static final TextureSlot EAST_SIDE_TEXTURE = TextureSlot.create("east_side");
    public static final TextureSlot SOUTH_SIDE_TEXTURE = TextureSlot.create("south_side");
    public static final TextureSlot WEST_SIDE_TEXTURE = TextureSlot.create("west_side");

    /**
     * Extra slot that only the wrapped card box template requires; the other box templates leave
     * it out, so their mappings need not provide it.
     */
    public static final TextureSlot WRAP_TEXTURE = TextureSlot.create("wrap");

    /**
     * Card item templates. Both receive the same mapping in generateCardModels, where PARTICLE and
     * slot 1 hold the deck's front texture and slot 0 holds its back.
     */
    public static final ModelTemplate EMPTY_CARD_ITEM = ModModelProvider.createItem(Identifier.fromNamespaceAndPath("tog_yks-cards", "item/empty_card"), TEXTURE_0, TEXTURE_1, TextureSlot.PARTICLE);
    public static final ModelTemplate FLIPPED_CARD_ITEM = ModModelProvider.createItem(Identifier.fromNamespaceAndPath("tog_yks-cards", "item/flipped_card"), TEXTURE_0, TEXTURE_1, TextureSlot.PARTICLE);

    /**
     * Card box templates. The textured ones require 0, 1 and PARTICLE, and the wrapped one also
     * requires WRAP. The three preview templates require no slots and are created with an empty
     * mapping, so their generated files carry only the parent reference.
     */
    public static final ModelTemplate CARDBOX_OPEN = ModModelProvider.createItem(Identifier.fromNamespaceAndPath("tog_yks-cards", "block/cardbox_open"), TEXTURE_0, TEXTURE_1, TextureSlot.PARTICLE);
    public static final ModelTemplate CARDBOX_OPEN_EMPTY = ModModelProvider.createItem(Identifier.fromNamespaceAndPath("tog_yks-cards", "block/cardbox_open_empty"), TEXTURE_0, TEXTURE_1, TextureSlot.PARTICLE);
    public static final ModelTemplate CARDBOX_CLOSED = ModModelProvider.createItem(Identifier.fromNamespaceAndPath("tog_yks-cards", "block/cardbox_closed"), TEXTURE_0, TEXTURE_1, TextureSlot.PARTICLE);
    public static final ModelTemplate CARDBOX_WRAPPED = ModModelProvider.createItem(Identifier.fromNamespaceAndPath("tog_yks-cards", "block/cardbox_wrapped"), TEXTURE_0, TEXTURE_1, WRAP_TEXTURE, TextureSlot.PARTICLE);
    public static final ModelTemplate CARDBOX_OPEN_PREVIEW = ModModelProvider.createItem(Identifier.fromNamespaceAndPath("tog_yks-cards", "block/cardbox_open_preview"));
    public static final ModelTemplate CARDBOX_OPEN_EMPTY_PREVIEW = ModModelProvider.createItem(Identifier.fromNamespaceAndPath("tog_yks-cards", "block/cardbox_open_empty_preview"));
    public static final ModelTemplate CARDBOX_CLOSED_PREVIEW = ModModelProvider.createItem(Identifier.fromNamespaceAndPath("tog_yks-cards", "block/cardbox_closed_preview"));

    /**
     * Card holder templates, one per 22.5 degree step inside a quarter turn; the block state
     * reaches the other three quarter turns with Y rotations. The preview versions require no
     * slots and take an empty mapping.
     */
    public static final ModelTemplate CARD_HOLDER = ModModelProvider.createItem(Identifier.fromNamespaceAndPath("tog_yks-cards", "block/card_holder"), TEXTURE_0, TextureSlot.PARTICLE);
    public static final ModelTemplate CARD_HOLDER_22_5 = ModModelProvider.createItem(Identifier.fromNamespaceAndPath("tog_yks-cards", "block/card_holder_22_5"), TEXTURE_0, TextureSlot.PARTICLE);
    public static final ModelTemplate CARD_HOLDER_45 = ModModelProvider.createItem(Identifier.fromNamespaceAndPath("tog_yks-cards", "block/card_holder_45"), TEXTURE_0, TextureSlot.PARTICLE);
    public static final ModelTemplate CARD_HOLDER_67_5 = ModModelProvider.createItem(Identifier.fromNamespaceAndPath("tog_yks-cards", "block/card_holder_67_5"), TEXTURE_0, TextureSlot.PARTICLE);
    public static final ModelTemplate CARD_HOLDER_PREVIEW = ModModelProvider.createItem(Identifier.fromNamespaceAndPath("tog_yks-cards", "block/card_holder_preview"));
    public static final ModelTemplate CARD_HOLDER_PREVIEW_22_5 = ModModelProvider.createItem(Identifier.fromNamespaceAndPath("tog_yks-cards", "block/card_holder_preview_22_5"));
    public static final ModelTemplate CARD_HOLDER_PREVIEW_45 = ModModelProvider.createItem(Identifier.fromNamespaceAndPath("tog_yks-cards", "block/card_holder_preview_45"));
    public static final ModelTemplate CARD_HOLDER_PREVIEW_67_5 = ModModelProvider.createItem(Identifier.fromNamespaceAndPath("tog_yks-cards", "block/card_holder_preview_67_5"));

    /**
     * Card pile templates used for STAGE values 0 to 4, in this order. Each textured template also
     * serves the face-down models through a second mapping with swapped top and bottom textures.
     */
    public static final ModelTemplate CARD_PILE_1 = ModModelProvider.createItem(Identifier.fromNamespaceAndPath("tog_yks-cards", "block/cardpile_1"), SIDE_TEXTURE, UP_TEXTURE, DOWN_TEXTURE, TextureSlot.PARTICLE);
    public static final ModelTemplate CARD_PILE_2 = ModModelProvider.createItem(Identifier.fromNamespaceAndPath("tog_yks-cards", "block/cardpile_2"), SIDE_TEXTURE, UP_TEXTURE, DOWN_TEXTURE, TextureSlot.PARTICLE);
    public static final ModelTemplate CARD_PILE_5 = ModModelProvider.createItem(Identifier.fromNamespaceAndPath("tog_yks-cards", "block/cardpile_5"), SIDE_TEXTURE, UP_TEXTURE, DOWN_TEXTURE, TextureSlot.PARTICLE);
    public static final ModelTemplate CARD_PILE_13 = ModModelProvider.createItem(Identifier.fromNamespaceAndPath("tog_yks-cards", "block/cardpile_13"), SIDE_TEXTURE, UP_TEXTURE, DOWN_TEXTURE, TextureSlot.PARTICLE);
    public static final ModelTemplate CARD_PILE_26 = ModModelProvider.createItem(Identifier.fromNamespaceAndPath("tog_yks-cards", "block/cardpile_26"), SIDE_TEXTURE, UP_TEXTURE, DOWN_TEXTURE, TextureSlot.PARTICLE);
    public static final ModelTemplate CARD_PILE_PREVIEW_1 = ModModelProvider.createItem(Identifier.fromNamespaceAndPath("tog_yks-cards", "block/cardpile_preview_1"));
    public static final ModelTemplate CARD_PILE_PREVIEW_2 = ModModelProvider.createItem(Identifier.fromNamespaceAndPath("tog_yks-cards", "block/cardpile_preview_2"));
    public static final ModelTemplate CARD_PILE_PREVIEW_5 = ModModelProvider.createItem(Identifier.fromNamespaceAndPath("tog_yks-cards", "block/cardpile_preview_5"));
    public static final ModelTemplate CARD_PILE_PREVIEW_13 = ModModelProvider.createItem(Identifier.fromNamespaceAndPath("tog_yks-cards", "block/cardpile_preview_13"));
    public static final ModelTemplate CARD_PILE_PREVIEW_26 = ModModelProvider.createItem(Identifier.fromNamespaceAndPath("tog_yks-cards", "block/cardpile_preview_26"));


    /**
     * Game mat template. It declares no PARTICLE slot, and its TOP slot receives a trim-material
     * texture chosen from the mat's connections in generateMatModel.
     */
    public static final ModelTemplate MAT = ModModelProvider.createItem(Identifier.fromNamespaceAndPath("tog_yks-cards", "block/game_mat"), TEXTURE_0, TextureSlot.TOP, NORTH_SIDE_TEXTURE, EAST_SIDE_TEXTURE, SOUTH_SIDE_TEXTURE, WEST_SIDE_TEXTURE);

    /**
     * Chip and coin templates; each requires slot 0 and PARTICLE, and both generators fill the two
     * slots with the same texture file.
     */
    public static final ModelTemplate CHIP_ITEM = ModModelProvider.createItem(Identifier.fromNamespaceAndPath("tog_yks-cards", "item/chip"), TEXTURE_0, TextureSlot.PARTICLE);
    public static final ModelTemplate COIN_ITEM = ModModelProvider.createItem(Identifier.fromNamespaceAndPath("tog_yks-cards", "item/coin"), TEXTURE_0, TextureSlot.PARTICLE);

    /**
     * The output is handed to FabricModelProvider, which decides where the generated files are
     * written.
     */
    public ModModelProvider(FabricPackOutput output) {
        super(output);
    }

    /**
     * Runs the four block generators in turn. The card box, card pile and game mat lists here must
     * match those in generateItemModels, because those item definitions refer to model ids that
     * only these calls write. Card holders are taken from ModBlocks.CARD_HOLDERS rather than a
     * hand-written list.
     */
    @Override
    public void generateBlockStateModels(@NonNull BlockModelGenerators blockModels) {
        // Sixteen dye colours, nine materials and three special decks, twenty-eight boxes in all;
        // each box writes seven models and one block state, unless its item is not a CardboxItem.
        this.generateCardBoxModels(blockModels,
                ModBlocks.BLACK_CARDBOX,
                ModBlocks.BLUE_CARDBOX,
                ModBlocks.BROWN_CARDBOX,
                ModBlocks.CYAN_CARDBOX,
                ModBlocks.GRAY_CARDBOX,
                ModBlocks.GREEN_CARDBOX,
                ModBlocks.LIGHT_BLUE_CARDBOX,
                ModBlocks.LIGHT_GRAY_CARDBOX,
                ModBlocks.LIME_CARDBOX,
                ModBlocks.MAGENTA_CARDBOX,
                ModBlocks.ORANGE_CARDBOX,
                ModBlocks.PINK_CARDBOX,
                ModBlocks.PURPLE_CARDBOX,
                ModBlocks.RED_CARDBOX,
                ModBlocks.WHITE_CARDBOX,
                ModBlocks.YELLOW_CARDBOX,

                ModBlocks.COPPER_CARDBOX,
                ModBlocks.IRON_CARDBOX,
                ModBlocks.GOLD_CARDBOX,
                ModBlocks.DIAMOND_CARDBOX,
                ModBlocks.NETHERITE_CARDBOX,
                ModBlocks.AMETHYST_CARDBOX,
                ModBlocks.EMERALD_CARDBOX,
                ModBlocks.RESIN_CARDBOX,
                ModBlocks.ECHO_CARDBOX,

                ModBlocks.PREMIUM_CARDBOX,
                ModBlocks.LUXURY_CARDBOX,
                ModBlocks.UNO_CARDBOX
        );
        // The list is copied into an array to fit the varargs helper; an empty list writes nothing
        // for card holders.
        this.generateCardHolderModels(blockModels,
                ModBlocks.CARD_HOLDERS.toArray(ModBlocks.CardHolderData[]::new)
        );
        // Same colour and material order as the card box list; generateCardPileModel reads each
        // block's deck name to find its texture folder.
        this.generateCardPileModels(blockModels,
                ModBlocks.BLACK_CARDPILE,
                ModBlocks.BLUE_CARDPILE,
                ModBlocks.BROWN_CARDPILE,
                ModBlocks.CYAN_CARDPILE,
                ModBlocks.GRAY_CARDPILE,
                ModBlocks.GREEN_CARDPILE,
                ModBlocks.LIGHT_BLUE_CARDPILE,
                ModBlocks.LIGHT_GRAY_CARDPILE,
                ModBlocks.LIME_CARDPILE,
                ModBlocks.MAGENTA_CARDPILE,
                ModBlocks.ORANGE_CARDPILE,
                ModBlocks.PINK_CARDPILE,
                ModBlocks.PURPLE_CARDPILE,
                ModBlocks.RED_CARDPILE,
                ModBlocks.WHITE_CARDPILE,
                ModBlocks.YELLOW_CARDPILE,

                ModBlocks.COPPER_CARDPILE,
                ModBlocks.IRON_CARDPILE,
                ModBlocks.GOLD_CARDPILE,
                ModBlocks.DIAMOND_CARDPILE,
                ModBlocks.NETHERITE_CARDPILE,
                ModBlocks.AMETHYST_CARDPILE,
                ModBlocks.EMERALD_CARDPILE,
                ModBlocks.RESIN_CARDPILE,
                ModBlocks.ECHO_CARDPILE,

                ModBlocks.PREMIUM_CARDPILE,
                ModBlocks.LUXURY_CARDPILE,
                ModBlocks.UNO_CARDPILE
        );
        // Forty-eight mats, sixteen colours for each of three trim materials. Each mat writes a
        // base model, one model per distinct connection suffix and a 256-entry block state.
        this.generateMatModels(blockModels,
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
     * Item definitions and item-only models. Card, chip and coin items get model files written
     * here, while card box, card pile and mat items only reference models made in
     * generateBlockStateModels.
     */
    @Override
    public void generateItemModels(@NonNull ItemModelGenerators itemModels) {
        // Each card's deck decides both the texture folder item/deck/<deck>/ and the property tree
        // that createDeckPropertyModels walks to build the unflipped models.
        this.generateCardModels(itemModels,
                ModItems.BLACK_PLAYING_CARD,
                ModItems.BLUE_PLAYING_CARD,
                ModItems.BROWN_PLAYING_CARD,
                ModItems.CYAN_PLAYING_CARD,
                ModItems.GRAY_PLAYING_CARD,
                ModItems.GREEN_PLAYING_CARD,
                ModItems.LIGHT_BLUE_PLAYING_CARD,
                ModItems.LIGHT_GRAY_PLAYING_CARD,
                ModItems.LIME_PLAYING_CARD,
                ModItems.MAGENTA_PLAYING_CARD,
                ModItems.ORANGE_PLAYING_CARD,
                ModItems.PINK_PLAYING_CARD,
                ModItems.PURPLE_PLAYING_CARD,
                ModItems.RED_PLAYING_CARD,
                ModItems.WHITE_PLAYING_CARD,
                ModItems.YELLOW_PLAYING_CARD,

                ModItems.COPPER_PLAYING_CARD,
                ModItems.IRON_PLAYING_CARD,
                ModItems.GOLD_PLAYING_CARD,
                ModItems.DIAMOND_PLAYING_CARD,
                ModItems.NETHERITE_PLAYING_CARD,
                ModItems.AMETHYST_PLAYING_CARD,
                ModItems.EMERALD_PLAYING_CARD,
                ModItems.RESIN_PLAYING_CARD,
                ModItems.ECHO_PLAYING_CARD,

                ModItems.PREMIUM_PLAYING_CARD,
                ModItems.LUXURY_PLAYING_CARD,
                ModItems.UNO_PLAYING_CARD
        );

        // Must name the same blocks passed to generateCardBoxModels, since the item definitions
        // select among the "_closed", "_open", "_open_empty" and "_wrapped" models written there.
        this.generateCardBoxItemModels(itemModels,
                ModBlocks.BLACK_CARDBOX,
                ModBlocks.BLUE_CARDBOX,
                ModBlocks.BROWN_CARDBOX,
                ModBlocks.CYAN_CARDBOX,
                ModBlocks.GRAY_CARDBOX,
                ModBlocks.GREEN_CARDBOX,
                ModBlocks.LIGHT_BLUE_CARDBOX,
                ModBlocks.LIGHT_GRAY_CARDBOX,
                ModBlocks.LIME_CARDBOX,
                ModBlocks.MAGENTA_CARDBOX,
                ModBlocks.ORANGE_CARDBOX,
                ModBlocks.PINK_CARDBOX,
                ModBlocks.PURPLE_CARDBOX,
                ModBlocks.RED_CARDBOX,
                ModBlocks.WHITE_CARDBOX,
                ModBlocks.YELLOW_CARDBOX,

                ModBlocks.COPPER_CARDBOX,
                ModBlocks.IRON_CARDBOX,
                ModBlocks.GOLD_CARDBOX,
                ModBlocks.DIAMOND_CARDBOX,
                ModBlocks.NETHERITE_CARDBOX,
                ModBlocks.AMETHYST_CARDBOX,
                ModBlocks.EMERALD_CARDBOX,
                ModBlocks.RESIN_CARDBOX,
                ModBlocks.ECHO_CARDBOX,

                ModBlocks.PREMIUM_CARDBOX,
                ModBlocks.LUXURY_CARDBOX,
                ModBlocks.UNO_CARDBOX
        );

        // Must name the same blocks passed to generateCardPileModels, since each item shows that
        // block's "_26_facedown" model.
        this.generateCardPileItemModels(itemModels,
                ModBlocks.BLACK_CARDPILE,
                ModBlocks.BLUE_CARDPILE,
                ModBlocks.BROWN_CARDPILE,
                ModBlocks.CYAN_CARDPILE,
                ModBlocks.GRAY_CARDPILE,
                ModBlocks.GREEN_CARDPILE,
                ModBlocks.LIGHT_BLUE_CARDPILE,
                ModBlocks.LIGHT_GRAY_CARDPILE,
                ModBlocks.LIME_CARDPILE,
                ModBlocks.MAGENTA_CARDPILE,
                ModBlocks.ORANGE_CARDPILE,
                ModBlocks.PINK_CARDPILE,
                ModBlocks.PURPLE_CARDPILE,
                ModBlocks.RED_CARDPILE,
                ModBlocks.WHITE_CARDPILE,
                ModBlocks.YELLOW_CARDPILE,

                ModBlocks.COPPER_CARDPILE,
                ModBlocks.IRON_CARDPILE,
                ModBlocks.GOLD_CARDPILE,
                ModBlocks.DIAMOND_CARDPILE,
                ModBlocks.NETHERITE_CARDPILE,
                ModBlocks.AMETHYST_CARDPILE,
                ModBlocks.EMERALD_CARDPILE,
                ModBlocks.RESIN_CARDPILE,
                ModBlocks.ECHO_CARDPILE,

                ModBlocks.PREMIUM_CARDPILE,
                ModBlocks.LUXURY_CARDPILE,
                ModBlocks.UNO_CARDPILE
        );
        // Must name the same mats passed to generateMatModels, whose base model each item
        // definition shows.
        this.generateMatItemModels(itemModels,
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

        // Chips go through the CoinItem-typed generator but use the chip template and the
        // item/chip/ texture folder.
        this.generateChipItemModels(itemModels,
                ModItems.BLACK_CHIP,
                ModItems.BLUE_CHIP,
                ModItems.BROWN_CHIP,
                ModItems.CYAN_CHIP,
                ModItems.GRAY_CHIP,
                ModItems.GREEN_CHIP,
                ModItems.LIGHT_BLUE_CHIP,
                ModItems.LIGHT_GRAY_CHIP,
                ModItems.LIME_CHIP,
                ModItems.MAGENTA_CHIP,
                ModItems.ORANGE_CHIP,
                ModItems.PINK_CHIP,
                ModItems.PURPLE_CHIP,
                ModItems.RED_CHIP,
                ModItems.WHITE_CHIP,
                ModItems.YELLOW_CHIP
        );

        // Three coins, each with its own model at the item's default model location.
        this.generateCoinItemModels(itemModels,
                ModItems.COPPER_COIN,
                ModItems.IRON_COIN,
                ModItems.GOLD_COIN
        );
    }

    @Override
    public @NonNull String getName() {
        // Fixed provider name that the data generator reports for this provider.
        return "Tog_yks_cardsModModelProvider";
    }


    // Utils
    // see ModelTemplates in ModelProvider
    private static ModelTemplate createItem(Identifier identifier, TextureSlot... requiredSlots) {
        // The template has the given parent and no suffix, so create() writes exactly at the id it
        // is given. Every listed slot is required, which means the mapping passed to create must
        // hold a texture for each one; templates built with no slots accept an empty mapping.
        return new ModelTemplate(Optional.of(identifier), Optional.empty(), requiredSlots);
    }

    // Items

    public void generateCardModels(ItemModelGenerators generator, CardItem item) {
        // The deck name selects the texture folder, so a deck named d reads item/deck/d/front and
        // item/deck/d/back in the item's namespace.
        String deckName = item.getDeck().name;
        // ModelLocationUtils gives the item's model id, item/<registry path> in its namespace;
        // every model generated for this card is that id plus a suffix.
        Identifier itemPath = ModelLocationUtils.getModelLocation(item);

        // PARTICLE and slot 1 share the front texture and slot 0 gets the back. This mapping is
        // the starting point that createDeckPropertyModels extends with one layer per property.
        TextureMapping textures = new TextureMapping()
                .put(TextureSlot.PARTICLE, new Material(Identifier.fromNamespaceAndPath(itemPath.getNamespace(), "item/deck/" + deckName + "/front")))
                .put(TEXTURE_0, new Material(Identifier.fromNamespaceAndPath(itemPath.getNamespace(), "item/deck/" + deckName + "/back")))
                .put(TEXTURE_1, new Material(Identifier.fromNamespaceAndPath(itemPath.getNamespace(), "item/deck/" + deckName + "/front")));

        // The unflipped fallback, written at the item path plus "_empty". Every select below uses
        // it as the default, so any property value without a case shows this model.
        EMPTY_CARD_ITEM.create(itemPath.withSuffix("_empty"), textures, generator.modelOutput);

        ItemModel.Unbaked defaultModel = ItemModelUtils.plainModel(itemPath.withSuffix("_empty"));

        // The flipped model uses the same mapping and is shown for every flipped card, whatever
        // its deck property values.
        FLIPPED_CARD_ITEM.create(itemPath.withSuffix("_flipped"), textures, generator.modelOutput);

        ItemModel.Unbaked flippedModel = ItemModelUtils.plainModel(itemPath.withSuffix("_flipped"));

        // The top level splits on FlippedProperty: true shows flippedModel, and false selects on
        // the deck's root property by its name. That inner select falls back to defaultModel for
        // unmatched values. The slot list starts with the three base slots inside an ArrayList so
        // that later steps can copy and extend it.
        generator.itemModelOutput.accept(item, ItemModelUtils.select(
                new FlippedProperty(),
                ItemModelUtils.when(false, ItemModelUtils.select(
                        new DeckSelectProperty(item.getDeck().getProperty().getName()),
                        defaultModel,
                        createDeckPropertyModels(item.getDeck().getProperty(), "", textures, new ArrayList<>(List.of(TEXTURE_0, TEXTURE_1, TextureSlot.PARTICLE)), defaultModel, itemPath, deckName, generator)
                )),
                ItemModelUtils.when(true, flippedModel)
        ));
    }

    /**
     * Handles each card in argument order; no state is shared between cards.
     */
    public void generateCardModels(ItemModelGenerators generator, CardItem... items) {
        for (CardItem item : items) {
            generateCardModels(generator, item);
        }
    }

    /**
     * Returns one switch case per unique option of deckProperty, recursing through the property
     * tree and writing a model file for each leaf option. modelName collects the options chosen on
     * the way down, so a leaf file name records the whole path. textureSlots and textures collect
     * one extra layer for each property that DeckPropertyLayers gives a slot. A property with no
     * options yields an empty list, which leaves the enclosing select with only its fallback.
     */
    public List<SelectItemModel.@NonNull SwitchCase<@NotNull String>> createDeckPropertyModels(DeckProperty deckProperty, String modelName, TextureMapping textures, List<TextureSlot> textureSlots, ItemModel.Unbaked defaultModel, Identifier itemPath, String deckName, ItemModelGenerators generator) {
        List<SelectItemModel.@NonNull SwitchCase<@NotNull String>> models = new ArrayList<>();

        // The option strings become both the switch keys matched by DeckSelectProperty and the
        // parts of the generated model names.
        for (String option : deckProperty.getUniqueOptions()) {
            // A depending property nests a second select on the property it depends on, so its
            // cases reach a model only through that property's options.
            if (deckProperty instanceof DependingDeckProperty dependedProperty) {
                // A null layer means this property adds no texture layer. Its options still lead
                // to separately named models, but those models use the textures inherited from
                // above.
                TextureSlot propertyTextureSlot = DeckPropertyLayers.getLayer(deckProperty);
                if (propertyTextureSlot != null) {
                    // The list is copied before the slot is added, so the list the caller passed
                    // in is not changed. The option's texture path comes from
                    // deckProperty.getTexturePath(deckName, option), placed in the item's
                    // namespace.
                    textureSlots = new ArrayList<>(textureSlots);
                    textureSlots.add(propertyTextureSlot);
                    textures = textures.copyAndUpdate(propertyTextureSlot, new Material(Identifier.fromNamespaceAndPath(itemPath.getNamespace(), deckProperty.getTexturePath(deckName, option))));
                }

                // The nested select also falls back to defaultModel. For example, with modelName
                // "" and option "x", the nested call receives modelName "_x", and a leaf option
                // "7" under it writes its model at the item path plus "_x_7".
                models.add(ItemModelUtils.when(
                        option,
                        ItemModelUtils.select(
                                new DeckSelectProperty(dependedProperty.getDependedProperty().getName()),
                                defaultModel,
                                createDeckPropertyModels(dependedProperty.getDependedProperty(), modelName + "_" + option, textures, textureSlots, defaultModel, itemPath, deckName, generator)
                        )
                ));

                // Skips the leaf handling below, because a depending property writes no model of
                // its own; its layer only passes down to the depended-on property.
                continue;
            } else if (deckProperty instanceof CompositeDeckProperty compositeDeckProperty) {
                // A composite property switches to a different property per option. The chosen
                // property is selected by its own name and recursed with the same modelName, so
                // the composite's option does not appear in the model file names.
                DeckProperty composite = compositeDeckProperty.getCompositeProperty(option);

                // When no property is mapped to the option, no case is added, and that value shows
                // defaultModel at runtime.
                if (composite != null) {
                    models.add(ItemModelUtils.when(option, ItemModelUtils.select(
                            new DeckSelectProperty(composite.getName()),
                            defaultModel,
                            createDeckPropertyModels(composite, modelName, textures, textureSlots, defaultModel, itemPath, deckName, generator)
                    )));
                }
                // Like the depending branch, a composite property never writes a model itself and
                // adds no texture layer.
                continue;
            }

            // Leaf handling for a plain property: its own layer, if it has one, is added in the
            // same way as for a depending property.
            TextureSlot propertyTextureSlot = DeckPropertyLayers.getLayer(deckProperty);
            if (propertyTextureSlot != null) {
                textureSlots = new ArrayList<>(textureSlots);
                textureSlots.add(propertyTextureSlot);
                textures = textures.copyAndUpdate(propertyTextureSlot, new Material(Identifier.fromNamespaceAndPath(itemPath.getNamespace(), deckProperty.getTexturePath(deckName, option))));
            }
            // The template's parent is the item's own model location, and every collected slot is
            // required, so the mapping must hold a texture for each accumulated layer as well as
            // the three base slots.
            ModelTemplate parentModelTemplate = createItem(itemPath, textureSlots.toArray(TextureSlot[]::new));
            // Writes the model at the item path plus modelName, "_" and the option, for example
            // "_x_7". The case added next points at the same id, so the two suffix expressions
            // must stay identical.
            parentModelTemplate.create(itemPath.withSuffix(modelName + "_" + option), textures, generator.modelOutput);
            models.add(ItemModelUtils.when(option, ItemModelUtils.plainModel(itemPath.withSuffix(modelName + "_" + option))));

        }

        // Cases follow the order of getUniqueOptions; the caller wraps them in a select keyed by
        // this property's name.
        return models;
    }

    public void generateCardBoxModels(BlockModelGenerators blockModels, CardboxBlock block) {
        // Blocks whose item is not a CardboxItem are skipped, since the deck, and with it the
        // texture folder, is read from that item; no models or block state are written for them.
        if (!(block.asItem() instanceof CardboxItem item)) return;

        // Textures live under block/deck/<deck>/box/ in the block's namespace; the outside texture
        // fills PARTICLE and slot 0, and the inside texture fills slot 1.
        String deckName = item.getDeck().name;
        // The block's model id, block/<registry path>; each box model is that id plus a suffix.
        Identifier blockPath = ModelLocationUtils.getModelLocation(block);

        TextureMapping textures = new TextureMapping()
                .put(TextureSlot.PARTICLE, new Material(Identifier.fromNamespaceAndPath(blockPath.getNamespace(), "block/deck/" + deckName + "/box/outside")))
                .put(TEXTURE_0, new Material(Identifier.fromNamespaceAndPath(blockPath.getNamespace(), "block/deck/" + deckName + "/box/outside")))
                .put(TEXTURE_1, new Material(Identifier.fromNamespaceAndPath(blockPath.getNamespace(), "block/deck/" + deckName + "/box/inside")));

        // Each textured model is written at the block path with a suffix such as "_open".
        // generateCardBoxItemModel refers to "_open", "_open_empty", "_closed" and "_wrapped" by
        // these exact names.
        MultiVariant open = BlockModelGenerators.plainVariant(
                CARDBOX_OPEN.create(blockPath.withSuffix("_open"), textures, blockModels.modelOutput)
        );
        MultiVariant open_empty = BlockModelGenerators.plainVariant(
                CARDBOX_OPEN_EMPTY.create(blockPath.withSuffix("_open_empty"), textures, blockModels.modelOutput)
        );
        MultiVariant closed = BlockModelGenerators.plainVariant(
                CARDBOX_CLOSED.create(blockPath.withSuffix("_closed"), textures, blockModels.modelOutput)
        );
        // The same three textures as above plus the wrap texture that CARDBOX_WRAPPED requires.
        TextureMapping wrapped_textures = new TextureMapping()
                .put(TextureSlot.PARTICLE, new Material(Identifier.fromNamespaceAndPath(blockPath.getNamespace(), "block/deck/" + deckName + "/box/outside")))
                .put(TEXTURE_0, new Material(Identifier.fromNamespaceAndPath(blockPath.getNamespace(), "block/deck/" + deckName + "/box/outside")))
                .put(TEXTURE_1, new Material(Identifier.fromNamespaceAndPath(blockPath.getNamespace(), "block/deck/" + deckName + "/box/inside")))
                .put(WRAP_TEXTURE, new Material(Identifier.fromNamespaceAndPath(blockPath.getNamespace(), "block/deck/" + deckName + "/box/wrap")));
        MultiVariant wrapped = BlockModelGenerators.plainVariant(
                CARDBOX_WRAPPED.create(blockPath.withSuffix("_wrapped"), wrapped_textures, blockModels.modelOutput)
        );

        // Preview templates require no slots, so an empty mapping is enough and their files hold
        // no texture entries.
        TextureMapping emptyTextures = new TextureMapping();

        MultiVariant open_preview = BlockModelGenerators.plainVariant(
                CARDBOX_OPEN_PREVIEW.create(blockPath.withSuffix("_open_preview"), emptyTextures, blockModels.modelOutput)
        );
        MultiVariant open_empty_preview = BlockModelGenerators.plainVariant(
                CARDBOX_OPEN_EMPTY_PREVIEW.create(blockPath.withSuffix("_open_empty_preview"), emptyTextures, blockModels.modelOutput)
        );
        MultiVariant closed_preview = BlockModelGenerators.plainVariant(
                CARDBOX_CLOSED_PREVIEW.create(blockPath.withSuffix("_closed_preview"), emptyTextures, blockModels.modelOutput)
        );

        // Covers all 64 combinations of WRAPPED, PREVIEW, OPEN, EMPTY and FACING (2×2×2×2×4).
        // PREVIEW, taken from MatBlock, chooses a preview model regardless of WRAPPED. Otherwise
        // an open box shows open or open_empty by EMPTY, and a closed box shows wrapped when
        // WRAPPED is true and closed when it is not. NORTH is unrotated; EAST, SOUTH and WEST add
        // 90, 180 and 270 degrees. Example: wrapped, not preview, closed, facing SOUTH gives
        // wrapped turned 180 degrees.
        blockModels.blockStateOutput.accept(
                MultiVariantGenerator.dispatch(block)
                        .with(
                                PropertyDispatch.initial(CardboxBlock.WRAPPED, MatBlock.PREVIEW, CardboxBlock.OPEN, CardboxBlock.EMPTY, CardboxBlock.FACING)
                                        .select(false, false, true, false, Direction.NORTH, open)
                                        .select(false, false, true, false, Direction.EAST, open.with(BlockModelGenerators.Y_ROT_90))
                                        .select(false, false, true, false, Direction.SOUTH, open.with(BlockModelGenerators.Y_ROT_180))
                                        .select(false, false, true, false, Direction.WEST, open.with(BlockModelGenerators.Y_ROT_270))

                                        .select(false, false, true, true, Direction.NORTH, open_empty)
                                        .select(false, false, true, true, Direction.EAST, open_empty.with(BlockModelGenerators.Y_ROT_90))
                                        .select(false, false, true, true, Direction.SOUTH, open_empty.with(BlockModelGenerators.Y_ROT_180))
                                        .select(false, false, true, true, Direction.WEST, open_empty.with(BlockModelGenerators.Y_ROT_270))

                                        .select(false, false, false, false, Direction.NORTH, closed)
                                        .select(false, false, false, false, Direction.EAST, closed.with(BlockModelGenerators.Y_ROT_90))
                                        .select(false, false, false, false, Direction.SOUTH, closed.with(BlockModelGenerators.Y_ROT_180))
                                        .select(false, false, false, false, Direction.WEST, closed.with(BlockModelGenerators.Y_ROT_270))

                                        .select(false, false, false, true, Direction.NORTH, closed) // Irrelevant but needed to cover the blockstates
                                        .select(false, false, false, true, Direction.EAST, closed.with(BlockModelGenerators.Y_ROT_90))
                                        .select(false, false, false, true, Direction.SOUTH, closed.with(BlockModelGenerators.Y_ROT_180))
                                        .select(false, false, false, true, Direction.WEST, closed.with(BlockModelGenerators.Y_ROT_270))

                                        .select(true, false, true, false, Direction.NORTH, open)
                                        .select(true, false, true, false, Direction.EAST, open.with(BlockModelGenerators.Y_ROT_90))
                                        .select(true, false, true, false, Direction.SOUTH, open.with(BlockModelGenerators.Y_ROT_180))
                                        .select(true, false, true, false, Direction.WEST, open.with(BlockModelGenerators.Y_ROT_270))

                                        .select(true, false, true, true, Direction.NORTH, open_empty)
                                        .select(true, false, true, true, Direction.EAST, open_empty.with(BlockModelGenerators.Y_ROT_90))
                                        .select(true, false, true, true, Direction.SOUTH, open_empty.with(BlockModelGenerators.Y_ROT_180))
                                        .select(true, false, true, true, Direction.WEST, open_empty.with(BlockModelGenerators.Y_ROT_270))

                                        .select(true, false, false, false, Direction.NORTH, wrapped)
                                        .select(true, false, false, false, Direction.EAST, wrapped.with(BlockModelGenerators.Y_ROT_90))
                                        .select(true, false, false, false, Direction.SOUTH, wrapped.with(BlockModelGenerators.Y_ROT_180))
                                        .select(true, false, false, false, Direction.WEST, wrapped.with(BlockModelGenerators.Y_ROT_270))

                                        .select(true, false, false, true, Direction.NORTH, wrapped) // Irrelevant but needed to cover the blockstates
                                        .select(true, false, false, true, Direction.EAST, wrapped.with(BlockModelGenerators.Y_ROT_90))
                                        .select(true, false, false, true, Direction.SOUTH, wrapped.with(BlockModelGenerators.Y_ROT_180))
                                        .select(true, false, false, true, Direction.WEST, wrapped.with(BlockModelGenerators.Y_ROT_270))

                                        .select(false, true, true, false, Direction.NORTH, open_preview)
                                        .select(false, true, true, false, Direction.EAST, open_preview.with(BlockModelGenerators.Y_ROT_90))
                                        .select(false, true, true, false, Direction.SOUTH, open_preview.with(BlockModelGenerators.Y_ROT_180))
                                        .select(false, true, true, false, Direction.WEST, open_preview.with(BlockModelGenerators.Y_ROT_270))

                                        .select(false, true, true, true, Direction.NORTH, open_empty_preview)
                                        .select(false, true, true, true, Direction.EAST, open_empty_preview.with(BlockModelGenerators.Y_ROT_90))
                                        .select(false, true, true, true, Direction.SOUTH, open_empty_preview.with(BlockModelGenerators.Y_ROT_180))
                                        .select(false, true, true, true, Direction.WEST, open_empty_preview.with(BlockModelGenerators.Y_ROT_270))

                                        .select(false, true, false, false, Direction.NORTH, closed_preview)
                                        .select(false, true, false, false, Direction.EAST, closed_preview.with(BlockModelGenerators.Y_ROT_90))
                                        .select(false, true, false, false, Direction.SOUTH, closed_preview.with(BlockModelGenerators.Y_ROT_180))
                                        .select(false, true, false, false, Direction.WEST, closed_preview.with(BlockModelGenerators.Y_ROT_270))

                                        .select(false, true, false, true, Direction.NORTH, closed_preview) // Irrelevant but needed to cover the blockstates
                                        .select(false, true, false, true, Direction.EAST, closed_preview.with(BlockModelGenerators.Y_ROT_90))
                                        .select(false, true, false, true, Direction.SOUTH, closed_preview.with(BlockModelGenerators.Y_ROT_180))
                                        .select(false, true, false, true, Direction.WEST, closed_preview.with(BlockModelGenerators.Y_ROT_270))

                                        .select(true, true, true, false, Direction.NORTH, open_preview)
                                        .select(true, true, true, false, Direction.EAST, open_preview.with(BlockModelGenerators.Y_ROT_90))
                                        .select(true, true, true, false, Direction.SOUTH, open_preview.with(BlockModelGenerators.Y_ROT_180))
                                        .select(true, true, true, false, Direction.WEST, open_preview.with(BlockModelGenerators.Y_ROT_270))

                                        .select(true, true, true, true, Direction.NORTH, open_empty_preview)
                                        .select(true, true, true, true, Direction.EAST, open_empty_preview.with(BlockModelGenerators.Y_ROT_90))
                                        .select(true, true, true, true, Direction.SOUTH, open_empty_preview.with(BlockModelGenerators.Y_ROT_180))
                                        .select(true, true, true, true, Direction.WEST, open_empty_preview.with(BlockModelGenerators.Y_ROT_270))

                                        .select(true, true, false, false, Direction.NORTH, closed_preview)
                                        .select(true, true, false, false, Direction.EAST, closed_preview.with(BlockModelGenerators.Y_ROT_90))
                                        .select(true, true, false, false, Direction.SOUTH, closed_preview.with(BlockModelGenerators.Y_ROT_180))
                                        .select(true, true, false, false, Direction.WEST, closed_preview.with(BlockModelGenerators.Y_ROT_270))

                                        .select(true, true, false, true, Direction.NORTH, closed_preview) // Irrelevant but needed to cover the blockstates
                                        .select(true, true, false, true, Direction.EAST, closed_preview.with(BlockModelGenerators.Y_ROT_90))
                                        .select(true, true, false, true, Direction.SOUTH, closed_preview.with(BlockModelGenerators.Y_ROT_180))
                                        .select(true, true, false, true, Direction.WEST, closed_preview.with(BlockModelGenerators.Y_ROT_270))
                        )
        );
    }

    /**
     * Handles each box in argument order; blocks skipped by the single-box method write nothing.
     */
    public void generateCardBoxModels(BlockModelGenerators blockModels, CardboxBlock... blocks) {
        for (CardboxBlock block : blocks) {
            generateCardBoxModels(blockModels, block);
        }
    }

    /**
     * Builds eight card holder models and one block state for a single holder. The texture from
     * data.getTexture() fills both PARTICLE and slot 0.
     */
    public void generateCardHolderModel(BlockModelGenerators blockModels, ModBlocks.CardHolderData data) {
        Identifier blockPath = ModelLocationUtils.getModelLocation(data.cardHolder());
        Identifier textureBlockPath = data.getTexture();

        TextureMapping textures = new TextureMapping()
                .put(TextureSlot.PARTICLE, new Material(textureBlockPath))
                .put(TEXTURE_0, new Material(textureBlockPath));

        // The unrotated model is written at the block path itself, with no suffix; the angled
        // models add "_22_5", "_45" and "_67_5".
        MultiVariant holder = BlockModelGenerators.plainVariant(
                CARD_HOLDER.create(blockPath, textures, blockModels.modelOutput)
        );
        MultiVariant holder_22_5 = BlockModelGenerators.plainVariant(
                CARD_HOLDER_22_5.create(blockPath.withSuffix("_22_5"), textures, blockModels.modelOutput)
        );
        MultiVariant holder_45 = BlockModelGenerators.plainVariant(
                CARD_HOLDER_45.create(blockPath.withSuffix("_45"), textures, blockModels.modelOutput)
        );
        MultiVariant holder_67_5 = BlockModelGenerators.plainVariant(
                CARD_HOLDER_67_5.create(blockPath.withSuffix("_67_5"), textures, blockModels.modelOutput)
        );

        // Preview templates require no slots, so they share one empty mapping and are written with
        // "_preview" suffixes.
        TextureMapping emptyTextures = new TextureMapping();

        MultiVariant holder_preview = BlockModelGenerators.plainVariant(
                CARD_HOLDER_PREVIEW.create(blockPath.withSuffix("_preview"), emptyTextures, blockModels.modelOutput)
        );

        MultiVariant holder_preview_22_5 = BlockModelGenerators.plainVariant(
                CARD_HOLDER_PREVIEW_22_5.create(blockPath.withSuffix("_preview_22_5"), emptyTextures, blockModels.modelOutput)
        );
        MultiVariant holder_preview_45 = BlockModelGenerators.plainVariant(
                CARD_HOLDER_PREVIEW_45.create(blockPath.withSuffix("_preview_45"), emptyTextures, blockModels.modelOutput)
        );
        MultiVariant holder_preview_67_5 = BlockModelGenerators.plainVariant(
                CARD_HOLDER_PREVIEW_67_5.create(blockPath.withSuffix("_preview_67_5"), emptyTextures, blockModels.modelOutput)
        );

        // The dispatch lists ROTATION 0 to 15 in 22.5 degree steps. A value r uses the model for r
        // % 4 steps, turned by r / 4 quarter turns about Y. Example: r = 6 gives holder_45 with
        // Y_ROT_90, and 45 + 90 = 135 = 6 × 22.5 degrees. PREVIEW true repeats the pattern with
        // the preview models, giving 32 entries.
        blockModels.blockStateOutput.accept(
                MultiVariantGenerator.dispatch(data.cardHolder())
                        .with(
                                PropertyDispatch.initial(MatBlock.PREVIEW, CardHolderBlock.ROTATION)
                                        .select(false,  0, holder)
                                        .select(false,  1, holder_22_5)
                                        .select(false,  2, holder_45)
                                        .select(false,  3, holder_67_5)
                                        .select(false,  4, holder.with(BlockModelGenerators.Y_ROT_90))
                                        .select(false,  5, holder_22_5.with(BlockModelGenerators.Y_ROT_90))
                                        .select(false,  6, holder_45.with(BlockModelGenerators.Y_ROT_90))
                                        .select(false,  7, holder_67_5.with(BlockModelGenerators.Y_ROT_90))
                                        .select(false,  8, holder.with(BlockModelGenerators.Y_ROT_180))
                                        .select(false,  9, holder_22_5.with(BlockModelGenerators.Y_ROT_180))
                                        .select(false, 10, holder_45.with(BlockModelGenerators.Y_ROT_180))
                                        .select(false, 11, holder_67_5.with(BlockModelGenerators.Y_ROT_180))
                                        .select(false, 12, holder.with(BlockModelGenerators.Y_ROT_270))
                                        .select(false, 13, holder_22_5.with(BlockModelGenerators.Y_ROT_270))
                                        .select(false, 14, holder_45.with(BlockModelGenerators.Y_ROT_270))
                                        .select(false, 15, holder_67_5.with(BlockModelGenerators.Y_ROT_270))

                                        .select(true,  0, holder_preview)
                                        .select(true,  1, holder_preview_22_5)
                                        .select(true,  2, holder_preview_45)
                                        .select(true,  3, holder_preview_67_5)
                                        .select(true,  4, holder_preview.with(BlockModelGenerators.Y_ROT_90))
                                        .select(true,  5, holder_preview_22_5.with(BlockModelGenerators.Y_ROT_90))
                                        .select(true,  6, holder_preview_45.with(BlockModelGenerators.Y_ROT_90))
                                        .select(true,  7, holder_preview_67_5.with(BlockModelGenerators.Y_ROT_90))
                                        .select(true,  8, holder_preview.with(BlockModelGenerators.Y_ROT_180))
                                        .select(true,  9, holder_preview_22_5.with(BlockModelGenerators.Y_ROT_180))
                                        .select(true, 10, holder_preview_45.with(BlockModelGenerators.Y_ROT_180))
                                        .select(true, 11, holder_preview_67_5.with(BlockModelGenerators.Y_ROT_180))
                                        .select(true, 12, holder_preview.with(BlockModelGenerators.Y_ROT_270))
                                        .select(true, 13, holder_preview_22_5.with(BlockModelGenerators.Y_ROT_270))
                                        .select(true, 14, holder_preview_45.with(BlockModelGenerators.Y_ROT_270))
                                        .select(true, 15, holder_preview_67_5.with(BlockModelGenerators.Y_ROT_270))
                        )
        );
    }

    @SafeVarargs
    public final void generateCardHolderModels(BlockModelGenerators blockModels, ModBlocks.CardHolderData... blocks) {
        for (ModBlocks.CardHolderData data : blocks) {
            generateCardHolderModel(blockModels, data);
        }
    }

    /**
     * Handles each pile in argument order through generateCardPileModel.
     */
    public void generateCardPileModels(BlockModelGenerators blockModels, CardpileBlock... blocks) {
        for (CardpileBlock block : blocks) {
            generateCardPileModel(blockModels, block);
        }
    }

    public void generateCardPileModel(BlockModelGenerators blockModels, CardpileBlock block) {
        // The deck name selects the folder block/deck/<deck>/cardpile/, which holds the side,
        // front and back textures.
        String deckName = block.getDeck().name;
        Identifier path = ModelLocationUtils.getModelLocation(block);

        // Face-up mapping: the front texture goes on top, the back underneath, and the side
        // texture on the edges and as the particle.
        TextureMapping textures = new TextureMapping()
                .put(TextureSlot.PARTICLE, new Material(Identifier.fromNamespaceAndPath(path.getNamespace(), "block/deck/" + deckName + "/cardpile/side")))
                .put(SIDE_TEXTURE, new Material(Identifier.fromNamespaceAndPath(path.getNamespace(), "block/deck/" + deckName + "/cardpile/side")))
                .put(UP_TEXTURE, new Material(Identifier.fromNamespaceAndPath(path.getNamespace(), "block/deck/" + deckName + "/cardpile/front")))
                .put(DOWN_TEXTURE, new Material(Identifier.fromNamespaceAndPath(path.getNamespace(), "block/deck/" + deckName + "/cardpile/back")));

        // Face-down mapping with front and back swapped, so the same template shows the back on
        // top.
        TextureMapping facing_down_textures = new TextureMapping()
                .put(TextureSlot.PARTICLE, new Material(Identifier.fromNamespaceAndPath(path.getNamespace(), "block/deck/" + deckName + "/cardpile/side")))
                .put(SIDE_TEXTURE, new Material(Identifier.fromNamespaceAndPath(path.getNamespace(), "block/deck/" + deckName + "/cardpile/side")))
                .put(UP_TEXTURE, new Material(Identifier.fromNamespaceAndPath(path.getNamespace(), "block/deck/" + deckName + "/cardpile/back")))
                .put(DOWN_TEXTURE, new Material(Identifier.fromNamespaceAndPath(path.getNamespace(), "block/deck/" + deckName + "/cardpile/front")));

        // Stage 0 has only a face-up model; every other stage gets a face-up and a face-down
        // model, suffixed "_N" and "_N_facedown", where N is the template's number.
        // generateCardPileItemModel refers to "_26_facedown".
        MultiVariant model_1 = BlockModelGenerators.plainVariant(
                CARD_PILE_1.create(path.withSuffix("_1"), textures, blockModels.modelOutput)
        );
        MultiVariant model_2 = BlockModelGenerators.plainVariant(
                CARD_PILE_2.create(path.withSuffix("_2"), textures, blockModels.modelOutput)
        );
        MultiVariant facing_down_model_2 = BlockModelGenerators.plainVariant(
                CARD_PILE_2.create(path.withSuffix("_2_facedown"), facing_down_textures, blockModels.modelOutput)
        );
        MultiVariant model_5 = BlockModelGenerators.plainVariant(
                CARD_PILE_5.create(path.withSuffix("_5"), textures, blockModels.modelOutput)
        );
        MultiVariant facing_down_model_5 = BlockModelGenerators.plainVariant(
                CARD_PILE_5.create(path.withSuffix("_5_facedown"), facing_down_textures, blockModels.modelOutput)
        );
        MultiVariant model_13 = BlockModelGenerators.plainVariant(
                CARD_PILE_13.create(path.withSuffix("_13"), textures, blockModels.modelOutput)
        );
        MultiVariant facing_down_model_13 = BlockModelGenerators.plainVariant(
                CARD_PILE_13.create(path.withSuffix("_13_facedown"), facing_down_textures, blockModels.modelOutput)
        );
        MultiVariant model_26 = BlockModelGenerators.plainVariant(
                CARD_PILE_26.create(path.withSuffix("_26"), textures, blockModels.modelOutput)
        );
        MultiVariant facing_down_model_26 = BlockModelGenerators.plainVariant(
                CARD_PILE_26.create(path.withSuffix("_26_facedown"), facing_down_textures, blockModels.modelOutput)
        );

        // Preview templates require no slots, so every preview model shares this empty mapping.
        TextureMapping emptyTextures = new TextureMapping();

        MultiVariant preview_model_1 = BlockModelGenerators.plainVariant(
                CARD_PILE_PREVIEW_1.create(path.withSuffix("_preview_1"), emptyTextures, blockModels.modelOutput)
        );
        MultiVariant preview_model_2 = BlockModelGenerators.plainVariant(
                CARD_PILE_PREVIEW_2.create(path.withSuffix("_preview_2"), emptyTextures, blockModels.modelOutput)
        );
        // Face-down previews reuse the preview templates with an empty mapping, so they differ
        // from the face-up previews only in file name.
        MultiVariant facing_down_preview_model_2 = BlockModelGenerators.plainVariant(
                CARD_PILE_PREVIEW_2.create(path.withSuffix("_preview_2_facedown"), emptyTextures, blockModels.modelOutput)
        );
        MultiVariant preview_model_5 = BlockModelGenerators.plainVariant(
                CARD_PILE_PREVIEW_5.create(path.withSuffix("_preview_5"), emptyTextures, blockModels.modelOutput)
        );
        MultiVariant facing_down_preview_model_5 = BlockModelGenerators.plainVariant(
                CARD_PILE_PREVIEW_5.create(path.withSuffix("_preview_5_facedown"), emptyTextures, blockModels.modelOutput)
        );
        MultiVariant preview_model_13 = BlockModelGenerators.plainVariant(
                CARD_PILE_PREVIEW_13.create(path.withSuffix("_preview_13"), emptyTextures, blockModels.modelOutput)
        );
        MultiVariant facing_down_preview_model_13 = BlockModelGenerators.plainVariant(
                CARD_PILE_PREVIEW_13.create(path.withSuffix("_preview_13_facedown"), emptyTextures, blockModels.modelOutput)
        );
        MultiVariant preview_model_26 = BlockModelGenerators.plainVariant(
                CARD_PILE_PREVIEW_26.create(path.withSuffix("_preview_26"), emptyTextures, blockModels.modelOutput)
        );
        MultiVariant facing_down_preview_model_26 = BlockModelGenerators.plainVariant(
                CARD_PILE_PREVIEW_26.create(path.withSuffix("_preview_26_facedown"), emptyTextures, blockModels.modelOutput)
        );

        // Covers all 80 combinations of PREVIEW, FACING, FACE_DOWN and STAGE (2×4×2×5). STAGE 0 to
        // 4 uses the 1, 2, 5, 13 and 26 templates. FACE_DOWN chooses the swapped-texture model
        // except at stage 0, and PREVIEW switches to the preview set. Facing turns the model as
        // for the card box. Example: not preview, WEST, face down, stage 3 gives
        // facing_down_model_13 turned 270 degrees.
        blockModels.blockStateOutput.accept(
                MultiVariantGenerator.dispatch(block).with(
                        PropertyDispatch.initial(MatBlock.PREVIEW, CardpileBlock.FACING, CardpileBlock.FACE_DOWN, CardpileBlock.STAGE)
                                .select(false, Direction.NORTH, false, 0, model_1)
                                .select(false, Direction.EAST, false, 0, model_1.with(BlockModelGenerators.Y_ROT_90))
                                .select(false, Direction.SOUTH, false, 0, model_1.with(BlockModelGenerators.Y_ROT_180))
                                .select(false, Direction.WEST, false, 0, model_1.with(BlockModelGenerators.Y_ROT_270))

                                .select(false, Direction.NORTH, true, 0, model_1) // Irrelevant but needed to cover the blockstates
                                .select(false, Direction.EAST, true, 0, model_1.with(BlockModelGenerators.Y_ROT_90))
                                .select(false, Direction.SOUTH, true, 0, model_1.with(BlockModelGenerators.Y_ROT_180))
                                .select(false, Direction.WEST, true, 0, model_1.with(BlockModelGenerators.Y_ROT_270))

                                .select(false, Direction.NORTH, false, 1, model_2)
                                .select(false, Direction.EAST, false, 1, model_2.with(BlockModelGenerators.Y_ROT_90))
                                .select(false, Direction.SOUTH, false, 1, model_2.with(BlockModelGenerators.Y_ROT_180))
                                .select(false, Direction.WEST, false, 1, model_2.with(BlockModelGenerators.Y_ROT_270))

                                .select(false, Direction.NORTH, true, 1, facing_down_model_2)
                                .select(false, Direction.EAST, true, 1, facing_down_model_2.with(BlockModelGenerators.Y_ROT_90))
                                .select(false, Direction.SOUTH, true, 1, facing_down_model_2.with(BlockModelGenerators.Y_ROT_180))
                                .select(false, Direction.WEST, true, 1, facing_down_model_2.with(BlockModelGenerators.Y_ROT_270))

                                .select(false, Direction.NORTH, false, 2, model_5)
                                .select(false, Direction.EAST, false, 2, model_5.with(BlockModelGenerators.Y_ROT_90))
                                .select(false, Direction.SOUTH, false, 2, model_5.with(BlockModelGenerators.Y_ROT_180))
                                .select(false, Direction.WEST, false, 2, model_5.with(BlockModelGenerators.Y_ROT_270))

                                .select(false, Direction.NORTH, true, 2, facing_down_model_5)
                                .select(false, Direction.EAST, true, 2, facing_down_model_5.with(BlockModelGenerators.Y_ROT_90))
                                .select(false, Direction.SOUTH, true, 2, facing_down_model_5.with(BlockModelGenerators.Y_ROT_180))
                                .select(false, Direction.WEST, true, 2, facing_down_model_5.with(BlockModelGenerators.Y_ROT_270))

                                .select(false, Direction.NORTH, false, 3, model_13)
                                .select(false, Direction.EAST, false, 3, model_13.with(BlockModelGenerators.Y_ROT_90))
                                .select(false, Direction.SOUTH, false, 3, model_13.with(BlockModelGenerators.Y_ROT_180))
                                .select(false, Direction.WEST, false, 3, model_13.with(BlockModelGenerators.Y_ROT_270))

                                .select(false, Direction.NORTH, true, 3, facing_down_model_13)
                                .select(false, Direction.EAST, true, 3, facing_down_model_13.with(BlockModelGenerators.Y_ROT_90))
                                .select(false, Direction.SOUTH, true, 3, facing_down_model_13.with(BlockModelGenerators.Y_ROT_180))
                                .select(false, Direction.WEST, true, 3, facing_down_model_13.with(BlockModelGenerators.Y_ROT_270))

                                .select(false, Direction.NORTH, false, 4, model_26)
                                .select(false, Direction.EAST, false, 4, model_26.with(BlockModelGenerators.Y_ROT_90))
                                .select(false, Direction.SOUTH, false, 4, model_26.with(BlockModelGenerators.Y_ROT_180))
                                .select(false, Direction.WEST, false, 4, model_26.with(BlockModelGenerators.Y_ROT_270))

                                .select(false, Direction.NORTH, true, 4, facing_down_model_26)
                                .select(false, Direction.EAST, true, 4, facing_down_model_26.with(BlockModelGenerators.Y_ROT_90))
                                .select(false, Direction.SOUTH, true, 4, facing_down_model_26.with(BlockModelGenerators.Y_ROT_180))
                                .select(false, Direction.WEST, true, 4, facing_down_model_26.with(BlockModelGenerators.Y_ROT_270))

                                .select(true, Direction.NORTH, false, 0, preview_model_1)
                                .select(true, Direction.EAST, false, 0, preview_model_1.with(BlockModelGenerators.Y_ROT_90))
                                .select(true, Direction.SOUTH, false, 0, preview_model_1.with(BlockModelGenerators.Y_ROT_180))
                                .select(true, Direction.WEST, false, 0, preview_model_1.with(BlockModelGenerators.Y_ROT_270))

                                .select(true, Direction.NORTH, true, 0, preview_model_1) // Irrelevant but needed to cover the blockstates
                                .select(true, Direction.EAST, true, 0, preview_model_1.with(BlockModelGenerators.Y_ROT_90))
                                .select(true, Direction.SOUTH, true, 0, preview_model_1.with(BlockModelGenerators.Y_ROT_180))
                                .select(true, Direction.WEST, true, 0, preview_model_1.with(BlockModelGenerators.Y_ROT_270))

                                .select(true, Direction.NORTH, false, 1, preview_model_2)
                                .select(true, Direction.EAST, false, 1, preview_model_2.with(BlockModelGenerators.Y_ROT_90))
                                .select(true, Direction.SOUTH, false, 1, preview_model_2.with(BlockModelGenerators.Y_ROT_180))
                                .select(true, Direction.WEST, false, 1, preview_model_2.with(BlockModelGenerators.Y_ROT_270))

                                .select(true, Direction.NORTH, true, 1, facing_down_preview_model_2)
                                .select(true, Direction.EAST, true, 1, facing_down_preview_model_2.with(BlockModelGenerators.Y_ROT_90))
                                .select(true, Direction.SOUTH, true, 1, facing_down_preview_model_2.with(BlockModelGenerators.Y_ROT_180))
                                .select(true, Direction.WEST, true, 1, facing_down_preview_model_2.with(BlockModelGenerators.Y_ROT_270))

                                .select(true, Direction.NORTH, false, 2, preview_model_5)
                                .select(true, Direction.EAST, false, 2, preview_model_5.with(BlockModelGenerators.Y_ROT_90))
                                .select(true, Direction.SOUTH, false, 2, preview_model_5.with(BlockModelGenerators.Y_ROT_180))
                                .select(true, Direction.WEST, false, 2, preview_model_5.with(BlockModelGenerators.Y_ROT_270))

                                .select(true, Direction.NORTH, true, 2, facing_down_preview_model_5)
                                .select(true, Direction.EAST, true, 2, facing_down_preview_model_5.with(BlockModelGenerators.Y_ROT_90))
                                .select(true, Direction.SOUTH, true, 2, facing_down_preview_model_5.with(BlockModelGenerators.Y_ROT_180))
                                .select(true, Direction.WEST, true, 2, facing_down_preview_model_5.with(BlockModelGenerators.Y_ROT_270))

                                .select(true, Direction.NORTH, false, 3, preview_model_13)
                                .select(true, Direction.EAST, false, 3, preview_model_13.with(BlockModelGenerators.Y_ROT_90))
                                .select(true, Direction.SOUTH, false, 3, preview_model_13.with(BlockModelGenerators.Y_ROT_180))
                                .select(true, Direction.WEST, false, 3, preview_model_13.with(BlockModelGenerators.Y_ROT_270))

                                .select(true, Direction.NORTH, true, 3, facing_down_preview_model_13)
                                .select(true, Direction.EAST, true, 3, facing_down_preview_model_13.with(BlockModelGenerators.Y_ROT_90))
                                .select(true, Direction.SOUTH, true, 3, facing_down_preview_model_13.with(BlockModelGenerators.Y_ROT_180))
                                .select(true, Direction.WEST, true, 3, facing_down_preview_model_13.with(BlockModelGenerators.Y_ROT_270))

                                .select(true, Direction.NORTH, false, 4, preview_model_26)
                                .select(true, Direction.EAST, false, 4, preview_model_26.with(BlockModelGenerators.Y_ROT_90))
                                .select(true, Direction.SOUTH, false, 4, preview_model_26.with(BlockModelGenerators.Y_ROT_180))
                                .select(true, Direction.WEST, false, 4, preview_model_26.with(BlockModelGenerators.Y_ROT_270))

                                .select(true, Direction.NORTH, true, 4, facing_down_preview_model_26)
                                .select(true, Direction.EAST, true, 4, facing_down_preview_model_26.with(BlockModelGenerators.Y_ROT_90))
                                .select(true, Direction.SOUTH, true, 4, facing_down_preview_model_26.with(BlockModelGenerators.Y_ROT_180))
                                .select(true, Direction.WEST, true, 4, facing_down_preview_model_26.with(BlockModelGenerators.Y_ROT_270))
                )
        );
    }

    // Items

    public void generateCardBoxItemModel(ItemModelGenerators itemModels, CardboxBlock block) {
        // Writes no model files; it only selects among the ids that generateCardBoxModels wrote
        // for the same block, at the block's model path plus a suffix.
        Item item = block.asItem();
        Identifier blockPath = ModelLocationUtils.getModelLocation(block);

        // Without the CARDS component the item shows the wrapped box. With it, OpenProperty false
        // shows the closed box; when open, EmptyProperty true shows open_empty and false shows
        // open. The preview models and facing rotations play no part in the item.
        itemModels.itemModelOutput.accept(item, ItemModelUtils.select(
                new HasProperty(ModComponents.CARDS),
                ItemModelUtils.when(true, ItemModelUtils.select(
                        new OpenProperty(),
                        ItemModelUtils.when(false, ItemModelUtils.plainModel(blockPath.withSuffix("_closed"))),
                        ItemModelUtils.when(true, ItemModelUtils.select(
                                new EmptyProperty(),
                                ItemModelUtils.when(false, ItemModelUtils.plainModel(blockPath.withSuffix("_open"))),
                                ItemModelUtils.when(true, ItemModelUtils.plainModel(blockPath.withSuffix("_open_empty")))
                        ))
                )),
                ItemModelUtils.when(false, ItemModelUtils.plainModel(blockPath.withSuffix("_wrapped")))
        ));
    }

    public void generateCardBoxItemModels(ItemModelGenerators itemModels, CardboxBlock... blocks) {
        for (CardboxBlock block : blocks) {
            generateCardBoxItemModel(itemModels, block);
        }
    }

    public void generateCardPileItemModel(ItemModelGenerators itemModels, CardpileBlock block) {
        Item item = block.asItem();
        Identifier blockPath = ModelLocationUtils.getModelLocation(block);

        // The item always shows the largest face-down pile, the "_26_facedown" model written by
        // generateCardPileModel; no stack property changes it.
        itemModels.itemModelOutput.accept(item, ItemModelUtils.plainModel(blockPath.withSuffix("_26_facedown")));
    }

    /**
     * Handles each pile item in argument order; each item points at its own block's model.
     */
    public void generateCardPileItemModels(ItemModelGenerators itemModels, CardpileBlock... blocks) {
        for (CardpileBlock block : blocks) {
            generateCardPileItemModel(itemModels, block);
        }
    }

    public void generateMatItemModel(ItemModelGenerators itemModels, MatBlock block) {
        Item item = block.asItem();
        // The mat's registry path names its folder under block/game_mat/, matching the path
        // generateMatModel uses for the same block.
        String name = BuiltInRegistries.BLOCK.getKey(block).getPath();
        Identifier blockPath = ModelLocationUtils.getModelLocation(block);

        // withPath keeps the namespace of the block's model id but replaces the whole path,
        // pointing at the unconnected base model that generateMatModel writes at
        // block/game_mat/<name>/<name>.
        itemModels.itemModelOutput.accept(item, ItemModelUtils.plainModel(blockPath.withPath("block/game_mat/" + name + "/" + name)));
    }

    /**
     * Handles each mat item in argument order.
     */
    public void generateMatItemModels(ItemModelGenerators itemModels, MatBlock... blocks) {
        for (MatBlock block : blocks) {
            generateMatItemModel(itemModels, block);
        }
    }

    /**
     * Writes the chip model at the item's default model location and an item definition that shows
     * it unchanged. The texture is item/chip/<registry path> in the same namespace and fills both
     * PARTICLE and slot 0.
     */
    public void generateChipItemModel(ItemModelGenerators generator, CoinItem coin) {
        Identifier itemPath = ModelLocationUtils.getModelLocation(coin);
        String name = BuiltInRegistries.ITEM.getKey(coin).getPath();

        TextureMapping textures = new TextureMapping()
                .put(TextureSlot.PARTICLE, new Material(itemPath.withPath("item/chip/" + name)))
                .put(TEXTURE_0, new Material(itemPath.withPath("item/chip/" + name)));

        // The returned id is not needed because the model is written at itemPath, which the
        // definition below refers to directly.
        CHIP_ITEM.create(itemPath, textures, generator.modelOutput);

        generator.itemModelOutput.accept(coin, ItemModelUtils.plainModel(itemPath));
    }

    /**
     * Handles each chip in argument order.
     */
    public void generateChipItemModels(ItemModelGenerators itemModels, CoinItem... coins) {
        for (CoinItem item : coins) {
            generateChipItemModel(itemModels, item);
        }
    }

    /**
     * Same steps as generateChipItemModel, with the coin template and the item/coin/<registry
     * path> texture.
     */
    public void generateCoinItemModel(ItemModelGenerators generator, CoinItem coin) {
        Identifier itemPath = ModelLocationUtils.getModelLocation(coin);
        String name = BuiltInRegistries.ITEM.getKey(coin).getPath();

        TextureMapping textures = new TextureMapping()
                .put(TextureSlot.PARTICLE, new Material(itemPath.withPath("item/coin/" + name)))
                .put(TEXTURE_0, new Material(itemPath.withPath("item/coin/" + name)));

        COIN_ITEM.create(itemPath, textures, generator.modelOutput);

        generator.itemModelOutput.accept(coin, ItemModelUtils.plainModel(itemPath));
    }

    /**
     * Handles each coin in argument order.
     */
    public void generateCoinItemModels(ItemModelGenerators itemModels, CoinItem... coins) {
        for (CoinItem item : coins) {
            generateCoinItemModel(itemModels, item);
        }
    }

    // Blocks

    public void generateMatModel(@NonNull BlockModelGenerators blockModels, MatBlock block) {
        // The block's model id supplies only the namespace here, because every mat path below is
        // set whole through withPath.
        Identifier path = ModelLocationUtils.getModelLocation(block);
        // The registry path names the mat's own folder block/game_mat/<name>/, which holds its
        // side and wool textures and all its models.
        String name = BuiltInRegistries.BLOCK.getKey(block).getPath();
        // The trim material names the shared folder block/game_mat/top/<trim>/ for the top face,
        // so mats with the same trim share top textures.
        String trimMaterial = block.getTrimMaterial();

        // Dispatch over the eight connection flags, in the same order as the booleans passed to
        // select below. The loop selects each of the 256 flag combinations once, so every block
        // state gets a variant.
        PropertyDispatch8<MultiVariant, Boolean, Boolean, Boolean, Boolean, Boolean, Boolean, Boolean, Boolean> dispatch = new PropertyDispatch8<>(MatBlock.CONNECTED_N, MatBlock.CONNECTED_E, MatBlock.CONNECTED_S, MatBlock.CONNECTED_W, MatBlock.CONNECTED_NE, MatBlock.CONNECTED_SE, MatBlock.CONNECTED_NW, MatBlock.CONNECTED_SW);
        // Unconnected mapping: plain north, east, south and west sides, the mat's wool in slot 0,
        // and the trim's "top" texture.
        TextureMapping baseTextures = new TextureMapping()
                .put(NORTH_SIDE_TEXTURE, new Material(path.withPath("block/game_mat/" + name + "/side/north")))
                .put(EAST_SIDE_TEXTURE, new Material(path.withPath("block/game_mat/" + name + "/side/east")))
                .put(SOUTH_SIDE_TEXTURE, new Material(path.withPath("block/game_mat/" + name + "/side/south")))
                .put(WEST_SIDE_TEXTURE, new Material(path.withPath("block/game_mat/" + name + "/side/west")))
                .put(TEXTURE_0, new Material(path.withPath("block/game_mat/" + name + "/wool")))
                .put(TextureSlot.TOP, new Material(path.withPath("block/game_mat/top/" + trimMaterial + "/top")));

        // The base model, written at block/game_mat/<name>/<name>. It serves the all-false state
        // and is the model that generateMatItemModel shows.
        Identifier baseModel = MAT.create(path.withPath("block/game_mat/" + name + "/" + name), baseTextures, blockModels.modelOutput);

        // Suffixes whose model has already been written. Many flag combinations reduce to the same
        // suffix and then share one file.
        Set<String> models = new HashSet<>();

        // i is an 8-bit mask. Bits 0 to 3 are N, E, S and W, and bits 4 to 7 are NE, SE, NW and
        // SW, matching the property order given to PropertyDispatch8. Example: i = 0x13 (19) sets
        // N, E and NE.
        for (int i = 0; i < 256; i++) {
            String model_suffix = "";
            boolean n = (i & 0x01) != 0;
            boolean e = (i & 0x02) != 0;
            boolean s = (i & 0x04) != 0;
            boolean w = (i & 0x08) != 0;
            boolean ne = (i & 0x10) != 0;
            boolean se = (i & 0x20) != 0;
            boolean nw = (i & 0x40) != 0;
            boolean sw = (i & 0x80) != 0;

            // Each connected side adds its name to the suffix in a fixed order, so the suffix
            // always records exactly which of the four sides are connected.
            if (n) model_suffix += "_north";
            if (e) model_suffix += "_east";
            if (s) model_suffix += "_south";
            if (w) model_suffix += "_west";
            // A corner counts only when its two neighbouring sides agree, both connected or both
            // not. Example: i = 0x13 gives "_north_east_northeast", but i = 0x11 (N and NE, no E)
            // drops the corner and gives "_north", the same suffix as i = 0x01. With no sides
            // connected any set corner is kept, so i = 0x10 gives "_northeast".
            if (ne && ((n && e) | (!n && !e))) model_suffix += "_northeast";
            if (se && ((s && e) | (!s && !e))) model_suffix += "_southeast";
            if (nw && ((n && w) | (!n && !w))) model_suffix += "_northwest";
            if (sw && ((s && w) | (!s && !w))) model_suffix += "_southwest";

            // A connected side uses the "connected" texture. An unconnected side is named after
            // its direction, plus "_left" and/or "_right" for connected neighbours on either hand.
            // Example: north unconnected with east and west connected gives "north_left_right".
            String side_north_texture;
            if (n) side_north_texture = "connected";
            else {
                side_north_texture = "north";
                if (e) side_north_texture += "_left";
                if (w) side_north_texture += "_right";
            }

            // Seen from the east side, south is on the left and north on the right.
            String side_east_texture;
            if (e) side_east_texture = "connected";
            else {
                side_east_texture = "east";
                if (s) side_east_texture += "_left";
                if (n) side_east_texture += "_right";
            }

            // Seen from the south side, west is on the left and east on the right.
            String side_south_texture;
            if (s) side_south_texture = "connected";
            else {
                side_south_texture = "south";
                if (w) side_south_texture += "_left";
                if (e) side_south_texture += "_right";
            }

            // Seen from the west side, north is on the left and south on the right.
            String side_west_texture;
            if (w) side_west_texture = "connected";
            else {
                side_west_texture = "west";
                if (n) side_west_texture += "_left";
                if (s) side_west_texture += "_right";
            }


            // Only i = 0 gives an empty suffix, since any connected side, or any corner while no
            // side is connected, adds text. That state reuses the base model.
            if (model_suffix.isEmpty()) {
                dispatch.select(n, e, s, w, ne, se, nw, sw, BlockModelGenerators.plainVariant(baseModel));
            } else {
                // Drops the leading underscore and turns the suffix into a sub-path, so
                // "_north_east" becomes "/north_east".
                model_suffix = "/" + model_suffix.substring(1);

                // Only i = 255 builds this suffix, because it needs all eight flags. Its model is
                // written as "all" with the trim's "all" top texture instead of the long name, and
                // all four of its sides are "connected".
                if (Objects.equals(model_suffix, "/north_east_south_west_northeast_southeast_northwest_southwest")) {
                    TextureMapping textures = new TextureMapping()
                            .put(NORTH_SIDE_TEXTURE, new Material(path.withPath("block/game_mat/" + name + "/side/" + side_north_texture)))
                            .put(EAST_SIDE_TEXTURE, new Material(path.withPath("block/game_mat/" + name + "/side/" + side_east_texture)))
                            .put(SOUTH_SIDE_TEXTURE, new Material(path.withPath("block/game_mat/" + name + "/side/" + side_south_texture)))
                            .put(WEST_SIDE_TEXTURE, new Material(path.withPath("block/game_mat/" + name + "/side/" + side_west_texture)))
                            .put(TEXTURE_0, new Material(path.withPath("block/game_mat/" + name + "/wool")))
                            .put(TextureSlot.TOP, new Material(path.withPath("block/game_mat/top/" + trimMaterial + "/all")));

                    dispatch.select(n, e, s, w, ne, se, nw, sw, BlockModelGenerators.plainVariant(
                            MAT.create(path.withPath("block/game_mat/" + name + "/all"), textures, blockModels.modelOutput)
                    ));
                    models.add(model_suffix);
                } else if (!models.contains(model_suffix)) {
                    // First combination with this suffix: the model goes to
                    // block/game_mat/<name><suffix> and the top texture to
                    // block/game_mat/top/<trim><suffix>. Because the suffix fixes all four side
                    // flags, the side texture names chosen above are the same for every
                    // combination that shares it.
                    TextureMapping textures = new TextureMapping()
                            .put(NORTH_SIDE_TEXTURE, new Material(path.withPath("block/game_mat/" + name + "/side/" + side_north_texture)))
                            .put(EAST_SIDE_TEXTURE, new Material(path.withPath("block/game_mat/" + name + "/side/" + side_east_texture)))
                            .put(SOUTH_SIDE_TEXTURE, new Material(path.withPath("block/game_mat/" + name + "/side/" + side_south_texture)))
                            .put(WEST_SIDE_TEXTURE, new Material(path.withPath("block/game_mat/" + name + "/side/" + side_west_texture)))
                            .put(TEXTURE_0, new Material(path.withPath("block/game_mat/" + name + "/wool")))
                            .put(TextureSlot.TOP, new Material(path.withPath("block/game_mat/top/" + trimMaterial + model_suffix)));

                    dispatch.select(n, e, s, w, ne, se, nw, sw, BlockModelGenerators.plainVariant(
                            MAT.create(path.withPath("block/game_mat/" + name + model_suffix), textures, blockModels.modelOutput)
                    ));
                    // Recording the suffix sends later combinations that share it into the branch
                    // below instead of writing the file again.
                    models.add(model_suffix);
                } else {
                    // Later combinations with a known suffix point at the id already written,
                    // without creating the model again.
                    dispatch.select(n, e, s, w, ne, se, nw, sw, BlockModelGenerators.plainVariant(
                            path.withPath("block/game_mat/" + name + model_suffix)
                    ));
                }
            }
        }

        // Uses the mod's own MultiVariantGenerator, whose with() receives the PropertyDispatch8
        // filled above with all 256 variants.
        blockModels.blockStateOutput.accept(
                net.obdevex.tog_yks_cards.client.data.models.blockstates.MultiVariantGenerator.dispatch(block).with(dispatch)
        );
    }

    /**
     * Handles each mat in argument order; each mat writes only under its own registry path.
     */
    public void generateMatModels(@NonNull BlockModelGenerators blockModels, MatBlock... blocks) {
        for (MatBlock block : blocks) {
            generateMatModel(blockModels, block);
        }
    }
}
