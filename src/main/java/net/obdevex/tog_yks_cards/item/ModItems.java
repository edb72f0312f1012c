/*
 * Declares every card, cardbox, poker chip and coin item and adds each to the game's built-in item
 * registry as a side effect of this class's static initialization. Each field is assigned from
 * registerItem, which makes a registry key under the "tog_yks-cards" namespace, sets it on the
 * item properties, builds the item through the given factory and registers it before returning it.
 * Cards and cardboxes come in pairs per deck, where the card is declared first because the cardbox
 * factory captures that card field. The empty registerItems method exists so that calling it loads
 * this class and so runs every registration once.
 */
package net.obdevex.tog_yks_cards.item;

import java.util.function.Function;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.item.Item;
import net.obdevex.tog_yks_cards.block.ModBlocks;
import net.obdevex.tog_yks_cards.decks.ModDecks;
import net.obdevex.tog_yks_cards.item.custom.CardItem;
import net.obdevex.tog_yks_cards.item.custom.CardboxItem;
import net.obdevex.tog_yks_cards.item.custom.CoinItem;

/**
 * Holds the registered items as static fields so other code can reach them by name. Initializers
 * run top to bottom on first use of the class, so the textual order of the fields is the order in
 * which items are registered.
 */
public class ModItems {
    // Base Cards
    public static CardItem BLACK_PLAYING_CARD = registerItem("black_playing_card", (settings) -> new CardItem(settings, ModDecks.BLACK_PLAYING_CARDS, ModBlocks.BLACK_CARDPILE), new Item.Properties());
    /**
     * The factory lambda is applied inside registerItem while this field is still being
     * initialized, so BLACK_PLAYING_CARD, declared just above, already holds the registered card
     * when this cardbox captures it. Reading ModBlocks and ModDecks fields here triggers
     * initialization of those classes if it has not happened yet, so the blocks and decks they
     * hold are created before the items that use them. Keep every card field above its cardbox
     * when adding a new deck.
     */
    public static CardboxItem BLACK_CARDBOX = registerItem("black_cardbox", settings -> new CardboxItem(ModBlocks.BLACK_CARDBOX, ModBlocks.BLACK_CARDPILE, settings, ModDecks.BLACK_PLAYING_CARDS, BLACK_PLAYING_CARD), new Item.Properties().stacksTo(1));

    /**
     * Every card item gets the deck from ModDecks and the cardpile block from ModBlocks of the
     * same colour or material, and plain Item.Properties, so cards keep the default stack size.
     * The registry path is the string argument, here "blue_playing_card", not the Java field name.
     */
    public static CardItem BLUE_PLAYING_CARD = registerItem("blue_playing_card", (settings) -> new CardItem(settings, ModDecks.BLUE_PLAYING_CARDS, ModBlocks.BLUE_CARDPILE), new Item.Properties());
    /**
     * Cardbox arguments come in a fixed order: box block, pile block, properties, deck, then the
     * matching card item. stacksTo(1) caps every cardbox stack at one, unlike the card items,
     * which keep the default.
     */
    public static CardboxItem BLUE_CARDBOX = registerItem("blue_cardbox", settings -> new CardboxItem(ModBlocks.BLUE_CARDBOX, ModBlocks.BLUE_CARDPILE, settings, ModDecks.BLUE_PLAYING_CARDS, BLUE_PLAYING_CARD), new Item.Properties().stacksTo(1));

    public static CardItem BROWN_PLAYING_CARD = registerItem("brown_playing_card", (settings) -> new CardItem(settings, ModDecks.BROWN_PLAYING_CARDS, ModBlocks.BROWN_CARDPILE), new Item.Properties());
    public static CardboxItem BROWN_CARDBOX = registerItem("brown_cardbox", settings -> new CardboxItem(ModBlocks.BROWN_CARDBOX, ModBlocks.BROWN_CARDPILE, settings, ModDecks.BROWN_PLAYING_CARDS, BROWN_PLAYING_CARD), new Item.Properties().stacksTo(1));

