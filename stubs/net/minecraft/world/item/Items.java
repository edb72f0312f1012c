// Stand-in for Minecraft's Items (net.minecraft.world.item): the game's own items that this project names.
package net.minecraft.world.item;

import java.util.function.Function;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;

public class Items {
    /**
     * This is a plain item here, while in Minecraft air's item belongs to the air block.
     */
    public static final Item AIR = register("air", Item::new);
    public static final Item PAPER = register("paper", Item::new);
    public static final Item CLAY_BALL = register("clay_ball", Item::new);
    public static final Item COPPER_INGOT = register("copper_ingot", Item::new);
    public static final Item IRON_INGOT = register("iron_ingot", Item::new);
    public static final Item GOLD_INGOT = register("gold_ingot", Item::new);
    public static final Item DIAMOND = register("diamond", Item::new);
    public static final Item EMERALD = register("emerald", Item::new);
    public static final Item AMETHYST_SHARD = register("amethyst_shard", Item::new);
    public static final Item RESIN_BRICK = register("resin_brick", Item::new);
    public static final Item ECHO_SHARD = register("echo_shard", Item::new);
    public static final Item NETHERITE_SCRAP = register("netherite_scrap", Item::new);
    public static final ColorSet<Item> DYE = ColorSet.create("dye", name -> register(name, Item::new));
    /**
     * The torches are plain block items here and place only the standing block, while Minecraft's
     * torches also place their wall block on a side face.
     */
    public static final Item TORCH = blockItem(Blocks.TORCH);
    public static final Item SOUL_TORCH = blockItem(Blocks.SOUL_TORCH);
    public static final Item COPPER_TORCH = blockItem(Blocks.COPPER_TORCH);
    public static final Item REDSTONE_TORCH = blockItem(Blocks.REDSTONE_TORCH);
    public static final Item LANTERN = blockItem(Blocks.LANTERN);
    public static final Item SOUL_LANTERN = blockItem(Blocks.SOUL_LANTERN);
    public static final WeatheringSet<Item> COPPER_LANTERN = Blocks.COPPER_LANTERN.map(Items::blockItem);
    // Not named by the project, but its recipes take these blocks as ingredients by their items.
    public static final ColorSet<Item> CARPET = ColorSet.create("carpet", name -> blockItem(BuiltInRegistries.BLOCK.getValue(Identifier.withDefaultNamespace(name))));
    public static final Item OAK_SLAB = blockItem(Blocks.OAK_SLAB);
    public static final Item SPRUCE_SLAB = blockItem(Blocks.SPRUCE_SLAB);
    public static final Item BIRCH_SLAB = blockItem(Blocks.BIRCH_SLAB);
    public static final Item JUNGLE_SLAB = blockItem(Blocks.JUNGLE_SLAB);
    public static final Item ACACIA_SLAB = blockItem(Blocks.ACACIA_SLAB);
    public static final Item DARK_OAK_SLAB = blockItem(Blocks.DARK_OAK_SLAB);
    public static final Item MANGROVE_SLAB = blockItem(Blocks.MANGROVE_SLAB);
    public static final Item CHERRY_SLAB = blockItem(Blocks.CHERRY_SLAB);
    public static final Item PALE_OAK_SLAB = blockItem(Blocks.PALE_OAK_SLAB);
    public static final Item BAMBOO_SLAB = blockItem(Blocks.BAMBOO_SLAB);
    public static final Item CRIMSON_SLAB = blockItem(Blocks.CRIMSON_SLAB);
    public static final Item WARPED_SLAB = blockItem(Blocks.WARPED_SLAB);

    private static <T extends Item> T register(String name, Function<Item.Properties, T> factory) {
        ResourceKey<Item> key = ResourceKey.create(Registries.ITEM, Identifier.withDefaultNamespace(name));
        return Registry.register(BuiltInRegistries.ITEM, key, factory.apply(new Item.Properties().setId(key)));
    }

    /** A block item named like its block. */
    private static Item blockItem(Block block) {
        return register(BuiltInRegistries.BLOCK.getKey(block).getPath(), properties -> new BlockItem(block, properties));
    }
}
