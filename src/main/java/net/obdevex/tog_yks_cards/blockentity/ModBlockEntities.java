/*
 * Creates the mod's block entity types and registers them in the built-in block entity registry.
 * Each type is tied to a constructor and to the blocks allowed to host it. The work happens in
 * static field initializers, so all five types exist as soon as the class is initialized. The
 * private register helper builds each type with the Fabric builder under the "tog_yks-cards"
 * namespace. The entity classes pass these fields to their super constructors, so the fields must
 * be set before any of those entities is created.
 */
package net.obdevex.tog_yks_cards.blockentity;

import net.fabricmc.fabric.api.object.builder.v1.block.entity.FabricBlockEntityTypeBuilder;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.obdevex.tog_yks_cards.block.ModBlocks;
import net.obdevex.tog_yks_cards.blockentity.entities.CardHolderBlockEntity;
import net.obdevex.tog_yks_cards.blockentity.entities.CardPileBlockEntity;
import net.obdevex.tog_yks_cards.blockentity.entities.CardboxBlockEntity;
import net.obdevex.tog_yks_cards.blockentity.entities.CoinPileBlockEntity;
import net.obdevex.tog_yks_cards.blockentity.entities.MatBlockEntity;

import org.jetbrains.annotations.NotNull;

public class ModBlockEntities {

    /**
     * The valid blocks come from the ModBlocks.CARD_HOLDERS list, with each entry mapped to its
     * holder block. A holder added to that list is covered here automatically, unlike the
     * hand-written lists below.
     */
    public static final BlockEntityType<@NotNull CardHolderBlockEntity> CARD_HOLDER = register(
            "card_holder",
            CardHolderBlockEntity::new,
            ModBlocks.CARD_HOLDERS.stream()
                    .map(ModBlocks.CardHolderData::cardHolder)
                    .toArray(Block[]::new)
    );

    /**
     * These are the blocks that may host a card pile entity. A pile block left out of this list is
     * not among the type's valid blocks, so it must be added here whenever a new pile variant is
     * created.
     */
    public static final BlockEntityType<@NotNull CardPileBlockEntity> CARD_PILE = register(
            "card_pile",
            CardPileBlockEntity::new,
            ModBlocks.BLACK_CARDPILE, ModBlocks.BLUE_CARDPILE,
            ModBlocks.BROWN_CARDPILE, ModBlocks.CYAN_CARDPILE,
            ModBlocks.GRAY_CARDPILE, ModBlocks.GREEN_CARDPILE,
            ModBlocks.LIGHT_BLUE_CARDPILE, ModBlocks.LIGHT_GRAY_CARDPILE,
            ModBlocks.LIME_CARDPILE, ModBlocks.MAGENTA_CARDPILE,
            ModBlocks.ORANGE_CARDPILE, ModBlocks.PINK_CARDPILE,
            ModBlocks.PURPLE_CARDPILE, ModBlocks.RED_CARDPILE,
            ModBlocks.WHITE_CARDPILE, ModBlocks.YELLOW_CARDPILE,
            ModBlocks.COPPER_CARDPILE, ModBlocks.IRON_CARDPILE,
            ModBlocks.GOLD_CARDPILE, ModBlocks.DIAMOND_CARDPILE,
            ModBlocks.NETHERITE_CARDPILE,

            ModBlocks.AMETHYST_CARDPILE, ModBlocks.EMERALD_CARDPILE,
            ModBlocks.RESIN_CARDPILE, ModBlocks.ECHO_CARDPILE,

            ModBlocks.PREMIUM_CARDPILE, ModBlocks.LUXURY_CARDPILE,

            ModBlocks.UNO_CARDPILE
    );

    /**
     * Card boxes use the same variants as the piles above, listed one by one, and they need the
     * same upkeep when a variant is added.
     */
    public static final BlockEntityType<@NotNull CardboxBlockEntity> CARD_BOX = register(
            "card_box",
            CardboxBlockEntity::new,
            ModBlocks.BLACK_CARDBOX, ModBlocks.BLUE_CARDBOX,
            ModBlocks.BROWN_CARDBOX, ModBlocks.CYAN_CARDBOX,
            ModBlocks.GRAY_CARDBOX, ModBlocks.GREEN_CARDBOX,
            ModBlocks.LIGHT_BLUE_CARDBOX, ModBlocks.LIGHT_GRAY_CARDBOX,
            ModBlocks.LIME_CARDBOX, ModBlocks.MAGENTA_CARDBOX,
            ModBlocks.ORANGE_CARDBOX, ModBlocks.PINK_CARDBOX,
            ModBlocks.PURPLE_CARDBOX, ModBlocks.RED_CARDBOX,
            ModBlocks.WHITE_CARDBOX, ModBlocks.YELLOW_CARDBOX,
            ModBlocks.COPPER_CARDBOX, ModBlocks.IRON_CARDBOX,
            ModBlocks.GOLD_CARDBOX, ModBlocks.DIAMOND_CARDBOX,
            ModBlocks.NETHERITE_CARDBOX,

            ModBlocks.AMETHYST_CARDBOX, ModBlocks.EMERALD_CARDBOX,
            ModBlocks.RESIN_CARDBOX, ModBlocks.ECHO_CARDBOX,

            ModBlocks.PREMIUM_CARDBOX, ModBlocks.LUXURY_CARDBOX,

            ModBlocks.UNO_CARDBOX
    );