    public static CardItem CYAN_PLAYING_CARD = registerItem("cyan_playing_card", (settings) -> new CardItem(settings, ModDecks.CYAN_PLAYING_CARDS, ModBlocks.CYAN_CARDPILE), new Item.Properties());
    public static CardboxItem CYAN_CARDBOX = registerItem("cyan_cardbox", settings -> new CardboxItem(ModBlocks.CYAN_CARDBOX, ModBlocks.CYAN_CARDPILE, settings, ModDecks.CYAN_PLAYING_CARDS, CYAN_PLAYING_CARD), new Item.Properties().stacksTo(1));

    public static CardItem GRAY_PLAYING_CARD = registerItem("gray_playing_card", (settings) -> new CardItem(settings, ModDecks.GRAY_PLAYING_CARDS, ModBlocks.GRAY_CARDPILE), new Item.Properties());
    public static CardboxItem GRAY_CARDBOX = registerItem("gray_cardbox", settings -> new CardboxItem(ModBlocks.GRAY_CARDBOX, ModBlocks.GRAY_CARDPILE, settings, ModDecks.GRAY_PLAYING_CARDS, GRAY_PLAYING_CARD), new Item.Properties().stacksTo(1));

    public static CardItem GREEN_PLAYING_CARD = registerItem("green_playing_card", (settings) -> new CardItem(settings, ModDecks.GREEN_PLAYING_CARDS, ModBlocks.GREEN_CARDPILE), new Item.Properties());
    public static CardboxItem GREEN_CARDBOX = registerItem("green_cardbox", settings -> new CardboxItem(ModBlocks.GREEN_CARDBOX, ModBlocks.GREEN_CARDPILE, settings, ModDecks.GREEN_PLAYING_CARDS, GREEN_PLAYING_CARD), new Item.Properties().stacksTo(1));

    public static CardItem LIGHT_BLUE_PLAYING_CARD = registerItem("light_blue_playing_card", (settings) -> new CardItem(settings, ModDecks.LIGHT_BLUE_PLAYING_CARDS, ModBlocks.LIGHT_BLUE_CARDPILE), new Item.Properties());
    public static CardboxItem LIGHT_BLUE_CARDBOX = registerItem("light_blue_cardbox", settings -> new CardboxItem(ModBlocks.LIGHT_BLUE_CARDBOX, ModBlocks.LIGHT_BLUE_CARDPILE, settings, ModDecks.LIGHT_BLUE_PLAYING_CARDS, LIGHT_BLUE_PLAYING_CARD), new Item.Properties().stacksTo(1));

    public static CardItem LIGHT_GRAY_PLAYING_CARD = registerItem("light_gray_playing_card", (settings) -> new CardItem(settings, ModDecks.LIGHT_GRAY_PLAYING_CARDS, ModBlocks.LIGHT_GRAY_CARDPILE), new Item.Properties());
    public static CardboxItem LIGHT_GRAY_CARDBOX = registerItem("light_gray_cardbox", settings -> new CardboxItem(ModBlocks.LIGHT_GRAY_CARDBOX, ModBlocks.LIGHT_GRAY_CARDPILE, settings, ModDecks.LIGHT_GRAY_PLAYING_CARDS, LIGHT_GRAY_PLAYING_CARD), new Item.Properties().stacksTo(1));

    public static CardItem LIME_PLAYING_CARD = registerItem("lime_playing_card", (settings) -> new CardItem(settings, ModDecks.LIME_PLAYING_CARDS, ModBlocks.LIME_CARDPILE), new Item.Properties());
    public static CardboxItem LIME_CARDBOX = registerItem("lime_cardbox", settings -> new CardboxItem(ModBlocks.LIME_CARDBOX, ModBlocks.LIME_CARDPILE, settings, ModDecks.LIME_PLAYING_CARDS, LIME_PLAYING_CARD), new Item.Properties().stacksTo(1));

    public static CardItem MAGENTA_PLAYING_CARD = registerItem("magenta_playing_card", (settings) -> new CardItem(settings, ModDecks.MAGENTA_PLAYING_CARDS, ModBlocks.MAGENTA_CARDPILE), new Item.Properties());
    public static CardboxItem MAGENTA_CARDBOX = registerItem("magenta_cardbox", settings -> new CardboxItem(ModBlocks.MAGENTA_CARDBOX, ModBlocks.MAGENTA_CARDPILE, settings, ModDecks.MAGENTA_PLAYING_CARDS, MAGENTA_PLAYING_CARD), new Item.Properties().stacksTo(1));

