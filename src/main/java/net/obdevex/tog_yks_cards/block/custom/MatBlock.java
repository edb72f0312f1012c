/*
 * Defines a thin floor mat block whose block entity holds placed items, and routes clicks,
 * breaking, drops and outlines through that entity. A click first looks for an existing item under
 * the hit point to open its menu or interact with it. Otherwise the held item is placed onto the
 * mat, either by its own placement logic or as a decorative block item that must not overlap
 * others. Eight boolean properties record which side and corner neighbours are also mats; they are
 * set on placement, refreshed when neighbours change, and diagonal mats are notified directly on
 * place and removal, after which unsupported items are removed and dropped.
 */
package net.obdevex.tog_yks_cards.block.custom;

import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.StringRepresentable;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.BaseEntityBlock;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.SimpleWaterloggedBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.level.block.state.properties.EnumProperty;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.level.material.Fluids;
import net.minecraft.world.level.redstone.Orientation;
import net.minecraft.world.level.storage.loot.LootParams;
import net.minecraft.world.level.storage.loot.parameters.LootContextParams;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;
import net.obdevex.tog_yks_cards.blockentity.entities.MatBlockEntity;
import net.obdevex.tog_yks_cards.item.custom.MatPlaceable;
import net.obdevex.tog_yks_cards.mat_item.MatItem;
import net.obdevex.tog_yks_cards.mat_item.SimpleMatItem;
import net.obdevex.tog_yks_cards.tag.ModTags;

import org.jetbrains.annotations.NotNull;
import org.jspecify.annotations.NonNull;
import org.jspecify.annotations.Nullable;

/**
 * The block itself keeps only the trim material string; placed items live in the MatBlockEntity at
 * the same position, reached through getMat, and connections and light live in the block state.
 */
@SuppressWarnings("UnstableApiUsage")
public class MatBlock extends BaseEntityBlock implements SimpleWaterloggedBlock {
    /**
     * Serializes the standard block properties plus the trim material under the key trim_material,
     * rebuilding through the two-argument constructor.
     */
    public static final MapCodec<MatBlock> CODEC = RecordCodecBuilder.mapCodec(instance -> instance.group(
            propertiesCodec(), Codec.STRING.fieldOf("trim_material").forGetter(MatBlock::getTrimMaterial)).apply(instance, MatBlock::new));

    public static final BooleanProperty WATERLOGGED = BlockStateProperties.WATERLOGGED;
    /**
     * Each CONNECTED flag is true when the block in that direction is any MatBlock; the four
     * diagonals are checked on the same layer, and updateConnectedState sets all eight together.
     */
    public static final BooleanProperty CONNECTED_N = BooleanProperty.create("connected_n");
    public static final BooleanProperty CONNECTED_E = BooleanProperty.create("connected_e");
    public static final BooleanProperty CONNECTED_S = BooleanProperty.create("connected_s");
    public static final BooleanProperty CONNECTED_W = BooleanProperty.create("connected_w");
    public static final BooleanProperty CONNECTED_NE = BooleanProperty.create("connected_ne");
    public static final BooleanProperty CONNECTED_SE = BooleanProperty.create("connected_se");
    public static final BooleanProperty CONNECTED_NW = BooleanProperty.create("connected_nw");
    public static final BooleanProperty CONNECTED_SW = BooleanProperty.create("connected_sw");
    /**
     * Drives the block's emitted light through getLightLevel, which the constructor installs as
     * the light function; the default state uses ZERO.
     */
    public static final EnumProperty<LightLevel> LIGHT_LEVEL = EnumProperty.create(
            "light_level",
            LightLevel.class
    );
    public static final BooleanProperty PREVIEW = BooleanProperty.create("preview");

    /**
     * Outline shape: a column 18 pixels wide, so it overhangs the block by one pixel on each side,
     * reaching from 9 pixels below the block's floor to 1 pixel above it.
     */
    private static final VoxelShape SHAPE = Block.column(18, -9, 1);
    /**
     * Collision is a full-width slab one pixel high, with no overhang and without the items'
     * shapes.
     */
    private static final VoxelShape COLLISION_SHAPE = Block.column(16, 0, 1);

    /**
     * Read in this class only by CODEC through getTrimMaterial.
     */
    private final String trimMaterial;

    public String getTrimMaterial() {
        return trimMaterial;
    }

