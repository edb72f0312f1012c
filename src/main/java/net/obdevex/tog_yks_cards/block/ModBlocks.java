/*
 * Builds and registers every block of the mod into the game's block registry while this class
 * initializes, and pairs most blocks with an item. The field initializer for CARD_HOLDERS runs
 * first because it comes earlier in the text, so the list exists before the static block adds to
 * it; the static block then registers card holders, cardboxes, cardpiles, game mats and the coin
 * pile in textual order and stores each block in its public static field. Every block passes
 * through registerBlock, which builds a key in the tog_yks-cards namespace, sets it on the
 * properties and registers the result. The two wrapper methods then hand the same name and the new
 * block to ModItems.registerItem. Until this class is initialized every block field is null, and
 * registerBlocks has an empty body, so calling it only forces that initialization.
 */
package net.obdevex.tog_yks_cards.block;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BiFunction;
import java.util.function.Function;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.material.MapColor;
import net.obdevex.tog_yks_cards.Tog_yksCards;
import net.obdevex.tog_yks_cards.block.custom.CardHolderBlock;
import net.obdevex.tog_yks_cards.block.custom.CardboxBlock;
import net.obdevex.tog_yks_cards.block.custom.CardpileBlock;
import net.obdevex.tog_yks_cards.block.custom.CoinPileblock;
import net.obdevex.tog_yks_cards.block.custom.MatBlock;
import net.obdevex.tog_yks_cards.decks.ModDecks;
import net.obdevex.tog_yks_cards.item.ModItems;
import net.obdevex.tog_yks_cards.item.custom.CardHolderItem;
import net.obdevex.tog_yks_cards.item.custom.CardpileItem;

/**
 * Every field below is public, static and non-final, so other code reads the registered instances
 * straight from here; the static block assigns each block field exactly once.
 */
public class ModBlocks {
    /**
     * The static block fills this with one entry per vanilla wood type, in the order oak, spruce,
     * birch, jungle, acacia, dark oak, mangrove, cherry, pale oak, bamboo, crimson, warped, giving
     * 12 entries. Each entry links a registered card holder to the planks that give its texture
     * and the slab kept as its recipe item. The list is public and mutable, so an entry added
     * later elsewhere registers nothing by itself.
     */
    public static List<CardHolderData> CARD_HOLDERS = new ArrayList<>();

    /**
     * Cardbox and cardpile fields come in pairs under the same sixteen color names. Each cardbox
     * is registered with no item of its own, while each cardpile gets a CardpileItem and is built
     * around the ModDecks deck whose name carries the same color.
     */
    public static CardboxBlock BLACK_CARDBOX;
    public static CardpileBlock BLACK_CARDPILE;
    public static CardboxBlock BLUE_CARDBOX;
    public static CardpileBlock BLUE_CARDPILE;
    public static CardboxBlock BROWN_CARDBOX;
    public static CardpileBlock BROWN_CARDPILE;
    public static CardboxBlock CYAN_CARDBOX;
    public static CardpileBlock CYAN_CARDPILE;
    public static CardboxBlock GRAY_CARDBOX;
    public static CardpileBlock GRAY_CARDPILE;
    public static CardboxBlock GREEN_CARDBOX;
    public static CardpileBlock GREEN_CARDPILE;
    public static CardboxBlock LIGHT_BLUE_CARDBOX;
    public static CardpileBlock LIGHT_BLUE_CARDPILE;
    public static CardboxBlock LIGHT_GRAY_CARDBOX;
    public static CardpileBlock LIGHT_GRAY_CARDPILE;
    public static CardboxBlock LIME_CARDBOX;
    public static CardpileBlock LIME_CARDPILE;
    public static CardboxBlock MAGENTA_CARDBOX;
    public static CardpileBlock MAGENTA_CARDPILE;
    public static CardboxBlock ORANGE_CARDBOX;
    public static CardpileBlock ORANGE_CARDPILE;
    public static CardboxBlock PINK_CARDBOX;
    public static CardpileBlock PINK_CARDPILE;
    public static CardboxBlock PURPLE_CARDBOX;
    public static CardpileBlock PURPLE_CARDPILE;
    public static CardboxBlock RED_CARDBOX;
    public static CardpileBlock RED_CARDPILE;
    public static CardboxBlock WHITE_CARDBOX;
    public static CardpileBlock WHITE_CARDPILE;
    public static CardboxBlock YELLOW_CARDBOX;
    public static CardpileBlock YELLOW_CARDPILE;

    /**
     * The same cardbox and cardpile pairing repeats for nine material names, each cardpile bound
     * to the ModDecks deck with the matching prefix, for example IRON_PLAYING_CARDS for
     * IRON_CARDPILE.
     */
    public static CardboxBlock COPPER_CARDBOX;
    public static CardpileBlock COPPER_CARDPILE;
    public static CardboxBlock IRON_CARDBOX;
    public static CardpileBlock IRON_CARDPILE;
    public static CardboxBlock GOLD_CARDBOX;
    public static CardpileBlock GOLD_CARDPILE;
    public static CardboxBlock DIAMOND_CARDBOX;
    public static CardpileBlock DIAMOND_CARDPILE;
    public static CardboxBlock NETHERITE_CARDBOX;
    public static CardpileBlock NETHERITE_CARDPILE;
    public static CardboxBlock AMETHYST_CARDBOX;
    public static CardpileBlock AMETHYST_CARDPILE;
    public static CardboxBlock EMERALD_CARDBOX;
    public static CardpileBlock EMERALD_CARDPILE;
    public static CardboxBlock RESIN_CARDBOX;
    public static CardpileBlock RESIN_CARDPILE;
    public static CardboxBlock ECHO_CARDBOX;
    public static CardpileBlock ECHO_CARDPILE;

    /**
     * Two more pairs follow the same pattern, bound to PREMIUM_PLAYING_CARDS and
     * LUXURY_PLAYING_CARDS.
     */
    public static CardboxBlock PREMIUM_CARDBOX;
    public static CardpileBlock PREMIUM_CARDPILE;
    public static CardboxBlock LUXURY_CARDBOX;
    public static CardpileBlock LUXURY_CARDPILE;

    /**
     * The UNO pair differs from the others only in its deck, which is ModDecks.UNO rather than a
     * constant ending in _PLAYING_CARDS.
     */
    public static CardboxBlock UNO_CARDBOX;
    public static CardpileBlock UNO_CARDPILE;

    /**
     * Sixteen mats, one per color name, each built as a MatBlock that receives the string "gold",
     * with a plain BlockItem under the same name. The map color follows the color name, except
     * that white uses MapColor.SNOW and lime uses MapColor.COLOR_LIGHT_GREEN.
     */
    public static MatBlock WHITE_GOLD_GAME_MAT;
    public static MatBlock LIGHT_GRAY_GOLD_GAME_MAT;
    public static MatBlock GRAY_GOLD_GAME_MAT;
    public static MatBlock BLACK_GOLD_GAME_MAT;
    public static MatBlock BROWN_GOLD_GAME_MAT;
    public static MatBlock RED_GOLD_GAME_MAT;
    public static MatBlock ORANGE_GOLD_GAME_MAT;
    public static MatBlock YELLOW_GOLD_GAME_MAT;
    public static MatBlock LIME_GOLD_GAME_MAT;
    public static MatBlock GREEN_GOLD_GAME_MAT;
    public static MatBlock CYAN_GOLD_GAME_MAT;
    public static MatBlock LIGHT_BLUE_GOLD_GAME_MAT;
    public static MatBlock BLUE_GOLD_GAME_MAT;
    public static MatBlock PURPLE_GOLD_GAME_MAT;
    public static MatBlock MAGENTA_GOLD_GAME_MAT;
    public static MatBlock PINK_GOLD_GAME_MAT;