    public static CardItem ORANGE_PLAYING_CARD = registerItem("orange_playing_card", (settings) -> new CardItem(settings, ModDecks.ORANGE_PLAYING_CARDS, ModBlocks.ORANGE_CARDPILE), new Item.Properties());
    public static CardboxItem ORANGE_CARDBOX = registerItem("orange_cardbox", settings -> new CardboxItem(ModBlocks.ORANGE_CARDBOX, ModBlocks.ORANGE_CARDPILE, settings, ModDecks.ORANGE_PLAYING_CARDS, ORANGE_PLAYING_CARD), new Item.Properties().stacksTo(1));

    public static CardItem PINK_PLAYING_CARD = registerItem("pink_playing_card", (settings) -> new CardItem(settings, ModDecks.PINK_PLAYING_CARDS, ModBlocks.PINK_CARDPILE), new Item.Properties());
    public static CardboxItem PINK_CARDBOX = registerItem("pink_cardbox", settings -> new CardboxItem(ModBlocks.PINK_CARDBOX, ModBlocks.PINK_CARDPILE, settings, ModDecks.PINK_PLAYING_CARDS, PINK_PLAYING_CARD), new Item.Properties().stacksTo(1));

    public static CardItem PURPLE_PLAYING_CARD = registerItem("purple_playing_card", (settings) -> new CardItem(settings, ModDecks.PURPLE_PLAYING_CARDS, ModBlocks.PURPLE_CARDPILE), new Item.Properties());
    public static CardboxItem PURPLE_CARDBOX = registerItem("purple_cardbox", settings -> new CardboxItem(ModBlocks.PURPLE_CARDBOX, ModBlocks.PURPLE_CARDPILE, settings, ModDecks.PURPLE_PLAYING_CARDS, PURPLE_PLAYING_CARD), new Item.Properties().stacksTo(1));

    public static CardItem RED_PLAYING_CARD = registerItem("red_playing_card", (settings) -> new CardItem(settings, ModDecks.RED_PLAYING_CARDS, ModBlocks.RED_CARDPILE), new Item.Properties());
    public static CardboxItem RED_CARDBOX = registerItem("red_cardbox", settings -> new CardboxItem(ModBlocks.RED_CARDBOX, ModBlocks.RED_CARDPILE, settings, ModDecks.RED_PLAYING_CARDS, RED_PLAYING_CARD), new Item.Properties().stacksTo(1));

    public static CardItem WHITE_PLAYING_CARD = registerItem("white_playing_card", (settings) -> new CardItem(settings, ModDecks.WHITE_PLAYING_CARDS, ModBlocks.WHITE_CARDPILE), new Item.Properties());
    public static CardboxItem WHITE_CARDBOX = registerItem("white_cardbox", settings -> new CardboxItem(ModBlocks.WHITE_CARDBOX, ModBlocks.WHITE_CARDPILE, settings, ModDecks.WHITE_PLAYING_CARDS, WHITE_PLAYING_CARD), new Item.Properties().stacksTo(1));

    public static CardItem YELLOW_PLAYING_CARD = registerItem("yellow_playing_card", (settings) -> new CardItem(settings, ModDecks.YELLOW_PLAYING_CARDS, ModBlocks.YELLOW_CARDPILE), new Item.Properties());
    public static CardboxItem YELLOW_CARDBOX = registerItem("yellow_cardbox", settings -> new CardboxItem(ModBlocks.YELLOW_CARDBOX, ModBlocks.YELLOW_CARDPILE, settings, ModDecks.YELLOW_PLAYING_CARDS, YELLOW_PLAYING_CARD), new Item.Properties().stacksTo(1));

