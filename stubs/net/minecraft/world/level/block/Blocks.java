// Stand-in for Minecraft's Blocks (net.minecraft.world.level.block): the game's own blocks that this project (and its items) name.
package net.minecraft.world.level.block;

import java.util.function.Function;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.item.ColorSet;
import net.minecraft.world.item.WeatheringSet;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.state.BlockBehaviour.Properties;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.level.material.Fluids;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

public class Blocks {
    public static final Block AIR = shaped("air", Shapes.empty(), Properties.of().air().replaceable().noCollision());
    /** A still water source: replaceable, no shape, its fluid is water. */
    public static final Block WATER = register("water", p -> new Shaped(p, Shapes.empty()) {
        @Override
        protected FluidState getFluidState(BlockState state) {
            return Fluids.WATER.getSource(false);
        }
    }, Properties.of().replaceable().noCollision());
    public static final Block OAK_PLANKS = planks("oak");
    public static final Block SPRUCE_PLANKS = planks("spruce");
    public static final Block BIRCH_PLANKS = planks("birch");
    public static final Block JUNGLE_PLANKS = planks("jungle");
    public static final Block ACACIA_PLANKS = planks("acacia");
    public static final Block DARK_OAK_PLANKS = planks("dark_oak");
    public static final Block MANGROVE_PLANKS = planks("mangrove");
    public static final Block CHERRY_PLANKS = planks("cherry");
    public static final Block PALE_OAK_PLANKS = planks("pale_oak");
    public static final Block BAMBOO_PLANKS = planks("bamboo");
    public static final Block CRIMSON_PLANKS = planks("crimson");
    public static final Block WARPED_PLANKS = planks("warped");
    /**
     * Slabs here are one fixed bottom-half box with no TYPE or WATERLOGGED property, unlike
     * Minecraft's SlabBlock.
     */
    public static final Block OAK_SLAB = slab("oak");
    public static final Block SPRUCE_SLAB = slab("spruce");
    public static final Block BIRCH_SLAB = slab("birch");
    public static final Block JUNGLE_SLAB = slab("jungle");
    public static final Block ACACIA_SLAB = slab("acacia");
    public static final Block DARK_OAK_SLAB = slab("dark_oak");
    public static final Block MANGROVE_SLAB = slab("mangrove");
    public static final Block CHERRY_SLAB = slab("cherry");
    public static final Block PALE_OAK_SLAB = slab("pale_oak");
    public static final Block BAMBOO_SLAB = slab("bamboo");
    public static final Block CRIMSON_SLAB = slab("crimson");
    public static final Block WARPED_SLAB = slab("warped");
    public static final ColorSet<Block> CARPET = ColorSet.create("carpet",
            name -> shaped(name, Block.box(0, 0, 0, 16, 1, 16), Properties.of().sound(SoundType.WOOL)));
    public static final Block TORCH = torch("torch", 14);
    public static final Block SOUL_TORCH = torch("soul_torch", 10);
    public static final Block COPPER_TORCH = torch("copper_torch", 14);
    /**
     * Gives light 7 in every state, where Minecraft's redstone torch has a LIT property and gives
     * no light when unlit.
     */
    public static final Block REDSTONE_TORCH = torch("redstone_torch", 7);
    public static final Block LANTERN = lantern("lantern", 15);
    public static final Block SOUL_LANTERN = lantern("soul_lantern", 10);
    public static final WeatheringSet<Block> COPPER_LANTERN = WeatheringSet.create("copper_lantern", name -> lantern(name, 15));

    private static <T extends Block> T register(String name, Function<Properties, T> factory, Properties properties) {
        ResourceKey<Block> key = ResourceKey.create(Registries.BLOCK, Identifier.withDefaultNamespace(name));
        return Registry.register(BuiltInRegistries.BLOCK, key, factory.apply(properties.setId(key)));
    }

    private static Block shaped(String name, VoxelShape shape, Properties properties) {
        return register(name, p -> new Shaped(p, shape), properties);
    }

    private static Block planks(String wood) {
        return register(wood + "_planks", Block::new, Properties.of().sound(SoundType.WOOD));
    }

    private static Block slab(String wood) {
        return shaped(wood + "_slab", Block.box(0, 0, 0, 16, 8, 16), Properties.of().sound(SoundType.WOOD));
    }

    private static Block torch(String name, int light) {
        return shaped(name, Block.box(6, 0, 6, 10, 10, 10), Properties.of().noCollision().sound(SoundType.WOOD).lightLevel(state -> light));
    }

    /**
     * One box and no HANGING or WATERLOGGED property, where Minecraft's lantern shape is made of
     * two boxes and moves up when hanging.
     */
    private static Block lantern(String name, int light) {
        return shaped(name, Block.box(5, 0, 5, 11, 9, 11), Properties.of().lightLevel(state -> light));
    }

    /** A block with one fixed shape. */
    private static class Shaped extends Block {
        private final VoxelShape shape;

        Shaped(Properties properties, VoxelShape shape) {
            super(properties);
            this.shape = shape;
        }

        @Override
        protected VoxelShape getShape(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
            return shape;
        }
    }
}