    /**
     * Same sixteen colors and map colors as the gold mats; the only difference in how these are
     * built is the string "iron" passed to MatBlock.
     */
    public static MatBlock WHITE_IRON_GAME_MAT;
    public static MatBlock LIGHT_GRAY_IRON_GAME_MAT;
    public static MatBlock GRAY_IRON_GAME_MAT;
    public static MatBlock BLACK_IRON_GAME_MAT;
    public static MatBlock BROWN_IRON_GAME_MAT;
    public static MatBlock RED_IRON_GAME_MAT;
    public static MatBlock ORANGE_IRON_GAME_MAT;
    public static MatBlock YELLOW_IRON_GAME_MAT;
    public static MatBlock LIME_IRON_GAME_MAT;
    public static MatBlock GREEN_IRON_GAME_MAT;
    public static MatBlock CYAN_IRON_GAME_MAT;
    public static MatBlock LIGHT_BLUE_IRON_GAME_MAT;
    public static MatBlock BLUE_IRON_GAME_MAT;
    public static MatBlock PURPLE_IRON_GAME_MAT;
    public static MatBlock MAGENTA_IRON_GAME_MAT;
    public static MatBlock PINK_IRON_GAME_MAT;

    /**
     * Same sixteen colors and map colors again, with the string "copper" passed to MatBlock.
     */
    public static MatBlock WHITE_COPPER_GAME_MAT;
    public static MatBlock LIGHT_GRAY_COPPER_GAME_MAT;
    public static MatBlock GRAY_COPPER_GAME_MAT;
    public static MatBlock BLACK_COPPER_GAME_MAT;
    public static MatBlock BROWN_COPPER_GAME_MAT;
    public static MatBlock RED_COPPER_GAME_MAT;
    public static MatBlock ORANGE_COPPER_GAME_MAT;
    public static MatBlock YELLOW_COPPER_GAME_MAT;
    public static MatBlock LIME_COPPER_GAME_MAT;
    public static MatBlock GREEN_COPPER_GAME_MAT;
    public static MatBlock CYAN_COPPER_GAME_MAT;
    public static MatBlock LIGHT_BLUE_COPPER_GAME_MAT;
    public static MatBlock BLUE_COPPER_GAME_MAT;
    public static MatBlock PURPLE_COPPER_GAME_MAT;
    public static MatBlock MAGENTA_COPPER_GAME_MAT;
    public static MatBlock PINK_COPPER_GAME_MAT;

    /**
     * Registered with registerBlock alone, so unlike the mats and cardpiles no item shares its
     * name here; it is the last block the static block registers.
     */
    public static CoinPileblock COIN_PILE;

    /**
     * Registers the block first, then registers an item under the same name whose factory wraps
     * that block in a plain BlockItem. It suits blocks that need no custom item class, which in
     * this class means the 48 game mats. The returned value is the registered block itself, so
     * callers can store it straight into a typed field.
     */
    public static <T extends Block> T registerBlockDefaultItem(String name, Function<BlockBehaviour.Properties, T> blockFactory, BlockBehaviour.Properties settings) {
        // The block has to exist before the next line, because the item lambda captures it;
        // swapping the two lines would not compile.
        T block = registerBlock(name, blockFactory, settings);
        // The lambda receives whatever Item.Properties ModItems.registerItem passes to it, and the
        // Properties built here is handed over as the starting settings, so any extra item
        // settings would have to be added on this argument.
        ModItems.registerItem(name, (properties -> new BlockItem(block, properties)), new Item.Properties());

        // Returning the block rather than the item keeps the type parameter T, so a caller
        // assigning to a MatBlock field needs no cast.
        return block;
    }

    /**
     * Same order as registerBlockDefaultItem, but the caller chooses the item class through
     * itemFactory, whose type Y is only checked to be an Item. The factory receives the item
     * properties first and the block second; the call sites here construct CardpileItem and
     * CardHolderItem with the block first, so their lambdas swap the two arguments.
     */
    public static <T extends Block, Y extends Item> T registerBlockWithItem(String name, Function<BlockBehaviour.Properties, T> blockFactory, BlockBehaviour.Properties settings, BiFunction<Item.Properties, T, Y> itemFactory, Item.Properties itemSettings) {
        // The block is registered before the item for the same capture reason as in
        // registerBlockDefaultItem, and its generic type T flows through to itemFactory so the
        // item constructor gets the concrete block class.
        T block = registerBlock(name, blockFactory, settings);
        // itemSettings is passed through unchanged to ModItems.registerItem; every call site in
        // this class supplies a new, otherwise empty Item.Properties.
        ModItems.registerItem(name, (properties -> itemFactory.apply(properties, block)), itemSettings);

        return block;
    }

    /**
     * Builds the registry key, attaches it to the block settings, runs the factory and registers
     * the new block under that key. Every block in this class passes through here, directly or
     * through the two wrappers, so each name must be unique across all call sites, since each name
     * becomes a registry key. Each call site builds its own Properties chain, so no two blocks
     * share one settings object.
     */
    public static <T extends Block> T registerBlock(String name, Function<BlockBehaviour.Properties, T> blockFactory, BlockBehaviour.Properties settings) {
        // The namespace is fixed here for every block; for example the name red_cardbox becomes
        // the key tog_yks-cards:red_cardbox. All names passed in this class are lowercase words
        // joined by underscores.
        ResourceKey<Block> blockKey = ResourceKey.create(Registries.BLOCK, Identifier.fromNamespaceAndPath("tog_yks-cards", name));
        // The key is set on the settings before the factory runs, so the block already has its id
        // when its constructor reads the properties. Calling the factory first and setting the id
        // afterwards would leave the block built without it.
        T block = blockFactory.apply(settings.setId(blockKey));

        // Registry.register returns the value it was given, so the caller gets back the same
        // instance that now sits in the block registry, still typed as T.
        return Registry.register(BuiltInRegistries.BLOCK, blockKey, block);
    }

    /**
     * The body is empty; calling any static method of a class makes the JVM initialize it if it
     * has not been initialized yet, which runs the static block and with it every registration
     * above. A second call does nothing more, since a class is initialized only once.
     */
    public static void registerBlocks() {

    }