    /**
     * Decks from here on are named after materials rather than colours but are wired exactly like
     * the coloured ones above: one CardItem and one CardboxItem sharing a deck and a cardpile
     * block.
     */
    public static CardItem COPPER_PLAYING_CARD = registerItem("copper_playing_card", (settings) -> new CardItem(settings, ModDecks.COPPER_PLAYING_CARDS, ModBlocks.COPPER_CARDPILE), new Item.Properties());
    public static CardboxItem COPPER_CARDBOX = registerItem("copper_cardbox", settings -> new CardboxItem(ModBlocks.COPPER_CARDBOX, ModBlocks.COPPER_CARDPILE, settings, ModDecks.COPPER_PLAYING_CARDS, COPPER_PLAYING_CARD), new Item.Properties().stacksTo(1));

    public static CardItem IRON_PLAYING_CARD = registerItem("iron_playing_card", (settings) -> new CardItem(settings, ModDecks.IRON_PLAYING_CARDS, ModBlocks.IRON_CARDPILE), new Item.Properties());
    public static CardboxItem IRON_CARDBOX = registerItem("iron_cardbox", settings -> new CardboxItem(ModBlocks.IRON_CARDBOX, ModBlocks.IRON_CARDPILE, settings, ModDecks.IRON_PLAYING_CARDS, IRON_PLAYING_CARD), new Item.Properties().stacksTo(1));

    public static CardItem GOLD_PLAYING_CARD = registerItem("gold_playing_card", (settings) -> new CardItem(settings, ModDecks.GOLD_PLAYING_CARDS, ModBlocks.GOLD_CARDPILE), new Item.Properties());
    public static CardboxItem GOLD_CARDBOX = registerItem("gold_cardbox", settings -> new CardboxItem(ModBlocks.GOLD_CARDBOX, ModBlocks.GOLD_CARDPILE, settings, ModDecks.GOLD_PLAYING_CARDS, GOLD_PLAYING_CARD), new Item.Properties().stacksTo(1));

    public static CardItem DIAMOND_PLAYING_CARD = registerItem("diamond_playing_card", (settings) -> new CardItem(settings, ModDecks.DIAMOND_PLAYING_CARDS, ModBlocks.DIAMOND_CARDPILE), new Item.Properties());
    public static CardboxItem DIAMOND_CARDBOX = registerItem("diamond_cardbox", settings -> new CardboxItem(ModBlocks.DIAMOND_CARDBOX, ModBlocks.DIAMOND_CARDPILE, settings, ModDecks.DIAMOND_PLAYING_CARDS, DIAMOND_PLAYING_CARD), new Item.Properties().stacksTo(1));

    public static CardItem NETHERITE_PLAYING_CARD = registerItem("netherite_playing_card", (settings) -> new CardItem(settings, ModDecks.NETHERITE_PLAYING_CARDS, ModBlocks.NETHERITE_CARDPILE), new Item.Properties());
    public static CardboxItem NETHERITE_CARDBOX = registerItem("netherite_cardbox", settings -> new CardboxItem(ModBlocks.NETHERITE_CARDBOX, ModBlocks.NETHERITE_CARDPILE, settings, ModDecks.NETHERITE_PLAYING_CARDS, NETHERITE_PLAYING_CARD), new Item.Properties().stacksTo(1));

    public static CardItem AMETHYST_PLAYING_CARD = registerItem("amethyst_playing_card", (settings) -> new CardItem(settings, ModDecks.AMETHYST_PLAYING_CARDS, ModBlocks.AMETHYST_CARDPILE), new Item.Properties());
    public static CardboxItem AMETHYST_CARDBOX = registerItem("amethyst_cardbox", settings -> new CardboxItem(ModBlocks.AMETHYST_CARDBOX, ModBlocks.AMETHYST_CARDPILE, settings, ModDecks.AMETHYST_PLAYING_CARDS, AMETHYST_PLAYING_CARD), new Item.Properties().stacksTo(1));

    public static CardItem EMERALD_PLAYING_CARD = registerItem("emerald_playing_card", (settings) -> new CardItem(settings, ModDecks.EMERALD_PLAYING_CARDS, ModBlocks.EMERALD_CARDPILE), new Item.Properties());
    public static CardboxItem EMERALD_CARDBOX = registerItem("emerald_cardbox", settings -> new CardboxItem(ModBlocks.EMERALD_CARDBOX, ModBlocks.EMERALD_CARDPILE, settings, ModDecks.EMERALD_PLAYING_CARDS, EMERALD_PLAYING_CARD), new Item.Properties().stacksTo(1));

