/*
 * Generates the mod's crafting recipes at data-generation time. The outer provider is created with
 * the pack output and a future of registry lookups. The generator then calls createRecipeProvider,
 * whose anonymous RecipeProvider builds every recipe in buildRecipes. Most recipes come from
 * tables that pair a result with its single distinguishing ingredient, and a loop turns each pair
 * into a shapeless recipe with a fixed shared base. A few one-off shapeless recipes, plus shaped
 * recipes driven by ModBlocks.CARD_HOLDERS, fill in the rest.
 */
package net.obdevex.tog_yks_cards.datagen;

import com.mojang.datafixers.util.Pair;

import java.util.List;
import java.util.concurrent.CompletableFuture;

import net.fabricmc.fabric.api.datagen.v1.FabricPackOutput;
import net.fabricmc.fabric.api.datagen.v1.provider.FabricRecipeProvider;
import net.minecraft.advancements.Advancement;
import net.minecraft.core.HolderLookup;
import net.minecraft.data.recipes.RecipeCategory;
import net.minecraft.data.recipes.RecipeProvider;
import net.minecraft.data.worldgen.BootstrapContext;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.crafting.Recipe;
import net.minecraft.world.level.block.Blocks;
import net.obdevex.tog_yks_cards.block.ModBlocks;

import org.jspecify.annotations.NonNull;

/**
 * Builds no recipes itself; it only hands construction over to the RecipeProvider returned by
 * createRecipeProvider and reports a name for the generator.
 */
public class ModRecipeProvider extends FabricRecipeProvider {

    /**
     * Passes both arguments straight to FabricRecipeProvider, which keeps them and supplies the
     * resolved registries to createRecipeProvider.
     */
    public ModRecipeProvider(FabricPackOutput output, CompletableFuture<HolderLookup.Provider> registriesFuture) {
        super(output, registriesFuture);
    }