    /**
     * Derives a card holder name from a planks block's registry key and registers the holder with
     * a CardHolderItem. For example minecraft:oak_planks gives oak_card_holder and
     * minecraft:dark_oak_planks gives dark_oak_card_holder. The plank must already be in the block
     * registry, because the name comes from its key.
     */
    public static CardHolderBlock makeCardHolder(Block plank) {
        // The name comes from the block's registry key and not from its display name, so the
        // result stays the same under any language setting.
        Identifier plankId = BuiltInRegistries.BLOCK.getKey(plank);
        // The pattern is anchored with $, so only a trailing planks is replaced, once; a path that
        // does not end in planks passes through unchanged and the holder gets exactly that path as
        // its name.
        String name = plankId.getPath().replaceFirst("planks$", "card_holder");
        // The check only logs and does not stop anything; if the key path is air, for example when
        // the block passed in has the key minecraft:air, registration still goes ahead under the
        // name air (plus a namespace suffix if one applies).
        if (name.equals("air")) Tog_yksCards.LOGGER.warn("{} turns out as air", plank.getName());
        // A planks block from another namespace gets that namespace as a suffix, for example
        // othermod:maple_planks gives maple_card_holder_othermod, which keeps it apart from a
        // vanilla wood with the same path. All 12 calls in this class pass minecraft blocks, so
        // none of them gets a suffix.
        if (!plankId.getNamespace().equals("minecraft")) {
            name += "_" + plankId.getNamespace();
        }

        // Card holders get wood sound and no collision box, and no map color or strength is set
        // here. The block is built from its constructor reference, and the item lambda reorders
        // the arguments into CardHolderItem(block, properties).
        return registerBlockWithItem(name, CardHolderBlock::new,
                BlockBehaviour.Properties.of()
                        .sound(SoundType.WOOD)
                        .noCollision(),
                (properties, block) -> new CardHolderItem(block, properties),
                new Item.Properties());
    }