    /**
     * There are 48 mat blocks: 16 colours for each of gold, iron and copper.
     */
    public static final BlockEntityType<@NotNull MatBlockEntity> MAT = register(
            "mat",
            MatBlockEntity::new,
            ModBlocks.WHITE_GOLD_GAME_MAT, ModBlocks.LIGHT_GRAY_GOLD_GAME_MAT,
            ModBlocks.GRAY_GOLD_GAME_MAT, ModBlocks.BLACK_GOLD_GAME_MAT,
            ModBlocks.BROWN_GOLD_GAME_MAT, ModBlocks.RED_GOLD_GAME_MAT,
            ModBlocks.ORANGE_GOLD_GAME_MAT, ModBlocks.YELLOW_GOLD_GAME_MAT,
            ModBlocks.LIME_GOLD_GAME_MAT, ModBlocks.GREEN_GOLD_GAME_MAT,
            ModBlocks.CYAN_GOLD_GAME_MAT, ModBlocks.LIGHT_BLUE_GOLD_GAME_MAT,
            ModBlocks.BLUE_GOLD_GAME_MAT, ModBlocks.PURPLE_GOLD_GAME_MAT,
            ModBlocks.MAGENTA_GOLD_GAME_MAT, ModBlocks.PINK_GOLD_GAME_MAT,

            ModBlocks.WHITE_IRON_GAME_MAT, ModBlocks.LIGHT_GRAY_IRON_GAME_MAT,
            ModBlocks.GRAY_IRON_GAME_MAT, ModBlocks.BLACK_IRON_GAME_MAT,
            ModBlocks.BROWN_IRON_GAME_MAT, ModBlocks.RED_IRON_GAME_MAT,
            ModBlocks.ORANGE_IRON_GAME_MAT, ModBlocks.YELLOW_IRON_GAME_MAT,
            ModBlocks.LIME_IRON_GAME_MAT, ModBlocks.GREEN_IRON_GAME_MAT,
            ModBlocks.CYAN_IRON_GAME_MAT, ModBlocks.LIGHT_BLUE_IRON_GAME_MAT,
            ModBlocks.BLUE_IRON_GAME_MAT, ModBlocks.PURPLE_IRON_GAME_MAT,
            ModBlocks.MAGENTA_IRON_GAME_MAT, ModBlocks.PINK_IRON_GAME_MAT,

            ModBlocks.WHITE_COPPER_GAME_MAT, ModBlocks.LIGHT_GRAY_COPPER_GAME_MAT,
            ModBlocks.GRAY_COPPER_GAME_MAT, ModBlocks.BLACK_COPPER_GAME_MAT,
            ModBlocks.BROWN_COPPER_GAME_MAT, ModBlocks.RED_COPPER_GAME_MAT,
            ModBlocks.ORANGE_COPPER_GAME_MAT, ModBlocks.YELLOW_COPPER_GAME_MAT,
            ModBlocks.LIME_COPPER_GAME_MAT, ModBlocks.GREEN_COPPER_GAME_MAT,
            ModBlocks.CYAN_COPPER_GAME_MAT, ModBlocks.LIGHT_BLUE_COPPER_GAME_MAT,
            ModBlocks.BLUE_COPPER_GAME_MAT, ModBlocks.PURPLE_COPPER_GAME_MAT,
            ModBlocks.MAGENTA_COPPER_GAME_MAT, ModBlocks.PINK_COPPER_GAME_MAT
    );

    public static final BlockEntityType<@NotNull CoinPileBlockEntity> COIN_PILE = register(
            "coin_pile",
            CoinPileBlockEntity::new,
            ModBlocks.COIN_PILE
    );

    /**
     * The generic parameter lets each field keep its exact entity type, while the factory may
     * produce any subtype. The varargs blocks become the type's valid block set.
     */
    private static <T extends BlockEntity> BlockEntityType<T> register(
            String name, FabricBlockEntityTypeBuilder.Factory<? extends T> entityFactory, Block... blocks
    ) {
        // The id is built from the namespace and the given name, so "card_pile" becomes
        // tog_yks-cards:card_pile. The namespace uses a hyphen, matching the translation keys in
        // the entity classes.
        Identifier id = Identifier.fromNamespaceAndPath("tog_yks-cards", name);

        // Registry.register returns the value it registered, so each field holds the same instance
        // that sits in the registry.
        return Registry.register(BuiltInRegistries.BLOCK_ENTITY_TYPE, id, FabricBlockEntityTypeBuilder.create(entityFactory, blocks).build());
    }

    /**
     * The body is empty. Calling it only forces this class to initialize, which runs the
     * registrations above, so it must be called during mod setup before anything needs these
     * types.
     */
    public static void registerBlockEntities() {

    }

}