    public static CardItem RESIN_PLAYING_CARD = registerItem("resin_playing_card", (settings) -> new CardItem(settings, ModDecks.RESIN_PLAYING_CARDS, ModBlocks.RESIN_CARDPILE), new Item.Properties());
    public static CardboxItem RESIN_CARDBOX = registerItem("resin_cardbox", settings -> new CardboxItem(ModBlocks.RESIN_CARDBOX, ModBlocks.RESIN_CARDPILE, settings, ModDecks.RESIN_PLAYING_CARDS, RESIN_PLAYING_CARD), new Item.Properties().stacksTo(1));

    public static CardItem ECHO_PLAYING_CARD = registerItem("echo_playing_card", (settings) -> new CardItem(settings, ModDecks.ECHO_PLAYING_CARDS, ModBlocks.ECHO_CARDPILE), new Item.Properties());
    public static CardboxItem ECHO_CARDBOX = registerItem("echo_cardbox", settings -> new CardboxItem(ModBlocks.ECHO_CARDBOX, ModBlocks.ECHO_CARDPILE, settings, ModDecks.ECHO_PLAYING_CARDS, ECHO_PLAYING_CARD), new Item.Properties().stacksTo(1));

    // Special Deck Cards
    public static CardItem PREMIUM_PLAYING_CARD = registerItem("premium_playing_card", (settings) -> new CardItem(settings, ModDecks.PREMIUM_PLAYING_CARDS, ModBlocks.PREMIUM_CARDPILE), new Item.Properties());
    /**
     * The special decks keep the same card-then-cardbox pairing and the same stacksTo(1) limit on
     * the box.
     */
    public static CardboxItem PREMIUM_CARDBOX = registerItem("premium_cardbox", settings -> new CardboxItem(ModBlocks.PREMIUM_CARDBOX, ModBlocks.PREMIUM_CARDPILE, settings, ModDecks.PREMIUM_PLAYING_CARDS, PREMIUM_PLAYING_CARD), new Item.Properties().stacksTo(1));

    public static CardItem LUXURY_PLAYING_CARD = registerItem("luxury_playing_card", (settings) -> new CardItem(settings, ModDecks.LUXURY_PLAYING_CARDS, ModBlocks.LUXURY_CARDPILE), new Item.Properties());
    public static CardboxItem LUXURY_CARDBOX = registerItem("luxury_cardbox", settings -> new CardboxItem(ModBlocks.LUXURY_CARDBOX, ModBlocks.LUXURY_CARDPILE, settings, ModDecks.LUXURY_PLAYING_CARDS, LUXURY_PLAYING_CARD), new Item.Properties().stacksTo(1));

    /**
     * This card is registered under the path "uno_card", so that string, not "uno_playing_card",
     * is the id that models, recipes and lookups must use; the field name UNO_PLAYING_CARD does
     * not affect the id.
     */
    public static CardItem UNO_PLAYING_CARD = registerItem("uno_card", (settings) -> new CardItem(settings, ModDecks.UNO, ModBlocks.UNO_CARDPILE), new Item.Properties());
    /**
     * The cardbox uses ModDecks.UNO, the same deck object its card item above was built with, so
     * cards drawn from the box and the loose cards belong to one deck.
     */
    public static CardboxItem UNO_CARDBOX = registerItem("uno_cardbox", settings -> new CardboxItem(ModBlocks.UNO_CARDBOX, ModBlocks.UNO_CARDPILE, settings, ModDecks.UNO, UNO_PLAYING_CARD), new Item.Properties().stacksTo(1));