    @Override
    protected @NonNull VoxelShape getShape(@NonNull BlockState blockState, @NonNull BlockGetter blockGetter, @NonNull BlockPos blockPos, @NonNull CollisionContext collisionContext) {
        // The base outline is unioned with each item's shape from the block entity; with no entity
        // nothing is added and only SHAPE is returned. The list is copied into an ArrayList
        // because List.of cannot be added to.
        List<VoxelShape> shapes = new ArrayList<>(List.of(SHAPE));
        shapes.addAll(getVoxelShapes(blockGetter, blockPos));
        return shapes.stream().reduce(Shapes.empty(), Shapes::or);
    }

    @Override
    protected @NonNull VoxelShape getCollisionShape(@NonNull BlockState blockState, @NonNull BlockGetter blockGetter, @NonNull BlockPos blockPos, @NonNull CollisionContext collisionContext) {
        return COLLISION_SHAPE;
    }

    public MatBlock(BlockBehaviour.Properties properties, String trimMaterial) {
        // The light function reads LIGHT_LEVEL from each state, so changing that property changes
        // the light the block emits.
        super(properties.lightLevel(MatBlock::getLightLevel));
        this.trimMaterial = trimMaterial;
        // Every connection starts false and light at zero; getStateForPlacement recomputes the
        // connections when the block is placed.
        this.registerDefaultState(
                this.defaultBlockState()
                        .setValue(CONNECTED_N, false)
                        .setValue(CONNECTED_E, false)
                        .setValue(CONNECTED_S, false)
                        .setValue(CONNECTED_W, false)
                        .setValue(CONNECTED_NE, false)
                        .setValue(CONNECTED_SE, false)
                        .setValue(CONNECTED_SW, false)
                        .setValue(CONNECTED_NW, false)
                        .setValue(LIGHT_LEVEL, LightLevel.ZERO)
                        .setValue(WATERLOGGED, false)
        );
    }

    @Override
    protected @NonNull MapCodec<? extends BaseEntityBlock> codec() {
        return CODEC;
    }

    @Override
    protected @NonNull InteractionResult useItemOn(@NonNull ItemStack stack, @NonNull BlockState state, @NonNull Level level, @NonNull BlockPos pos, @NonNull Player player, @NonNull InteractionHand hand, @NonNull BlockHitResult blockHitResult) {
        MatItem matItem = null;
        // Items are checked in the order the entity returns them and the first one reporting a hit
        // wins, so where items overlap the earliest is chosen.
        for (MatItem item: getAllMatItems(level, pos)) {
            if (item.isHit(blockHitResult.getLocation())) {
                matItem = item;
                break;
            }
        }
        if (matItem != null) {
            if (matItem instanceof MenuProvider menu) {
                // Menus open only on the server, only while crouching and only if the item allows
                // it; otherwise a menu item falls through to its ordinary interaction.
                if (!level.isClientSide() && player.isCrouching() && matItem.canOpenMenu(player)) {
                    player.openMenu(menu);
                    return InteractionResult.SUCCESS;
                }
            }
            InteractionResult result = matItem.interact(stack, state, level, pos, player, hand, blockHitResult);
            // PASS means the item did nothing, so the mat is not marked changed and the method
            // ends with FAIL below.
            if (result != InteractionResult.PASS) {
                matItem.getMat().setChanged();
                return result;
            }
        } else {
            Item item = stack.getItem();
            // No item was hit: an item with its own placement logic handles the click, which then
            // always counts as SUCCESS.
            if (item instanceof MatPlaceable placeable) {
                placeable.place(this, stack, state, level, pos, player, hand, blockHitResult);
                return InteractionResult.SUCCESS;
            }
            if (stack.is(ModTags.Items.DECORATIVE_MAT_ITEM) && item instanceof BlockItem blockItem) {
                // The hit is made relative to the block corner and turned into a pixel offset from
                // the centre; for a hit at x 0.75 and z 0.3 the offsets are 12 - 8 = 4 and (int)
                // 4.8 - 8 = -4. The cast truncates toward zero, so offsets run from -8 to 8.
                Vec3 relativeHit = blockHitResult.getLocation().subtract(pos.getX(), pos.getY(), pos.getZ());
                SimpleMatItem newItem = new SimpleMatItem(blockItem, level, player, hand, blockHitResult, (int) (relativeHit.x * 16) - 8, (int) (relativeHit.z * 16) - 8, stack);
                newItem.setMat(getMat(level, pos));
                // The new item is added only if its bounding box touches none of the boxes of the
                // items from getMatItems; the check compares boxes, not exact shapes.
                List<AABB> itemVoxelShapes =
                        getMatItems(level, pos).stream().map((MatItem item2) -> item2.getAbsoluteShape().bounds()).toList();
                if (itemVoxelShapes.stream().noneMatch((AABB boundingBox) -> boundingBox.intersects(newItem.getAbsoluteShape().bounds()))) {
                    addMatItem(level, pos, newItem);
                    // Creative players keep the stack.
                    if (!player.isCreative()) {
                        stack.shrink(1);
                    }
                    setChanged(level, pos);
                }
                // SUCCESS is returned even when the overlap test keeps the item from being added,
                // so the click is still consumed.
                return InteractionResult.SUCCESS;
            }
        }

        return InteractionResult.FAIL;
    }