    static {
        //region other
        CARD_HOLDERS.add(new CardHolderData(
                makeCardHolder(Blocks.OAK_PLANKS),
                Blocks.OAK_PLANKS,
                Blocks.OAK_SLAB));
        // Each entry passes the same planks block twice: once to makeCardHolder, which derives and
        // registers the holder, and once to CardHolderData, whose second constructor turns it into
        // the texture id minecraft:block/spruce_planks. The slab goes in unchanged as the recipe
        // item.
        CARD_HOLDERS.add(new CardHolderData(
                makeCardHolder(Blocks.SPRUCE_PLANKS),
                Blocks.SPRUCE_PLANKS,
                Blocks.SPRUCE_SLAB));
        CARD_HOLDERS.add(new CardHolderData(
                makeCardHolder(Blocks.BIRCH_PLANKS),
                Blocks.BIRCH_PLANKS,
                Blocks.BIRCH_SLAB));
        // makeCardHolder registers each holder while the constructor arguments are being
        // evaluated, so a holder is in the registry even if the add call that follows were
        // removed.
        CARD_HOLDERS.add(new CardHolderData(
                makeCardHolder(Blocks.JUNGLE_PLANKS),
                Blocks.JUNGLE_PLANKS,
                Blocks.JUNGLE_SLAB));
        CARD_HOLDERS.add(new CardHolderData(
                makeCardHolder(Blocks.ACACIA_PLANKS),
                Blocks.ACACIA_PLANKS,
                Blocks.ACACIA_SLAB));
        // dark_oak_planks keeps its inner underscore, since only the trailing planks is replaced,
        // and becomes dark_oak_card_holder.
        CARD_HOLDERS.add(new CardHolderData(
                makeCardHolder(Blocks.DARK_OAK_PLANKS),
                Blocks.DARK_OAK_PLANKS,
                Blocks.DARK_OAK_SLAB));
        CARD_HOLDERS.add(new CardHolderData(
                makeCardHolder(Blocks.MANGROVE_PLANKS),
                Blocks.MANGROVE_PLANKS,
                Blocks.MANGROVE_SLAB));
        CARD_HOLDERS.add(new CardHolderData(
                makeCardHolder(Blocks.CHERRY_PLANKS),
                Blocks.CHERRY_PLANKS,
                Blocks.CHERRY_SLAB));
        CARD_HOLDERS.add(new CardHolderData(
                makeCardHolder(Blocks.PALE_OAK_PLANKS),
                Blocks.PALE_OAK_PLANKS,
                Blocks.PALE_OAK_SLAB));
        // bamboo_planks ends in planks like the others, so this holder is named
        // bamboo_card_holder, and its texture id is minecraft:block/bamboo_planks.
        CARD_HOLDERS.add(new CardHolderData(
                makeCardHolder(Blocks.BAMBOO_PLANKS),
                Blocks.BAMBOO_PLANKS,
                Blocks.BAMBOO_SLAB));
        // The nether woods follow the same naming, giving crimson_card_holder and
        // warped_card_holder, each with its own slab as the recipe item.
        CARD_HOLDERS.add(new CardHolderData(
                makeCardHolder(Blocks.CRIMSON_PLANKS),
                Blocks.CRIMSON_PLANKS,
                Blocks.CRIMSON_SLAB));
        // Last of the 12 entries; code that walks CARD_HOLDERS sees them in this insertion order,
        // oak first and warped last.
        CARD_HOLDERS.add(new CardHolderData(
                makeCardHolder(Blocks.WARPED_PLANKS),
                Blocks.WARPED_PLANKS,
                Blocks.WARPED_SLAB));
        //endregion

        //region standard
        BLACK_CARDBOX = registerBlock("black_cardbox",
                CardboxBlock::new,
                BlockBehaviour.Properties.of()
                        .noCollision());
        // Cardpiles use a lambda and not a constructor reference because CardpileBlock also takes
        // a deck. The lambda runs inside registerBlock straight away, so
        // ModDecks.BLACK_PLAYING_CARDS is read while this class initializes, and whatever value
        // that field holds at that moment is the one the block keeps.
        BLACK_CARDPILE = registerBlockWithItem("black_cardpile",
                (properties -> new CardpileBlock(properties, ModDecks.BLACK_PLAYING_CARDS)),
                BlockBehaviour.Properties.of()
                        .sound(SoundType.EMPTY)
                        .noCollision(),
                (properties, block) -> new CardpileItem(block, properties),
                new Item.Properties());
        // Cardboxes are registered through registerBlock directly, so no item under the name
        // blue_cardbox comes from this class. They drop the collision box but keep the default
        // sound, unlike the cardpiles beside them.
        BLUE_CARDBOX = registerBlock("blue_cardbox",
                CardboxBlock::new,
                BlockBehaviour.Properties.of()
                        .noCollision());
        // Cardpiles set SoundType.EMPTY and no collision, so they make no step or break sound and
        // entities pass through them.
        BLUE_CARDPILE = registerBlockWithItem("blue_cardpile",
                (properties -> new CardpileBlock(properties, ModDecks.BLUE_PLAYING_CARDS)),
                BlockBehaviour.Properties.of()
                        .sound(SoundType.EMPTY)
                        .noCollision(),
                (properties, block) -> new CardpileItem(block, properties),
                new Item.Properties());
        BROWN_CARDBOX = registerBlock("brown_cardbox",
                CardboxBlock::new,
                BlockBehaviour.Properties.of()
                        .noCollision());
        // The item lambda receives (properties, block) from registerBlockWithItem and passes them
        // to CardpileItem in the reverse order, block first.
        BROWN_CARDPILE = registerBlockWithItem("brown_cardpile",
                (properties -> new CardpileBlock(properties, ModDecks.BROWN_PLAYING_CARDS)),
                BlockBehaviour.Properties.of()
                        .sound(SoundType.EMPTY)
                        .noCollision(),
                (properties, block) -> new CardpileItem(block, properties),
                new Item.Properties());
        // Each color registers its cardbox immediately before its cardpile, so within this region
        // registry order alternates box and pile, color by color.
        CYAN_CARDBOX = registerBlock("cyan_cardbox",
                CardboxBlock::new,
                BlockBehaviour.Properties.of()
                        .noCollision());
        CYAN_CARDPILE = registerBlockWithItem("cyan_cardpile",
                (properties -> new CardpileBlock(properties, ModDecks.CYAN_PLAYING_CARDS)),
                BlockBehaviour.Properties.of()
                        .sound(SoundType.EMPTY)
                        .noCollision(),
                (properties, block) -> new CardpileItem(block, properties),
                new Item.Properties());
        // gray and light_gray are separate names, so they give separate keys and bind separate
        // decks, GRAY_PLAYING_CARDS here and LIGHT_GRAY_PLAYING_CARDS further down.
        GRAY_CARDBOX = registerBlock("gray_cardbox",
                CardboxBlock::new,
                BlockBehaviour.Properties.of()
                        .noCollision());
        GRAY_CARDPILE = registerBlockWithItem("gray_cardpile",
                (properties -> new CardpileBlock(properties, ModDecks.GRAY_PLAYING_CARDS)),
                BlockBehaviour.Properties.of()
                        .sound(SoundType.EMPTY)
                        .noCollision(),
                (properties, block) -> new CardpileItem(block, properties),
                new Item.Properties());
        GREEN_CARDBOX = registerBlock("green_cardbox",
                CardboxBlock::new,
                BlockBehaviour.Properties.of()
                        .noCollision());
        GREEN_CARDPILE = registerBlockWithItem("green_cardpile",
                (properties -> new CardpileBlock(properties, ModDecks.GREEN_PLAYING_CARDS)),
                BlockBehaviour.Properties.of()
                        .sound(SoundType.EMPTY)
                        .noCollision(),
                (properties, block) -> new CardpileItem(block, properties),
                new Item.Properties());
        // Two-word colors keep their underscore inside the name, as in light_blue_cardbox and
        // light_blue_cardpile, and the deck constant follows the same split,
        // LIGHT_BLUE_PLAYING_CARDS.
        LIGHT_BLUE_CARDBOX = registerBlock("light_blue_cardbox",
                CardboxBlock::new,
                BlockBehaviour.Properties.of()
                        .noCollision());
        LIGHT_BLUE_CARDPILE = registerBlockWithItem("light_blue_cardpile",
                (properties -> new CardpileBlock(properties, ModDecks.LIGHT_BLUE_PLAYING_CARDS)),
                BlockBehaviour.Properties.of()
                        .sound(SoundType.EMPTY)
                        .noCollision(),
                (properties, block) -> new CardpileItem(block, properties),
                new Item.Properties());
        LIGHT_GRAY_CARDBOX = registerBlock("light_gray_cardbox",
                CardboxBlock::new,
                BlockBehaviour.Properties.of()
                        .noCollision());
        LIGHT_GRAY_CARDPILE = registerBlockWithItem("light_gray_cardpile",
                (properties -> new CardpileBlock(properties, ModDecks.LIGHT_GRAY_PLAYING_CARDS)),
                BlockBehaviour.Properties.of()
                        .sound(SoundType.EMPTY)
                        .noCollision(),
                (properties, block) -> new CardpileItem(block, properties),
                new Item.Properties());
        LIME_CARDBOX = registerBlock("lime_cardbox",
                CardboxBlock::new,
                BlockBehaviour.Properties.of()
                        .noCollision());
        // The deck constant always comes from the same color as the field, LIME_PLAYING_CARDS for
        // LIME_CARDPILE; pairing a pile with another color's deck would still compile and
        // register.
        LIME_CARDPILE = registerBlockWithItem("lime_cardpile",
                (properties -> new CardpileBlock(properties, ModDecks.LIME_PLAYING_CARDS)),
                BlockBehaviour.Properties.of()
                        .sound(SoundType.EMPTY)
                        .noCollision(),
                (properties, block) -> new CardpileItem(block, properties),
                new Item.Properties());
        MAGENTA_CARDBOX = registerBlock("magenta_cardbox",
                CardboxBlock::new,
                BlockBehaviour.Properties.of()
                        .noCollision());
        MAGENTA_CARDPILE = registerBlockWithItem("magenta_cardpile",
                (properties -> new CardpileBlock(properties, ModDecks.MAGENTA_PLAYING_CARDS)),
                BlockBehaviour.Properties.of()
                        .sound(SoundType.EMPTY)
                        .noCollision(),
                (properties, block) -> new CardpileItem(block, properties),
                new Item.Properties());
        ORANGE_CARDBOX = registerBlock("orange_cardbox",
                CardboxBlock::new,
                BlockBehaviour.Properties.of()
                        .noCollision());
        ORANGE_CARDPILE = registerBlockWithItem("orange_cardpile",
                (properties -> new CardpileBlock(properties, ModDecks.ORANGE_PLAYING_CARDS)),
                BlockBehaviour.Properties.of()
                        .sound(SoundType.EMPTY)
                        .noCollision(),
                (properties, block) -> new CardpileItem(block, properties),
                new Item.Properties());
        PINK_CARDBOX = registerBlock("pink_cardbox",
                CardboxBlock::new,
                BlockBehaviour.Properties.of()
                        .noCollision());
        // Colors follow alphabetical order in this region, which is why pink comes before purple
        // and red.
        PINK_CARDPILE = registerBlockWithItem("pink_cardpile",
                (properties -> new CardpileBlock(properties, ModDecks.PINK_PLAYING_CARDS)),
                BlockBehaviour.Properties.of()
                        .sound(SoundType.EMPTY)
                        .noCollision(),
                (properties, block) -> new CardpileItem(block, properties),
                new Item.Properties());
        PURPLE_CARDBOX = registerBlock("purple_cardbox",
                CardboxBlock::new,
                BlockBehaviour.Properties.of()
                        .noCollision());
        PURPLE_CARDPILE = registerBlockWithItem("purple_cardpile",
                (properties -> new CardpileBlock(properties, ModDecks.PURPLE_PLAYING_CARDS)),
                BlockBehaviour.Properties.of()
                        .sound(SoundType.EMPTY)
                        .noCollision(),
                (properties, block) -> new CardpileItem(block, properties),
                new Item.Properties());
        RED_CARDBOX = registerBlock("red_cardbox",
                CardboxBlock::new,
                BlockBehaviour.Properties.of()
                        .noCollision());
        RED_CARDPILE = registerBlockWithItem("red_cardpile",
                (properties -> new CardpileBlock(properties, ModDecks.RED_PLAYING_CARDS)),
                BlockBehaviour.Properties.of()
                        .sound(SoundType.EMPTY)
                        .noCollision(),
                (properties, block) -> new CardpileItem(block, properties),
                new Item.Properties());
        WHITE_CARDBOX = registerBlock("white_cardbox",
                CardboxBlock::new,
                BlockBehaviour.Properties.of()
                        .noCollision());
        WHITE_CARDPILE = registerBlockWithItem("white_cardpile",
                (properties -> new CardpileBlock(properties, ModDecks.WHITE_PLAYING_CARDS)),
                BlockBehaviour.Properties.of()
                        .sound(SoundType.EMPTY)
                        .noCollision(),
                (properties, block) -> new CardpileItem(block, properties),
                new Item.Properties());
        YELLOW_CARDBOX = registerBlock("yellow_cardbox",
                CardboxBlock::new,
                BlockBehaviour.Properties.of()
                        .noCollision());
        // Last pair of the color region; the material region below uses exactly the same
        // properties for boxes and piles.
        YELLOW_CARDPILE = registerBlockWithItem("yellow_cardpile",
                (properties -> new CardpileBlock(properties, ModDecks.YELLOW_PLAYING_CARDS)),
                BlockBehaviour.Properties.of()
                        .sound(SoundType.EMPTY)
                        .noCollision(),
                (properties, block) -> new CardpileItem(block, properties),
                new Item.Properties());
        //endregion

        //region blocks
        COPPER_CARDBOX = registerBlock("copper_cardbox",
                CardboxBlock::new,
                BlockBehaviour.Properties.of()
                        .noCollision());
        // Material cardpiles differ from the color ones only in name and deck, here
        // COPPER_PLAYING_CARDS; their block and item settings match exactly.
        COPPER_CARDPILE = registerBlockWithItem("copper_cardpile",
                (properties -> new CardpileBlock(properties, ModDecks.COPPER_PLAYING_CARDS)),
                BlockBehaviour.Properties.of()
                        .sound(SoundType.EMPTY)
                        .noCollision(),
                (properties, block) -> new CardpileItem(block, properties),
                new Item.Properties());
        IRON_CARDBOX = registerBlock("iron_cardbox",
                CardboxBlock::new,
                BlockBehaviour.Properties.of()
                        .noCollision());
        // Each material pair registers box then pile, as in the color region, so IRON_CARDBOX is
        // in the registry before IRON_CARDPILE.
        IRON_CARDPILE = registerBlockWithItem("iron_cardpile",
                (properties -> new CardpileBlock(properties, ModDecks.IRON_PLAYING_CARDS)),
                BlockBehaviour.Properties.of()
                        .sound(SoundType.EMPTY)
                        .noCollision(),
                (properties, block) -> new CardpileItem(block, properties),
                new Item.Properties());
        GOLD_CARDBOX = registerBlock("gold_cardbox",
                CardboxBlock::new,
                BlockBehaviour.Properties.of()
                        .noCollision());
        GOLD_CARDPILE = registerBlockWithItem("gold_cardpile",
                (properties -> new CardpileBlock(properties, ModDecks.GOLD_PLAYING_CARDS)),
                BlockBehaviour.Properties.of()
                        .sound(SoundType.EMPTY)
                        .noCollision(),
                (properties, block) -> new CardpileItem(block, properties),
                new Item.Properties());
        DIAMOND_CARDBOX = registerBlock("diamond_cardbox",
                CardboxBlock::new,
                BlockBehaviour.Properties.of()
                        .noCollision());
        DIAMOND_CARDPILE = registerBlockWithItem("diamond_cardpile",
                (properties -> new CardpileBlock(properties, ModDecks.DIAMOND_PLAYING_CARDS)),
                BlockBehaviour.Properties.of()
                        .sound(SoundType.EMPTY)
                        .noCollision(),
                (properties, block) -> new CardpileItem(block, properties),
                new Item.Properties());
        NETHERITE_CARDBOX = registerBlock("netherite_cardbox",
                CardboxBlock::new,
                BlockBehaviour.Properties.of()
                        .noCollision());
        // netherite_cardpile is bound to NETHERITE_PLAYING_CARDS; the settings give it no fire
        // resistance or other material-specific property.
        NETHERITE_CARDPILE = registerBlockWithItem("netherite_cardpile",
                (properties -> new CardpileBlock(properties, ModDecks.NETHERITE_PLAYING_CARDS)),
                BlockBehaviour.Properties.of()
                        .sound(SoundType.EMPTY)
                        .noCollision(),
                (properties, block) -> new CardpileItem(block, properties),
                new Item.Properties());
        AMETHYST_CARDBOX = registerBlock("amethyst_cardbox",
                CardboxBlock::new,
                BlockBehaviour.Properties.of()
                        .noCollision());
        AMETHYST_CARDPILE = registerBlockWithItem("amethyst_cardpile",
                (properties -> new CardpileBlock(properties, ModDecks.AMETHYST_PLAYING_CARDS)),
                BlockBehaviour.Properties.of()
                        .sound(SoundType.EMPTY)
                        .noCollision(),
                (properties, block) -> new CardpileItem(block, properties),
                new Item.Properties());
        EMERALD_CARDBOX = registerBlock("emerald_cardbox",
                CardboxBlock::new,
                BlockBehaviour.Properties.of()
                        .noCollision());
        EMERALD_CARDPILE = registerBlockWithItem("emerald_cardpile",
                (properties -> new CardpileBlock(properties, ModDecks.EMERALD_PLAYING_CARDS)),
                BlockBehaviour.Properties.of()
                        .sound(SoundType.EMPTY)
                        .noCollision(),
                (properties, block) -> new CardpileItem(block, properties),
                new Item.Properties());
        RESIN_CARDBOX = registerBlock("resin_cardbox",
                CardboxBlock::new,
                BlockBehaviour.Properties.of()
                        .noCollision());
        // resin and echo are registered last in this region, with the same empty sound and no
        // collision as every other cardpile.
        RESIN_CARDPILE = registerBlockWithItem("resin_cardpile",
                (properties -> new CardpileBlock(properties, ModDecks.RESIN_PLAYING_CARDS)),
                BlockBehaviour.Properties.of()
                        .sound(SoundType.EMPTY)
                        .noCollision(),
                (properties, block) -> new CardpileItem(block, properties),
                new Item.Properties());
        ECHO_CARDBOX = registerBlock("echo_cardbox",
                CardboxBlock::new,
                BlockBehaviour.Properties.of()
                        .noCollision());
        ECHO_CARDPILE = registerBlockWithItem("echo_cardpile",
                (properties -> new CardpileBlock(properties, ModDecks.ECHO_PLAYING_CARDS)),
                BlockBehaviour.Properties.of()
                        .sound(SoundType.EMPTY)
                        .noCollision(),
                (properties, block) -> new CardpileItem(block, properties),
                new Item.Properties());
        //endregion

        //region other
        PREMIUM_CARDBOX = registerBlock("premium_cardbox",
                CardboxBlock::new,
                BlockBehaviour.Properties.of()
                        .noCollision());
        // Premium and luxury pairs are registered the same way as the material ones; their
        // difference lies only in the ModDecks constant each pile holds.
        PREMIUM_CARDPILE = registerBlockWithItem("premium_cardpile",
                (properties -> new CardpileBlock(properties, ModDecks.PREMIUM_PLAYING_CARDS)),
                BlockBehaviour.Properties.of()
                        .sound(SoundType.EMPTY)
                        .noCollision(),
                (properties, block) -> new CardpileItem(block, properties),
                new Item.Properties());
        LUXURY_CARDBOX = registerBlock("luxury_cardbox",
                CardboxBlock::new,
                BlockBehaviour.Properties.of()
                        .noCollision());
        // luxury_cardpile is the last pile bound to a *_PLAYING_CARDS constant; only the UNO pile
        // below uses a differently named deck.
        LUXURY_CARDPILE = registerBlockWithItem("luxury_cardpile",
                (properties -> new CardpileBlock(properties, ModDecks.LUXURY_PLAYING_CARDS)),
                BlockBehaviour.Properties.of()
                        .sound(SoundType.EMPTY)
                        .noCollision(),
                (properties, block) -> new CardpileItem(block, properties),
                new Item.Properties());
        //endregion

        //region UNO
        UNO_CARDBOX = registerBlock("uno_cardbox",
                CardboxBlock::new,
                BlockBehaviour.Properties.of()
                        .noCollision());
        // The UNO pile hands ModDecks.UNO to CardpileBlock through the same constructor as every
        // other pile, so pile behavior comes from the deck object passed in.
        UNO_CARDPILE = registerBlockWithItem("uno_cardpile",
                (properties -> new CardpileBlock(properties, ModDecks.UNO)),
                BlockBehaviour.Properties.of()
                        .sound(SoundType.EMPTY)
                        .noCollision(),
                (properties, block) -> new CardpileItem(block, properties),
                new Item.Properties());
        //endregion

        //region gold Mats
        WHITE_GOLD_GAME_MAT = registerBlockDefaultItem("white_gold_game_mat",
                (properties -> new MatBlock(properties, "gold")),
                BlockBehaviour.Properties.of()
                        .mapColor(MapColor.SNOW)
                        .strength(0.1f)
                        .sound(SoundType.WOOL)
                        .ignitedByLava());
        // Mats use registerBlockDefaultItem, so each gets a plain BlockItem under the same name.
        // strength(0.1f) sets both break time and explosion resistance to 0.1, and the mats use
        // wool sound and the flag that lets lava ignite them.
        LIGHT_GRAY_GOLD_GAME_MAT = registerBlockDefaultItem("light_gray_gold_game_mat",
                (properties -> new MatBlock(properties, "gold")),
                BlockBehaviour.Properties.of()
                        .mapColor(MapColor.COLOR_LIGHT_GRAY)
                        .strength(0.1f)
                        .sound(SoundType.WOOL)
                        .ignitedByLava());
        GRAY_GOLD_GAME_MAT = registerBlockDefaultItem("gray_gold_game_mat",
                (properties -> new MatBlock(properties, "gold")),
                BlockBehaviour.Properties.of()
                        .mapColor(MapColor.COLOR_GRAY)
                        .strength(0.1f)
                        .sound(SoundType.WOOL)
                        .ignitedByLava());
        BLACK_GOLD_GAME_MAT = registerBlockDefaultItem("black_gold_game_mat",
                (properties -> new MatBlock(properties, "gold")),
                BlockBehaviour.Properties.of()
                        .mapColor(MapColor.COLOR_BLACK)
                        .strength(0.1f)
                        .sound(SoundType.WOOL)
                        .ignitedByLava());
        BROWN_GOLD_GAME_MAT = registerBlockDefaultItem("brown_gold_game_mat",
                (properties -> new MatBlock(properties, "gold")),
                BlockBehaviour.Properties.of()
                        .mapColor(MapColor.COLOR_BROWN)
                        .strength(0.1f)
                        .sound(SoundType.WOOL)
                        .ignitedByLava());
        RED_GOLD_GAME_MAT = registerBlockDefaultItem("red_gold_game_mat",
                (properties -> new MatBlock(properties, "gold")),
                BlockBehaviour.Properties.of()
                        .mapColor(MapColor.COLOR_RED)
                        .strength(0.1f)
                        .sound(SoundType.WOOL)
                        .ignitedByLava());
        ORANGE_GOLD_GAME_MAT = registerBlockDefaultItem("orange_gold_game_mat",
                (properties -> new MatBlock(properties, "gold")),
                BlockBehaviour.Properties.of()
                        .mapColor(MapColor.COLOR_ORANGE)
                        .strength(0.1f)
                        .sound(SoundType.WOOL)
                        .ignitedByLava());
        YELLOW_GOLD_GAME_MAT = registerBlockDefaultItem("yellow_gold_game_mat",
                (properties -> new MatBlock(properties, "gold")),
                BlockBehaviour.Properties.of()
                        .mapColor(MapColor.COLOR_YELLOW)
                        .strength(0.1f)
                        .sound(SoundType.WOOL)
                        .ignitedByLava());
        // Lime maps to MapColor.COLOR_LIGHT_GREEN, because the map palette names that color
        // differently from the block name.
        LIME_GOLD_GAME_MAT = registerBlockDefaultItem("lime_gold_game_mat",
                (properties -> new MatBlock(properties, "gold")),
                BlockBehaviour.Properties.of()
                        .mapColor(MapColor.COLOR_LIGHT_GREEN)
                        .strength(0.1f)
                        .sound(SoundType.WOOL)
                        .ignitedByLava());
        GREEN_GOLD_GAME_MAT = registerBlockDefaultItem("green_gold_game_mat",
                (properties -> new MatBlock(properties, "gold")),
                BlockBehaviour.Properties.of()
                        .mapColor(MapColor.COLOR_GREEN)
                        .strength(0.1f)
                        .sound(SoundType.WOOL)
                        .ignitedByLava());
        CYAN_GOLD_GAME_MAT = registerBlockDefaultItem("cyan_gold_game_mat",
                (properties -> new MatBlock(properties, "gold")),
                BlockBehaviour.Properties.of()
                        .mapColor(MapColor.COLOR_CYAN)
                        .strength(0.1f)
                        .sound(SoundType.WOOL)
                        .ignitedByLava());
        LIGHT_BLUE_GOLD_GAME_MAT = registerBlockDefaultItem("light_blue_gold_game_mat",
                (properties -> new MatBlock(properties, "gold")),
                BlockBehaviour.Properties.of()
                        .mapColor(MapColor.COLOR_LIGHT_BLUE)
                        .strength(0.1f)
                        .sound(SoundType.WOOL)
                        .ignitedByLava());
        BLUE_GOLD_GAME_MAT = registerBlockDefaultItem("blue_gold_game_mat",
                (properties -> new MatBlock(properties, "gold")),
                BlockBehaviour.Properties.of()
                        .mapColor(MapColor.COLOR_BLUE)
                        .strength(0.1f)
                        .sound(SoundType.WOOL)
                        .ignitedByLava());
        PURPLE_GOLD_GAME_MAT = registerBlockDefaultItem("purple_gold_game_mat",
                (properties -> new MatBlock(properties, "gold")),
                BlockBehaviour.Properties.of()
                        .mapColor(MapColor.COLOR_PURPLE)
                        .strength(0.1f)
                        .sound(SoundType.WOOL)
                        .ignitedByLava());
        MAGENTA_GOLD_GAME_MAT = registerBlockDefaultItem("magenta_gold_game_mat",
                (properties -> new MatBlock(properties, "gold")),
                BlockBehaviour.Properties.of()
                        .mapColor(MapColor.COLOR_MAGENTA)
                        .strength(0.1f)
                        .sound(SoundType.WOOL)
                        .ignitedByLava());
        // Last gold mat; all sixteen gold mats pass the same string "gold", so only the map color
        // and the name tell them apart in this class.
        PINK_GOLD_GAME_MAT = registerBlockDefaultItem("pink_gold_game_mat",
                (properties -> new MatBlock(properties, "gold")),
                BlockBehaviour.Properties.of()
                        .mapColor(MapColor.COLOR_PINK)
                        .strength(0.1f)
                        .sound(SoundType.WOOL)
                        .ignitedByLava());
        //endregion

        //region iron mats
        WHITE_IRON_GAME_MAT = registerBlockDefaultItem("white_iron_game_mat",
                (properties -> new MatBlock(properties, "iron")),
                BlockBehaviour.Properties.of()
                        .mapColor(MapColor.SNOW)
                        .strength(0.1f)
                        .sound(SoundType.WOOL)
                        .ignitedByLava());
        // Iron mats repeat the gold mats' settings exactly; the string passed to MatBlock changes
        // to "iron" and each name changes its middle word from gold to iron.
        LIGHT_GRAY_IRON_GAME_MAT = registerBlockDefaultItem("light_gray_iron_game_mat",
                (properties -> new MatBlock(properties, "iron")),
                BlockBehaviour.Properties.of()
                        .mapColor(MapColor.COLOR_LIGHT_GRAY)
                        .strength(0.1f)
                        .sound(SoundType.WOOL)
                        .ignitedByLava());
        GRAY_IRON_GAME_MAT = registerBlockDefaultItem("gray_iron_game_mat",
                (properties -> new MatBlock(properties, "iron")),
                BlockBehaviour.Properties.of()
                        .mapColor(MapColor.COLOR_GRAY)
                        .strength(0.1f)
                        .sound(SoundType.WOOL)
                        .ignitedByLava());
        BLACK_IRON_GAME_MAT = registerBlockDefaultItem("black_iron_game_mat",
                (properties -> new MatBlock(properties, "iron")),
                BlockBehaviour.Properties.of()
                        .mapColor(MapColor.COLOR_BLACK)
                        .strength(0.1f)
                        .sound(SoundType.WOOL)
                        .ignitedByLava());
        BROWN_IRON_GAME_MAT = registerBlockDefaultItem("brown_iron_game_mat",
                (properties -> new MatBlock(properties, "iron")),
                BlockBehaviour.Properties.of()
                        .mapColor(MapColor.COLOR_BROWN)
                        .strength(0.1f)
                        .sound(SoundType.WOOL)
                        .ignitedByLava());
        RED_IRON_GAME_MAT = registerBlockDefaultItem("red_iron_game_mat",
                (properties -> new MatBlock(properties, "iron")),
                BlockBehaviour.Properties.of()
                        .mapColor(MapColor.COLOR_RED)
                        .strength(0.1f)
                        .sound(SoundType.WOOL)
                        .ignitedByLava());
        ORANGE_IRON_GAME_MAT = registerBlockDefaultItem("orange_iron_game_mat",
                (properties -> new MatBlock(properties, "iron")),
                BlockBehaviour.Properties.of()
                        .mapColor(MapColor.COLOR_ORANGE)
                        .strength(0.1f)
                        .sound(SoundType.WOOL)
                        .ignitedByLava());
        YELLOW_IRON_GAME_MAT = registerBlockDefaultItem("yellow_iron_game_mat",
                (properties -> new MatBlock(properties, "iron")),
                BlockBehaviour.Properties.of()
                        .mapColor(MapColor.COLOR_YELLOW)
                        .strength(0.1f)
                        .sound(SoundType.WOOL)
                        .ignitedByLava());
        // Lime again maps to COLOR_LIGHT_GREEN, matching the lime gold mat, so mats of the same
        // color show the same map color in every tier.
        LIME_IRON_GAME_MAT = registerBlockDefaultItem("lime_iron_game_mat",
                (properties -> new MatBlock(properties, "iron")),
                BlockBehaviour.Properties.of()
                        .mapColor(MapColor.COLOR_LIGHT_GREEN)
                        .strength(0.1f)
                        .sound(SoundType.WOOL)
                        .ignitedByLava());
        GREEN_IRON_GAME_MAT = registerBlockDefaultItem("green_iron_game_mat",
                (properties -> new MatBlock(properties, "iron")),
                BlockBehaviour.Properties.of()
                        .mapColor(MapColor.COLOR_GREEN)
                        .strength(0.1f)
                        .sound(SoundType.WOOL)
                        .ignitedByLava());
        CYAN_IRON_GAME_MAT = registerBlockDefaultItem("cyan_iron_game_mat",
                (properties -> new MatBlock(properties, "iron")),
                BlockBehaviour.Properties.of()
                        .mapColor(MapColor.COLOR_CYAN)
                        .strength(0.1f)
                        .sound(SoundType.WOOL)
                        .ignitedByLava());
        LIGHT_BLUE_IRON_GAME_MAT = registerBlockDefaultItem("light_blue_iron_game_mat",
                (properties -> new MatBlock(properties, "iron")),
                BlockBehaviour.Properties.of()
                        .mapColor(MapColor.COLOR_LIGHT_BLUE)
                        .strength(0.1f)
                        .sound(SoundType.WOOL)
                        .ignitedByLava());
        BLUE_IRON_GAME_MAT = registerBlockDefaultItem("blue_iron_game_mat",
                (properties -> new MatBlock(properties, "iron")),
                BlockBehaviour.Properties.of()
                        .mapColor(MapColor.COLOR_BLUE)
                        .strength(0.1f)
                        .sound(SoundType.WOOL)
                        .ignitedByLava());
        PURPLE_IRON_GAME_MAT = registerBlockDefaultItem("purple_iron_game_mat",
                (properties -> new MatBlock(properties, "iron")),
                BlockBehaviour.Properties.of()
                        .mapColor(MapColor.COLOR_PURPLE)
                        .strength(0.1f)
                        .sound(SoundType.WOOL)
                        .ignitedByLava());
        MAGENTA_IRON_GAME_MAT = registerBlockDefaultItem("magenta_iron_game_mat",
                (properties -> new MatBlock(properties, "iron")),
                BlockBehaviour.Properties.of()
                        .mapColor(MapColor.COLOR_MAGENTA)
                        .strength(0.1f)
                        .sound(SoundType.WOOL)
                        .ignitedByLava());
        // Last iron mat, with MapColor.COLOR_PINK like the other pink mats.
        PINK_IRON_GAME_MAT = registerBlockDefaultItem("pink_iron_game_mat",
                (properties -> new MatBlock(properties, "iron")),
                BlockBehaviour.Properties.of()
                        .mapColor(MapColor.COLOR_PINK)
                        .strength(0.1f)
                        .sound(SoundType.WOOL)
                        .ignitedByLava());
        //endregion

        //region copper
        WHITE_COPPER_GAME_MAT = registerBlockDefaultItem("white_copper_game_mat",
                (properties -> new MatBlock(properties, "copper")),
                BlockBehaviour.Properties.of()
                        .mapColor(MapColor.SNOW)
                        .strength(0.1f)
                        .sound(SoundType.WOOL)
                        .ignitedByLava());
        // Copper mats repeat the same settings with the string "copper"; white_copper_game_mat
        // above uses MapColor.SNOW, as the white gold and white iron mats do.
        LIGHT_GRAY_COPPER_GAME_MAT = registerBlockDefaultItem("light_gray_copper_game_mat",
                (properties -> new MatBlock(properties, "copper")),
                BlockBehaviour.Properties.of()
                        .mapColor(MapColor.COLOR_LIGHT_GRAY)
                        .strength(0.1f)
                        .sound(SoundType.WOOL)
                        .ignitedByLava());
        GRAY_COPPER_GAME_MAT = registerBlockDefaultItem("gray_copper_game_mat",
                (properties -> new MatBlock(properties, "copper")),
                BlockBehaviour.Properties.of()
                        .mapColor(MapColor.COLOR_GRAY)
                        .strength(0.1f)
                        .sound(SoundType.WOOL)
                        .ignitedByLava());
        BLACK_COPPER_GAME_MAT = registerBlockDefaultItem("black_copper_game_mat",
                (properties -> new MatBlock(properties, "copper")),
                BlockBehaviour.Properties.of()
                        .mapColor(MapColor.COLOR_BLACK)
                        .strength(0.1f)
                        .sound(SoundType.WOOL)
                        .ignitedByLava());
        BROWN_COPPER_GAME_MAT = registerBlockDefaultItem("brown_copper_game_mat",
                (properties -> new MatBlock(properties, "copper")),
                BlockBehaviour.Properties.of()
                        .mapColor(MapColor.COLOR_BROWN)
                        .strength(0.1f)
                        .sound(SoundType.WOOL)
                        .ignitedByLava());
        RED_COPPER_GAME_MAT = registerBlockDefaultItem("red_copper_game_mat",
                (properties -> new MatBlock(properties, "copper")),
                BlockBehaviour.Properties.of()
                        .mapColor(MapColor.COLOR_RED)
                        .strength(0.1f)
                        .sound(SoundType.WOOL)
                        .ignitedByLava());
        ORANGE_COPPER_GAME_MAT = registerBlockDefaultItem("orange_copper_game_mat",
                (properties -> new MatBlock(properties, "copper")),
                BlockBehaviour.Properties.of()
                        .mapColor(MapColor.COLOR_ORANGE)
                        .strength(0.1f)
                        .sound(SoundType.WOOL)
                        .ignitedByLava());
        YELLOW_COPPER_GAME_MAT = registerBlockDefaultItem("yellow_copper_game_mat",
                (properties -> new MatBlock(properties, "copper")),
                BlockBehaviour.Properties.of()
                        .mapColor(MapColor.COLOR_YELLOW)
                        .strength(0.1f)
                        .sound(SoundType.WOOL)
                        .ignitedByLava());
        // lime_copper_game_mat follows the lime mapping to COLOR_LIGHT_GREEN used in the other two
        // tiers.
        LIME_COPPER_GAME_MAT = registerBlockDefaultItem("lime_copper_game_mat",
                (properties -> new MatBlock(properties, "copper")),
                BlockBehaviour.Properties.of()
                        .mapColor(MapColor.COLOR_LIGHT_GREEN)
                        .strength(0.1f)
                        .sound(SoundType.WOOL)
                        .ignitedByLava());
        GREEN_COPPER_GAME_MAT = registerBlockDefaultItem("green_copper_game_mat",
                (properties -> new MatBlock(properties, "copper")),
                BlockBehaviour.Properties.of()
                        .mapColor(MapColor.COLOR_GREEN)
                        .strength(0.1f)
                        .sound(SoundType.WOOL)
                        .ignitedByLava());
        CYAN_COPPER_GAME_MAT = registerBlockDefaultItem("cyan_copper_game_mat",
                (properties -> new MatBlock(properties, "copper")),
                BlockBehaviour.Properties.of()
                        .mapColor(MapColor.COLOR_CYAN)
                        .strength(0.1f)
                        .sound(SoundType.WOOL)
                        .ignitedByLava());
        LIGHT_BLUE_COPPER_GAME_MAT = registerBlockDefaultItem("light_blue_copper_game_mat",
                (properties -> new MatBlock(properties, "copper")),
                BlockBehaviour.Properties.of()
                        .mapColor(MapColor.COLOR_LIGHT_BLUE)
                        .strength(0.1f)
                        .sound(SoundType.WOOL)
                        .ignitedByLava());
        BLUE_COPPER_GAME_MAT = registerBlockDefaultItem("blue_copper_game_mat",
                (properties -> new MatBlock(properties, "copper")),
                BlockBehaviour.Properties.of()
                        .mapColor(MapColor.COLOR_BLUE)
                        .strength(0.1f)
                        .sound(SoundType.WOOL)
                        .ignitedByLava());
        PURPLE_COPPER_GAME_MAT = registerBlockDefaultItem("purple_copper_game_mat",
                (properties -> new MatBlock(properties, "copper")),
                BlockBehaviour.Properties.of()
                        .mapColor(MapColor.COLOR_PURPLE)
                        .strength(0.1f)
                        .sound(SoundType.WOOL)
                        .ignitedByLava());
        MAGENTA_COPPER_GAME_MAT = registerBlockDefaultItem("magenta_copper_game_mat",
                (properties -> new MatBlock(properties, "copper")),
                BlockBehaviour.Properties.of()
                        .mapColor(MapColor.COLOR_MAGENTA)
                        .strength(0.1f)
                        .sound(SoundType.WOOL)
                        .ignitedByLava());
        // Last mat registered; only the coin pile comes after it in the static block.
        PINK_COPPER_GAME_MAT = registerBlockDefaultItem("pink_copper_game_mat",
                (properties -> new MatBlock(properties, "copper")),
                BlockBehaviour.Properties.of()
                        .mapColor(MapColor.COLOR_PINK)
                        .strength(0.1f)
                        .sound(SoundType.WOOL)
                        .ignitedByLava());
        //endregion

        //region other

        COIN_PILE = registerBlock("coin_pile",
                CoinPileblock::new,
                BlockBehaviour.Properties.of()
                        .strength(.1f)
                        .sound(SoundType.EMPTY));
        //endregion
    }