    /**
     * Called by the Fabric recipe provider once the registries are available. It returns a fresh
     * anonymous RecipeProvider bound to the recipe and advancement sinks, so no recipe state is
     * kept between calls.
     */
    @Override
    protected @NonNull RecipeProvider createRecipeProvider(HolderLookup.@NonNull Provider provider, @NonNull BootstrapContext<Recipe<?>> recipeOut, @NonNull BootstrapContext<Advancement> advancementOut) {
        // The anonymous subclass inherits the shapeless, shaped, has and getHasName helpers and
        // the output field that every save(output) call below writes to.
        return new RecipeProvider(recipeOut, advancementOut) {

            // Saved recipes take their id from the result item, because save(output) is given no
            // explicit id. Each result item here therefore appears in exactly one recipe; adding a
            // second recipe for the same result would need its own id.
            @Override
            public void buildRecipes() {
                // Each pair is (cardbox item, the one extra ingredient that sets its colour or
                // material). For example, BLACK_CARDBOX needs three paper and one black dye. Entry
                // order does not matter, since each pair becomes an independent recipe.
                var cardboxRecipes = List.of(
                        Pair.of(net.obdevex.tog_yks_cards.item.ModItems.WHITE_CARDBOX, Items.DYE.white()),
                        Pair.of(net.obdevex.tog_yks_cards.item.ModItems.LIGHT_GRAY_CARDBOX, Items.DYE.lightGray()),
                        Pair.of(net.obdevex.tog_yks_cards.item.ModItems.GRAY_CARDBOX, Items.DYE.gray()),
                        Pair.of(net.obdevex.tog_yks_cards.item.ModItems.BLACK_CARDBOX, Items.DYE.black()),
                        Pair.of(net.obdevex.tog_yks_cards.item.ModItems.BROWN_CARDBOX, Items.DYE.brown()),
                        Pair.of(net.obdevex.tog_yks_cards.item.ModItems.RED_CARDBOX, Items.DYE.red()),
                        Pair.of(net.obdevex.tog_yks_cards.item.ModItems.ORANGE_CARDBOX, Items.DYE.orange()),
                        Pair.of(net.obdevex.tog_yks_cards.item.ModItems.YELLOW_CARDBOX, Items.DYE.yellow()),
                        Pair.of(net.obdevex.tog_yks_cards.item.ModItems.LIME_CARDBOX, Items.DYE.lime()),
                        Pair.of(net.obdevex.tog_yks_cards.item.ModItems.GREEN_CARDBOX, Items.DYE.green()),
                        Pair.of(net.obdevex.tog_yks_cards.item.ModItems.CYAN_CARDBOX, Items.DYE.cyan()),
                        Pair.of(net.obdevex.tog_yks_cards.item.ModItems.LIGHT_BLUE_CARDBOX, Items.DYE.lightBlue()),
                        Pair.of(net.obdevex.tog_yks_cards.item.ModItems.BLUE_CARDBOX, Items.DYE.blue()),
                        Pair.of(net.obdevex.tog_yks_cards.item.ModItems.PURPLE_CARDBOX, Items.DYE.purple()),
                        Pair.of(net.obdevex.tog_yks_cards.item.ModItems.MAGENTA_CARDBOX, Items.DYE.magenta()),
                        Pair.of(net.obdevex.tog_yks_cards.item.ModItems.PINK_CARDBOX, Items.DYE.pink()),
                        Pair.of(net.obdevex.tog_yks_cards.item.ModItems.COPPER_CARDBOX, Items.COPPER_INGOT),
                        Pair.of(net.obdevex.tog_yks_cards.item.ModItems.IRON_CARDBOX, Items.IRON_INGOT),
                        Pair.of(net.obdevex.tog_yks_cards.item.ModItems.GOLD_CARDBOX, Items.GOLD_INGOT),
                        Pair.of(net.obdevex.tog_yks_cards.item.ModItems.DIAMOND_CARDBOX, Items.DIAMOND),
                        Pair.of(net.obdevex.tog_yks_cards.item.ModItems.AMETHYST_CARDBOX, Items.AMETHYST_SHARD),
                        Pair.of(net.obdevex.tog_yks_cards.item.ModItems.EMERALD_CARDBOX, Items.EMERALD),
                        Pair.of(net.obdevex.tog_yks_cards.item.ModItems.RESIN_CARDBOX, Items.RESIN_BRICK),
                        Pair.of(net.obdevex.tog_yks_cards.item.ModItems.ECHO_CARDBOX, Items.ECHO_SHARD)
                );

                // Every cardbox recipe here uses four ingredients: three paper plus the pair's
                // second element. All of them share the "cardbox" recipe-book group and unlock
                // once the player holds paper.
                for (var cardboxRecipe : cardboxRecipes) {
                    // Shapeless matching checks the whole ingredient multiset. GOLD_CARDBOX (paper
                    // ×3 + gold) therefore does not clash with the five-ingredient netherite
                    // recipe below, which also contains gold. Any new entry must keep its
                    // ingredient set distinct from every other recipe in the group.
                    shapeless(RecipeCategory.MISC, cardboxRecipe.getFirst())
                            .requires(Items.PAPER, 3)
                            .requires(cardboxRecipe.getSecond())
                            .group("cardbox")
                            .unlockedBy(getHasName(Items.PAPER), has(Items.PAPER))
                            .save(output);
                }

                // Built apart from the table because it needs two extras, netherite scrap and a
                // gold ingot, on top of the three paper, for five ingredients in all.
                shapeless(RecipeCategory.MISC, net.obdevex.tog_yks_cards.item.ModItems.NETHERITE_CARDBOX)
                        .requires(Items.PAPER, 3)
                        .requires(Items.NETHERITE_SCRAP)
                        .requires(Items.GOLD_INGOT)
                        .group("cardbox")
                        .unlockedBy(getHasName(Items.PAPER), has(Items.PAPER)).save(output);

                // Three paper, white dye and a gold ingot. Its ingredient set differs from
                // WHITE_CARDBOX's (paper ×3 + white dye) only by the gold ingot, so both recipes
                // can coexist.
                shapeless(RecipeCategory.MISC, net.obdevex.tog_yks_cards.item.ModItems.PREMIUM_CARDBOX)
                        .requires(Items.PAPER, 3)
                        .requires(Items.DYE.white())
                        .requires(Items.GOLD_INGOT)
                        .group("cardbox")
                        .unlockedBy(getHasName(Items.PAPER), has(Items.PAPER)).save(output);

                // Same shape as the premium recipe, with black dye instead of white. The gold
                // ingot is what sets it apart from BLACK_CARDBOX in the table.
                shapeless(RecipeCategory.MISC, net.obdevex.tog_yks_cards.item.ModItems.LUXURY_CARDBOX)
                        .requires(Items.PAPER, 3)
                        .requires(Items.DYE.black())
                        .requires(Items.GOLD_INGOT)
                        .group("cardbox")
                        .unlockedBy(getHasName(Items.PAPER), has(Items.PAPER)).save(output);

                // Three paper plus four different dyes makes seven ingredients, still within the
                // nine slots of a crafting table. The dye order in the calls does not matter for a
                // shapeless recipe.
                shapeless(RecipeCategory.MISC, net.obdevex.tog_yks_cards.item.ModItems.UNO_CARDBOX)
                        .requires(Items.PAPER, 3)
                        .requires(Items.DYE.red())
                        .requires(Items.DYE.blue())
                        .requires(Items.DYE.yellow())
                        .requires(Items.DYE.green())
                        .group("cardbox")
                        .unlockedBy(getHasName(Items.PAPER), has(Items.PAPER)).save(output);

                // One shaped recipe per entry in ModBlocks.CARD_HOLDERS. Adding an entry to that
                // list adds a recipe here with no change to this file.
                for (ModBlocks.CardHolderData data : ModBlocks.CARD_HOLDERS) {
                    // The single-row pattern "sss" is three of the entry's recipe item side by
                    // side, giving a stack of 4 card holders. A pattern one row high can be placed
                    // in any row of the grid.
                    shaped(RecipeCategory.MISC, data.cardHolder(), 4)
                            .pattern("sss")
                            .define('s', data.getRecipeItem())
                            .group("card_holder")
                            .unlockedBy(getHasName(data.getRecipeItem()), has(data.getRecipeItem()))
                            .save(output);
                }

                // Each pair is (gold game mat block, the carpet of the matching colour). The block
                // is passed as the result, so the recipe yields that block's item form.
                var goldenGameMats = List.of(
                        Pair.of(net.obdevex.tog_yks_cards.block.ModBlocks.WHITE_GOLD_GAME_MAT, Blocks.CARPET.white()),
                        Pair.of(net.obdevex.tog_yks_cards.block.ModBlocks.LIGHT_GRAY_GOLD_GAME_MAT, Blocks.CARPET.lightGray()),
                        Pair.of(net.obdevex.tog_yks_cards.block.ModBlocks.GRAY_GOLD_GAME_MAT, Blocks.CARPET.gray()),
                        Pair.of(net.obdevex.tog_yks_cards.block.ModBlocks.BLACK_GOLD_GAME_MAT, Blocks.CARPET.black()),
                        Pair.of(net.obdevex.tog_yks_cards.block.ModBlocks.BROWN_GOLD_GAME_MAT, Blocks.CARPET.brown()),
                        Pair.of(net.obdevex.tog_yks_cards.block.ModBlocks.RED_GOLD_GAME_MAT, Blocks.CARPET.red()),
                        Pair.of(net.obdevex.tog_yks_cards.block.ModBlocks.ORANGE_GOLD_GAME_MAT, Blocks.CARPET.orange()),
                        Pair.of(net.obdevex.tog_yks_cards.block.ModBlocks.YELLOW_GOLD_GAME_MAT, Blocks.CARPET.yellow()),
                        Pair.of(net.obdevex.tog_yks_cards.block.ModBlocks.LIME_GOLD_GAME_MAT, Blocks.CARPET.lime()),
                        Pair.of(net.obdevex.tog_yks_cards.block.ModBlocks.GREEN_GOLD_GAME_MAT, Blocks.CARPET.green()),
                        Pair.of(net.obdevex.tog_yks_cards.block.ModBlocks.CYAN_GOLD_GAME_MAT, Blocks.CARPET.cyan()),
                        Pair.of(net.obdevex.tog_yks_cards.block.ModBlocks.LIGHT_BLUE_GOLD_GAME_MAT, Blocks.CARPET.lightBlue()),
                        Pair.of(net.obdevex.tog_yks_cards.block.ModBlocks.BLUE_GOLD_GAME_MAT, Blocks.CARPET.blue()),
                        Pair.of(net.obdevex.tog_yks_cards.block.ModBlocks.PURPLE_GOLD_GAME_MAT, Blocks.CARPET.purple()),
                        Pair.of(net.obdevex.tog_yks_cards.block.ModBlocks.MAGENTA_GOLD_GAME_MAT, Blocks.CARPET.magenta()),
                        Pair.of(net.obdevex.tog_yks_cards.block.ModBlocks.PINK_GOLD_GAME_MAT, Blocks.CARPET.pink())
                );

                // Carpet plus one gold ingot makes each gold mat. Unlike the cardboxes, the unlock
                // trigger is owning that particular carpet, so each colour unlocks on its own.
                for (var matRecipe : goldenGameMats) {
                    shapeless(RecipeCategory.MISC, matRecipe.getFirst())
                            .requires(matRecipe.getSecond())
                            .requires(Items.GOLD_INGOT)
                            .group("golden_game_mat")
                            .unlockedBy(getHasName(matRecipe.getSecond()), has(matRecipe.getSecond()))
                            .save(output);
                }

                // Same sixteen carpet colours as the gold table, mapped to the iron mat blocks.
                var ironGameMats = List.of(
                        Pair.of(net.obdevex.tog_yks_cards.block.ModBlocks.WHITE_IRON_GAME_MAT, Blocks.CARPET.white()),
                        Pair.of(net.obdevex.tog_yks_cards.block.ModBlocks.LIGHT_GRAY_IRON_GAME_MAT, Blocks.CARPET.lightGray()),
                        Pair.of(net.obdevex.tog_yks_cards.block.ModBlocks.GRAY_IRON_GAME_MAT, Blocks.CARPET.gray()),
                        Pair.of(net.obdevex.tog_yks_cards.block.ModBlocks.BLACK_IRON_GAME_MAT, Blocks.CARPET.black()),
                        Pair.of(net.obdevex.tog_yks_cards.block.ModBlocks.BROWN_IRON_GAME_MAT, Blocks.CARPET.brown()),
                        Pair.of(net.obdevex.tog_yks_cards.block.ModBlocks.RED_IRON_GAME_MAT, Blocks.CARPET.red()),
                        Pair.of(net.obdevex.tog_yks_cards.block.ModBlocks.ORANGE_IRON_GAME_MAT, Blocks.CARPET.orange()),
                        Pair.of(net.obdevex.tog_yks_cards.block.ModBlocks.YELLOW_IRON_GAME_MAT, Blocks.CARPET.yellow()),
                        Pair.of(net.obdevex.tog_yks_cards.block.ModBlocks.LIME_IRON_GAME_MAT, Blocks.CARPET.lime()),
                        Pair.of(net.obdevex.tog_yks_cards.block.ModBlocks.GREEN_IRON_GAME_MAT, Blocks.CARPET.green()),
                        Pair.of(net.obdevex.tog_yks_cards.block.ModBlocks.CYAN_IRON_GAME_MAT, Blocks.CARPET.cyan()),
                        Pair.of(net.obdevex.tog_yks_cards.block.ModBlocks.LIGHT_BLUE_IRON_GAME_MAT, Blocks.CARPET.lightBlue()),
                        Pair.of(net.obdevex.tog_yks_cards.block.ModBlocks.BLUE_IRON_GAME_MAT, Blocks.CARPET.blue()),
                        Pair.of(net.obdevex.tog_yks_cards.block.ModBlocks.PURPLE_IRON_GAME_MAT, Blocks.CARPET.purple()),
                        Pair.of(net.obdevex.tog_yks_cards.block.ModBlocks.MAGENTA_IRON_GAME_MAT, Blocks.CARPET.magenta()),
                        Pair.of(net.obdevex.tog_yks_cards.block.ModBlocks.PINK_IRON_GAME_MAT, Blocks.CARPET.pink())
                );

                // Identical to the gold loop except for the iron ingot and the "iron_game_mat"
                // group. The carpet-plus-ingot sets stay distinct across the three metals because
                // the ingot differs.
                for (var matRecipe : ironGameMats) {
                    shapeless(RecipeCategory.MISC, matRecipe.getFirst())
                            .requires(matRecipe.getSecond())
                            .requires(Items.IRON_INGOT)
                            .group("iron_game_mat")
                            .unlockedBy(getHasName(matRecipe.getSecond()), has(matRecipe.getSecond()))
                            .save(output);
                }

                // Same sixteen carpet colours again, mapped to the copper mat blocks.
                var copperGameMats = List.of(
                        Pair.of(net.obdevex.tog_yks_cards.block.ModBlocks.WHITE_COPPER_GAME_MAT, Blocks.CARPET.white()),
                        Pair.of(net.obdevex.tog_yks_cards.block.ModBlocks.LIGHT_GRAY_COPPER_GAME_MAT, Blocks.CARPET.lightGray()),
                        Pair.of(net.obdevex.tog_yks_cards.block.ModBlocks.GRAY_COPPER_GAME_MAT, Blocks.CARPET.gray()),
                        Pair.of(net.obdevex.tog_yks_cards.block.ModBlocks.BLACK_COPPER_GAME_MAT, Blocks.CARPET.black()),
                        Pair.of(net.obdevex.tog_yks_cards.block.ModBlocks.BROWN_COPPER_GAME_MAT, Blocks.CARPET.brown()),
                        Pair.of(net.obdevex.tog_yks_cards.block.ModBlocks.RED_COPPER_GAME_MAT, Blocks.CARPET.red()),
                        Pair.of(net.obdevex.tog_yks_cards.block.ModBlocks.ORANGE_COPPER_GAME_MAT, Blocks.CARPET.orange()),
                        Pair.of(net.obdevex.tog_yks_cards.block.ModBlocks.YELLOW_COPPER_GAME_MAT, Blocks.CARPET.yellow()),
                        Pair.of(net.obdevex.tog_yks_cards.block.ModBlocks.LIME_COPPER_GAME_MAT, Blocks.CARPET.lime()),
                        Pair.of(net.obdevex.tog_yks_cards.block.ModBlocks.GREEN_COPPER_GAME_MAT, Blocks.CARPET.green()),
                        Pair.of(net.obdevex.tog_yks_cards.block.ModBlocks.CYAN_COPPER_GAME_MAT, Blocks.CARPET.cyan()),
                        Pair.of(net.obdevex.tog_yks_cards.block.ModBlocks.LIGHT_BLUE_COPPER_GAME_MAT, Blocks.CARPET.lightBlue()),
                        Pair.of(net.obdevex.tog_yks_cards.block.ModBlocks.BLUE_COPPER_GAME_MAT, Blocks.CARPET.blue()),
                        Pair.of(net.obdevex.tog_yks_cards.block.ModBlocks.PURPLE_COPPER_GAME_MAT, Blocks.CARPET.purple()),
                        Pair.of(net.obdevex.tog_yks_cards.block.ModBlocks.MAGENTA_COPPER_GAME_MAT, Blocks.CARPET.magenta()),
                        Pair.of(net.obdevex.tog_yks_cards.block.ModBlocks.PINK_COPPER_GAME_MAT, Blocks.CARPET.pink())
                );

                // Carpet plus a copper ingot, grouped under "copper_game_mat" and unlocked by
                // holding that carpet.
                for (var matRecipe : copperGameMats) {
                    shapeless(RecipeCategory.MISC, matRecipe.getFirst())
                            .requires(matRecipe.getSecond())
                            .requires(Items.COPPER_INGOT)
                            .group("copper_game_mat")
                            .unlockedBy(getHasName(matRecipe.getSecond()), has(matRecipe.getSecond()))
                            .save(output);
                }

                // Each pair is (result, distinguishing ingredient): sixteen dyed chips followed by
                // three metal coins. For example, RED_CHIP needs two clay balls and one red dye,
                // and IRON_COIN needs two clay balls and an iron ingot.
                var coinRecipes = List.of(
                        Pair.of(net.obdevex.tog_yks_cards.item.ModItems.WHITE_CHIP, Items.DYE.white()),
                        Pair.of(net.obdevex.tog_yks_cards.item.ModItems.LIGHT_GRAY_CHIP, Items.DYE.lightGray()),
                        Pair.of(net.obdevex.tog_yks_cards.item.ModItems.GRAY_CHIP, Items.DYE.gray()),
                        Pair.of(net.obdevex.tog_yks_cards.item.ModItems.BLACK_CHIP, Items.DYE.black()),
                        Pair.of(net.obdevex.tog_yks_cards.item.ModItems.BROWN_CHIP, Items.DYE.brown()),
                        Pair.of(net.obdevex.tog_yks_cards.item.ModItems.RED_CHIP, Items.DYE.red()),
                        Pair.of(net.obdevex.tog_yks_cards.item.ModItems.ORANGE_CHIP, Items.DYE.orange()),
                        Pair.of(net.obdevex.tog_yks_cards.item.ModItems.YELLOW_CHIP, Items.DYE.yellow()),
                        Pair.of(net.obdevex.tog_yks_cards.item.ModItems.LIME_CHIP, Items.DYE.lime()),
                        Pair.of(net.obdevex.tog_yks_cards.item.ModItems.GREEN_CHIP, Items.DYE.green()),
                        Pair.of(net.obdevex.tog_yks_cards.item.ModItems.CYAN_CHIP, Items.DYE.cyan()),
                        Pair.of(net.obdevex.tog_yks_cards.item.ModItems.LIGHT_BLUE_CHIP, Items.DYE.lightBlue()),
                        Pair.of(net.obdevex.tog_yks_cards.item.ModItems.BLUE_CHIP, Items.DYE.blue()),
                        Pair.of(net.obdevex.tog_yks_cards.item.ModItems.PURPLE_CHIP, Items.DYE.purple()),
                        Pair.of(net.obdevex.tog_yks_cards.item.ModItems.MAGENTA_CHIP, Items.DYE.magenta()),
                        Pair.of(net.obdevex.tog_yks_cards.item.ModItems.PINK_CHIP, Items.DYE.pink()),
                        Pair.of(net.obdevex.tog_yks_cards.item.ModItems.COPPER_COIN, Items.COPPER_INGOT),
                        Pair.of(net.obdevex.tog_yks_cards.item.ModItems.IRON_COIN, Items.IRON_INGOT),
                        Pair.of(net.obdevex.tog_yks_cards.item.ModItems.GOLD_COIN, Items.GOLD_INGOT)
                );

                // All nineteen entries share the "coin" group, so chips and coins appear together
                // in the recipe book. All of them unlock once the player holds clay.
                for (var coinRecipe : coinRecipes) {
                    // The base here is two clay balls, not three paper. A chip therefore never
                    // shares an ingredient set with the same-coloured cardbox, even though both
                    // use the same dye.
                    shapeless(RecipeCategory.MISC, coinRecipe.getFirst())
                            .requires(Items.CLAY_BALL, 2)
                            .requires(coinRecipe.getSecond())
                            .group("coin")
                            .unlockedBy(getHasName(Items.CLAY_BALL), has(Items.CLAY_BALL))
                            .save(output);
                }
            }
        };
    }

    /**
     * The generator uses this label to tell its providers apart, so it should stay distinct from
     * the other providers' names.
     */
    @Override
    public @NonNull String getName() {
        return "ModRecipeProvider";
    }
}