    /**
     * Returns null when there is no block entity at the position or it is of another type; every
     * helper below goes through this and then does nothing or returns a new empty list.
     */
    public MatBlockEntity getMat(@NonNull BlockGetter blockGetter, @NonNull BlockPos blockPos) {
        BlockEntity mat = blockGetter.getBlockEntity(blockPos);
        if (mat instanceof MatBlockEntity matBlockEntity) {
            return matBlockEntity;
        }
        return null;
    }

    public List<MatItem> getMatItems(@NonNull BlockGetter blockGetter, @NonNull BlockPos blockPos) {
        if (getMat(blockGetter, blockPos) instanceof MatBlockEntity matBlockEntity) {
            return matBlockEntity.getMatItems();
        }
        return new ArrayList<>();
    }

    public List<MatItem> getSupportedItems(@NonNull BlockGetter blockGetter, @NonNull BlockPos blockPos) {
        if (getMat(blockGetter, blockPos) instanceof MatBlockEntity matBlockEntity) {
            return matBlockEntity.getSupportedItems();
        }
        return new ArrayList<>();
    }

    /**
     * Used for the hit tests in useItemOn and breakItem, whereas drops, overlap checks and support
     * checks use getMatItems.
     */
    public List<MatItem> getAllMatItems(@NonNull BlockGetter blockGetter, @NonNull BlockPos blockPos) {
        if (getMat(blockGetter, blockPos) instanceof MatBlockEntity matBlockEntity) {
            return matBlockEntity.getAllMatItems();
        }
        return new ArrayList<>();
    }

    public void setChanged(@NonNull BlockGetter blockGetter, @NonNull BlockPos blockPos) {
        if (getMat(blockGetter, blockPos) instanceof MatBlockEntity matBlockEntity) {
            matBlockEntity.setChanged();
        }
    }

    public List<VoxelShape> getVoxelShapes(@NonNull BlockGetter blockGetter, @NonNull BlockPos blockPos) {
        if (getMat(blockGetter, blockPos) instanceof MatBlockEntity matBlockEntity) {
            return matBlockEntity.getVoxelShapes();
        }
        return new ArrayList<>();
    }

    public void setMatItems(@NonNull BlockGetter blockGetter, @NonNull BlockPos blockPos, List<MatItem> items) {
        if (getMat(blockGetter, blockPos) instanceof MatBlockEntity matBlockEntity) {
            matBlockEntity.setMatItems(items);
        }
    }

    public void removeItem(@NonNull BlockGetter blockGetter, @NonNull BlockPos blockPos, MatItem item) {
        if (getMat(blockGetter, blockPos) instanceof MatBlockEntity matBlockEntity) {
            matBlockEntity.removeItem(item);
        }
    }

    public void addMatItem(@NonNull BlockGetter blockGetter, @NonNull BlockPos blockPos, MatItem item) {
        if (getMat(blockGetter, blockPos) instanceof MatBlockEntity matBlockEntity) {
            matBlockEntity.addMatItem(item);
        }
    }