    /**
     * Pairs one registered card holder with the texture id and the recipe block derived from its
     * wood. Instances are built only in the static block, and all three fields are final with
     * getters only, so an entry never changes once it is in the list.
     */
    public static class CardHolderData {
        /**
         * The holder block exactly as makeCardHolder returned it, already in the block registry.
         */
        private final CardHolderBlock cardHolder;
        /**
         * A full texture id such as minecraft:block/oak_planks, not a block; when the second
         * constructor is used, it comes from the registry key of the planks block.
         */
        private final Identifier texture;
        /**
         * The block returned as the recipe item; each entry in this class stores the matching
         * slab, for example OAK_SLAB for the oak holder.
         */
        private final Block recipeItem;

        /**
         * Takes the texture id as given, with no prefix added, so a caller passing a raw block key
         * here would get a different id than the block-based constructor below produces.
         */
        public CardHolderData(CardHolderBlock cardHolder, Identifier texture, Block recipeItem) {
            this.cardHolder = cardHolder;
            this.texture = texture;
            this.recipeItem = recipeItem;
        }
        /**
         * Builds the texture id from a block's registry key and delegates to the id-based
         * constructor; every CARD_HOLDERS entry in this class is built through this one.
         */
        public CardHolderData(CardHolderBlock cardHolder, Block texture, Block recipeItem) {
            // withPrefix prepends to the path and keeps the namespace, so minecraft:oak_planks
            // becomes minecraft:block/oak_planks; a block without a registered key would give an
            // id built from whatever key the registry reports for it.
            this(cardHolder, BuiltInRegistries.BLOCK.getKey(texture).withPrefix("block/"), recipeItem);
        }
        /**
         * The accessor for the holder drops the get prefix the other two accessors use, so callers
         * write cardHolder() but getTexture() and getRecipeItem().
         */
        public CardHolderBlock cardHolder() {
            return cardHolder;
        }
        /**
         * Returns the id with the block/ prefix already applied, so callers use it as is and do
         * not add the prefix again.
         */
        public Identifier getTexture() {
            return texture;
        }
        /**
         * Returns the slab block itself rather than its item, so a caller that needs an item must
         * convert it.
         */
        public Block getRecipeItem() {
            return recipeItem;
        }
    }
}