    // Poker chips
    public static CoinItem WHITE_CHIP = registerItem("white_chip", (settings) -> new CoinItem(4, 1, settings), new Item.Properties());
    /**
     * All sixteen chips are built with the same arguments (4, 1) and plain properties; they differ
     * only in their registry path, so any difference between chips has to come from assets or data
     * keyed by that path.
     */
    public static CoinItem LIGHT_GRAY_CHIP = registerItem("light_gray_chip", (settings) -> new CoinItem(4, 1, settings), new Item.Properties());
    public static CoinItem GRAY_CHIP = registerItem("gray_chip", (settings) -> new CoinItem(4, 1, settings), new Item.Properties());
    public static CoinItem BLACK_CHIP = registerItem("black_chip", (settings) -> new CoinItem(4, 1, settings), new Item.Properties());
    public static CoinItem BROWN_CHIP = registerItem("brown_chip", (settings) -> new CoinItem(4, 1, settings), new Item.Properties());
    public static CoinItem RED_CHIP = registerItem("red_chip", (settings) -> new CoinItem(4, 1, settings), new Item.Properties());
    public static CoinItem ORANGE_CHIP = registerItem("orange_chip", (settings) -> new CoinItem(4, 1, settings), new Item.Properties());
    public static CoinItem YELLOW_CHIP = registerItem("yellow_chip", (settings) -> new CoinItem(4, 1, settings), new Item.Properties());
    public static CoinItem LIME_CHIP = registerItem("lime_chip", (settings) -> new CoinItem(4, 1, settings), new Item.Properties());
    public static CoinItem GREEN_CHIP = registerItem("green_chip", (settings) -> new CoinItem(4, 1, settings), new Item.Properties());
    public static CoinItem CYAN_CHIP = registerItem("cyan_chip", (settings) -> new CoinItem(4, 1, settings), new Item.Properties());
    public static CoinItem LIGHT_BLUE_CHIP = registerItem("light_blue_chip", (settings) -> new CoinItem(4, 1, settings), new Item.Properties());
    public static CoinItem BLUE_CHIP = registerItem("blue_chip", (settings) -> new CoinItem(4, 1, settings), new Item.Properties());
    public static CoinItem PURPLE_CHIP = registerItem("purple_chip", (settings) -> new CoinItem(4, 1, settings), new Item.Properties());
    public static CoinItem MAGENTA_CHIP = registerItem("magenta_chip", (settings) -> new CoinItem(4, 1, settings), new Item.Properties());
    public static CoinItem PINK_CHIP = registerItem("pink_chip", (settings) -> new CoinItem(4, 1, settings), new Item.Properties());

    // Coin
    public static CoinItem COPPER_COIN = registerItem("copper_coin", CoinItem::new, new Item.Properties());
    /**
     * CoinItem::new here resolves to the CoinItem constructor that takes only the properties,
     * unlike the chips, which call the three-argument constructor with (4, 1).
     */
    public static CoinItem IRON_COIN = registerItem("iron_coin", CoinItem::new, new Item.Properties());
    public static CoinItem GOLD_COIN = registerItem("gold_coin", CoinItem::new, new Item.Properties());

    /**
     * Generic over the item type so each field keeps its concrete type, such as CardItem or
     * CoinItem, with no cast. The factory receives the properties only after the id has been set
     * on them, and the returned value is the same instance that was registered.
     */
    public static <T extends Item> T registerItem(String name, Function<Item.Properties, T> itemFactory, Item.Properties settings) {
        // The key lives in the item registry and pairs the fixed namespace "tog_yks-cards" with
        // the caller's name, so "red_chip" becomes the id tog_yks-cards:red_chip. The namespace is
        // written with a hyphen, while the Java package uses an underscore.
        ResourceKey<Item> itemKey = ResourceKey.create(Registries.ITEM, Identifier.fromNamespaceAndPath("tog_yks-cards", name));
        // setId is applied before the factory runs because the Item constructor reads its id from
        // the properties it is given. Every field passes a fresh Item.Properties, so no two items
        // share one properties object.
        T item = itemFactory.apply(settings.setId(itemKey));

        // Registers under the same key that was set on the properties, so the item's own id and
        // its registry entry match.
        Registry.register(BuiltInRegistries.ITEM, itemKey, item);

        return item;
    }

    /**
     * Has an empty body on purpose: calling any static method initializes the class, which runs
     * all the field initializers above and registers every item. It should be called once during
     * mod setup; later calls do nothing, because a class is initialized only once.
     */
    public static void registerItems() {
    }
}