    /**
     * Picks along the player's view up to 5 blocks, ignoring fluids, and removes the first item
     * whose hit test matches that point. Drops spawn only on the server and only if the player
     * does not prevent block drops, as in creative mode. Returns true when an item was removed and
     * false when the ray hit no item.
     */
    public boolean breakItem(Level level, @NotNull Player player, @NotNull BlockPos pos, @NotNull BlockState state, @Nullable MatBlockEntity mat) {
        BlockHitResult hit = (BlockHitResult) player.pick(5, 0, false);
        MatItem itemToBreak = null;
        for (MatItem item: mat.getAllMatItems()) {
            if (item.isHit(hit.getLocation())) {
                itemToBreak = item;
                break;
            }
        }
        if (itemToBreak != null) {
            // Removal and the later setChanged go through the item's own mat reference rather than
            // the mat argument.
            itemToBreak.getMat().removeItem(itemToBreak);
            if (!player.preventsBlockDrops() && !level.isClientSide()) {
                List<ItemStack> drops = itemToBreak.getDrops();

                for (ItemStack drop: drops) {
                    popResource(level, pos, drop);
                }
            }

            itemToBreak.getMat().setChanged();
            return true;
        }
        return false;
    }

    @Override
    protected @NonNull List<ItemStack> getDrops(@NonNull BlockState state, LootParams.@NonNull Builder builder) {
        List<ItemStack> drops = super.getDrops(state, builder);
        // When the loot context carries this mat's block entity, every item from getMatItems adds
        // its drops to the mat's own loot; otherwise only the loot table drops are returned.
        if (builder.getOptionalParameter(LootContextParams.BLOCK_ENTITY) instanceof MatBlockEntity mat) {
            for (MatItem item: mat.getMatItems()) {
                drops.addAll(item.getDrops());
            }
        }
        return drops;
    }

    @org.jetbrains.annotations.Nullable
    @Override
    public BlockEntity newBlockEntity(@NonNull BlockPos pos, @NonNull BlockState state) {
        return new MatBlockEntity(pos, state);
    }

    @Override
    public BlockState getStateForPlacement(BlockPlaceContext context) {
        // Waterlogged only when the clicked position already holds source water, since
        // Fluids.WATER does not match flowing water.
        FluidState fluidState = context.getLevel().getFluidState(context.getClickedPos());
        return updateConnectedState(this.defaultBlockState()
                .setValue(WATERLOGGED, fluidState.getType() == Fluids.WATER), context.getLevel(), context.getClickedPos()
        );
    }

    @Override
    protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
        // Every property set in the constructor or in updateConnectedState must be listed here,
        // because setValue throws for a property the state does not have.
        builder.add(
                WATERLOGGED,
                CONNECTED_N,
                CONNECTED_E,
                CONNECTED_S,
                CONNECTED_W,
                CONNECTED_NE,
                CONNECTED_SE,
                CONNECTED_NW,
                CONNECTED_SW,
                LIGHT_LEVEL
        );
    }

    @Override
    protected @NonNull FluidState getFluidState(BlockState blockState) {
        // A waterlogged mat reports a still water source, so the block shows and behaves as if it
        // holds water.
        return blockState.getValue(WATERLOGGED) ? Fluids.WATER.getSource(false) : super.getFluidState(blockState);
    }


    /**
     * Reads the four side neighbours and the four diagonals on the same level; instanceof means
     * any MatBlock, whatever its trim material, counts as connected. Taking a BlockGetter lets it
     * run during placement, before the block exists in the level.
     */
    public BlockState updateConnectedState(BlockState state, BlockGetter level, BlockPos pos) {
        return state
                .setValue(CONNECTED_N, level.getBlockState(pos.north()).getBlock() instanceof MatBlock)
                .setValue(CONNECTED_E, level.getBlockState(pos.east()).getBlock() instanceof MatBlock)
                .setValue(CONNECTED_S, level.getBlockState(pos.south()).getBlock() instanceof MatBlock)
                .setValue(CONNECTED_W, level.getBlockState(pos.west()).getBlock() instanceof MatBlock)
                .setValue(CONNECTED_NE, level.getBlockState(pos.north().east()).getBlock() instanceof MatBlock)
                .setValue(CONNECTED_SE, level.getBlockState(pos.south().east()).getBlock() instanceof MatBlock)
                .setValue(CONNECTED_NW, level.getBlockState(pos.north().west()).getBlock() instanceof MatBlock)
                .setValue(CONNECTED_SW, level.getBlockState(pos.south().west()).getBlock() instanceof MatBlock);
    }

    @Override
    protected void neighborChanged(@NonNull BlockState state, @NonNull Level level, @NonNull BlockPos pos, @NonNull Block block, @Nullable Orientation orientation, boolean isMoving) {
        super.neighborChanged(
                state,
                level,
                pos,
                block,
                orientation,
                isMoving
        );

        // After the connections are refreshed, any item that is no longer fully supported is
        // removed and its drops are popped at this position.
        level.setBlock(pos, updateConnectedState(state, level, pos), Block.UPDATE_ALL);
        // Iterates a copy so that removeItem can change the entity's list while the loop is still
        // walking it.
        for (MatItem item: new ArrayList<>(getMatItems(level, pos))) {
            if (!item.isFullySupported()) {
                item.getMat().removeItem(item);
                for (ItemStack drop: item.getDrops()) {
                    popResource(level, pos, drop);
                }
                item.getMat().setChanged();
            }
        }
    }

    @Override
    protected void onPlace(@NonNull BlockState state, @NonNull Level level, @NonNull BlockPos pos, @NonNull BlockState oldState, boolean isMoving) {
        super.onPlace(state, level, pos, oldState, isMoving);

        // Vanilla neighbour updates reach only face-adjacent blocks, so diagonal mats are told
        // directly, letting them refresh their corner flags and drop items that lost support.
        List<BlockPos> corners = List.of(
                pos.north().east(),
                pos.north().west(),
                pos.south().east(),
                pos.south().west()
        );
        for (BlockPos blockPos: corners) {
            BlockState blockState = level.getBlockState(blockPos);
            if (blockState.getBlock() instanceof MatBlock block) {
                block.neighborChanged(blockState, level, blockPos, this, null, false);
            }
        }
    }

    @Override
    protected void affectNeighborsAfterRemoval(@NonNull BlockState state, @NonNull ServerLevel level, @NonNull BlockPos pos, boolean isMoving) {
        super.affectNeighborsAfterRemoval(state, level, pos, isMoving);

        // Same diagonal notification as in onPlace, this time after removal and passing isMoving
        // through.
        List<BlockPos> corners = List.of(
                pos.north().east(),
                pos.north().west(),
                pos.south().east(),
                pos.south().west()
        );
        for (BlockPos blockPos: corners) {
            BlockState blockState = level.getBlockState(blockPos);
            if (blockState.getBlock() instanceof MatBlock block) {
                block.neighborChanged(blockState, level, blockPos, this, null, isMoving);
            }
        }
    }

    @Override
    protected boolean canSurvive(@NonNull BlockState state, LevelReader levelReader, BlockPos blockPos) {
        // The mat can survive only while the block below is not air.
        return !levelReader.isEmptyBlock(blockPos.below());
    }

    /**
     * Static so the constructor can pass it as the light function to super before the instance is
     * set up; a state with LIGHT_LEVEL FIVE emits light 5.
     */
    public static int getLightLevel(BlockState state) {
        return state.getValue(LIGHT_LEVEL).getLightLevel();
    }

    /**
     * Light levels as a state property; each serialized name is the decimal number, so the state
     * value reads as light_level=7 rather than a constant name.
     */
    public enum LightLevel implements StringRepresentable {
        ZERO("0", 0),
        ONE("1", 1),
        TWO("2", 2),
        THREE("3", 3),
        FOUR("4", 4),
        FIVE("5", 5),
        SIX("6", 6),
        SEVEN("7", 7),
        EIGHT("8", 8),
        NINE("9", 9),
        TEN("10", 10),
        ELEVEN("11", 11),
        TWELVE("12", 12),
        THIRTEEN("13", 13),
        FOURTEEN("14", 14),
        FIFTEEN("15", 15);

        private final String name;
        private final int lightLevel;

        LightLevel(String name, int lightLevel) {
            this.name = name;
            this.lightLevel = lightLevel;
        }

        public @NonNull String getSerializedName() {
            return name;
        }

        public int getLightLevel() {
            return lightLevel;
        }

        /**
         * Maps 0 to 15 onto the matching constant, so 12 gives TWELVE; any value outside that
         * range throws IllegalArgumentException.
         */
        public static LightLevel fromInt(int lightLevel) {
            return switch (lightLevel) {
                case 0 -> ZERO;
                case 1 -> ONE;
                case 2 -> TWO;
                case 3 -> THREE;
                case 4 -> FOUR;
                case 5 -> FIVE;
                case 6 -> SIX;
                case 7 -> SEVEN;
                case 8 -> EIGHT;
                case 9 -> NINE;
                case 10 -> TEN;
                case 11 -> ELEVEN;
                case 12 -> TWELVE;
                case 13 -> THIRTEEN;
                case 14 -> FOURTEEN;
                case 15 -> FIFTEEN;
                default -> throw new IllegalArgumentException("Invalid light level: " + lightLevel);
            };
        }
    }
}
