/*
 * A waterloggable box that faces away from its placer and keeps a cardbox item stack in a
 * CardboxBlockEntity. The OPEN, EMPTY and WRAPPED state flags drive how it looks. setCardbox
 * copies the empty and wrapped flags from the stored item. Using it without an item toggles OPEN
 * unless it is wrapped. When broken, it drops the stored stack along with the loot-table drops.
 */
package net.obdevex.tog_yks_cards.block.custom;

import com.mojang.serialization.MapCodec;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.BaseEntityBlock;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.HorizontalDirectionalBlock;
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
import net.minecraft.world.level.storage.loot.LootParams;
import net.minecraft.world.level.storage.loot.parameters.LootContextParams;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.VoxelShape;
import net.obdevex.tog_yks_cards.blockentity.entities.CardboxBlockEntity;
import net.obdevex.tog_yks_cards.item.custom.CardboxItem;

import org.jspecify.annotations.NonNull;
import org.jspecify.annotations.Nullable;

public class CardboxBlock extends BaseEntityBlock implements SimpleWaterloggedBlock {
    public static final MapCodec<CardboxBlock> CODEC = simpleCodec(CardboxBlock::new);
    /**
     * Toggled by useWithoutItem, but only while the box is not wrapped.
     */
    public static final BooleanProperty OPEN = BooleanProperty.create("open");
    /**
     * Written by setCardbox from the stored item, and set to false when the stored stack is not a
     * cardbox item.
     */
    public static final BooleanProperty EMPTY = BooleanProperty.create("empty");
    public static final BooleanProperty WRAPPED = BooleanProperty.create("wrapped");

    /**
     * Sizes are in sixteenths of a block: 4 wide in x, 5.6 deep in z and 2 high. SHAPE_EW is the
     * same box turned.
     */
    public static final VoxelShape SHAPE_NS = Block.box(6.0, 0.0, 5.2, 10.0, 2.0, 10.8);

    public static final VoxelShape SHAPE_EW = Block.box(5.2, 0.0, 6.0, 10.8, 2.0, 10.0);


    public static final BooleanProperty WATERLOGGED = BlockStateProperties.WATERLOGGED;
    public static final EnumProperty<Direction> FACING = HorizontalDirectionalBlock.FACING;

    @Override
    public @NonNull VoxelShape getShape(@NonNull BlockState state, @NonNull BlockGetter pLevel, @NonNull BlockPos pPos, @NonNull CollisionContext pContext) {
        // NORTH and SOUTH use SHAPE_NS through the default branch.
        return switch (state.getValue(FACING)) {
            case EAST, WEST -> SHAPE_EW;
            default -> SHAPE_NS;
        };
    }

    public CardboxBlock(BlockBehaviour.Properties properties) {
        super(properties);

        // EMPTY is not set here, so it keeps the property's first value until setCardbox writes
        // it.
        registerDefaultState(defaultBlockState()
                .setValue(OPEN, false)
                .setValue(WRAPPED, false)
                .setValue(WATERLOGGED, false)
                .setValue(MatBlock.PREVIEW, false));
    }

    @Override
    protected @NonNull MapCodec<? extends BaseEntityBlock> codec() {
        return CODEC;
    }

    @Override
    protected @NonNull List<ItemStack> getDrops(@NonNull BlockState state, LootParams.@NonNull Builder builder) {
        // If the block entity is missing, only the loot-table drops are returned and the stored
        // stack is lost.
        List<ItemStack> drops = super.getDrops(state, builder);

        if (builder.getOptionalParameter(LootContextParams.BLOCK_ENTITY) instanceof CardboxBlockEntity cardbox) {
            drops.add(cardbox.getCardbox());
        }

        return drops;
    }

    @Override
    protected @NonNull InteractionResult useWithoutItem(BlockState state, Level level, @NonNull BlockPos blockPos, @NonNull Player player, @NonNull BlockHitResult blockHitResult) {
        // A wrapped box does not toggle and falls back to the default handling.
        if(!isWrapped(state)) {
            boolean currentState = isOpen(state);
            setOpen(level, blockPos, state, !currentState);
            return InteractionResult.SUCCESS;
        }

        return super.useWithoutItem(state, level, blockPos, player, blockHitResult);
    }

    @Override
    public BlockState getStateForPlacement(BlockPlaceContext blockPlaceContext) {
        FluidState fluidState = blockPlaceContext.getLevel().getFluidState(blockPlaceContext.getClickedPos());
        // The front points back at the player, so a player looking north places a box with FACING
        // south.
        return this.defaultBlockState()
                .setValue(FACING, blockPlaceContext.getHorizontalDirection().getOpposite())
                .setValue(WATERLOGGED, fluidState.getType() == Fluids.WATER);
    }

    @Override
    protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
        builder.add(OPEN);
        builder.add(EMPTY);
        builder.add(WATERLOGGED);
        builder.add(FACING);
        builder.add(WRAPPED);
        builder.add(MatBlock.PREVIEW);
    }

    @Override
    protected @NonNull FluidState getFluidState(BlockState state) {
        return state.getValue(WATERLOGGED) ? Fluids.WATER.getSource(false) : super.getFluidState(state);
    }

    public @NonNull Direction getFacing(BlockState state) {
        return state.getValue(FACING);
    }

    public boolean isEmpty(BlockState state) {
        // A state without EMPTY, such as one from another block, reads as true. isOpen and
        // isWrapped behave the same way.
        return state.getValueOrElse(EMPTY, true);
    }

    /**
     * UPDATE_ALL notifies neighbours and sends the new state to clients, and the other two setters
     * work the same way.
     */
    public void setEmpty(Level level, BlockPos pos, BlockState state, boolean empty) {
        level.setBlock(pos, state.setValue(EMPTY, empty), Block.UPDATE_ALL);
    }

    public boolean isOpen(BlockState state) {
        return state.getValueOrElse(OPEN, true);
    }

    public void setOpen(Level level, BlockPos pos, BlockState state, boolean open) {
        level.setBlock(pos, state.setValue(OPEN, open), Block.UPDATE_ALL);
    }

    public boolean isWrapped(BlockState state) {
        return state.getValueOrElse(WRAPPED, true);
    }

    public void setWrapped(Level level, BlockPos pos, BlockState state, boolean wrapped) {
        level.setBlock(pos, state.setValue(WRAPPED, wrapped), Block.UPDATE_ALL);
    }

    /**
     * Returns ItemStack.EMPTY when there is no cardbox block entity at pos.
     */
    public @NonNull ItemStack getCardbox(Level level, BlockPos pos) {
        if(level.getBlockEntity(pos) instanceof CardboxBlockEntity cardbox) {
            return cardbox.getCardbox();
        }

        return ItemStack.EMPTY;
    }

    /**
     * The stack is stored first and the flags are updated after. A stack that is not a cardbox
     * item sets EMPTY to false and leaves WRAPPED unchanged.
     */
    public void setCardbox(Level level, BlockPos pos, @NonNull ItemStack stack) {
        if(level.getBlockEntity(pos) instanceof CardboxBlockEntity cardbox) {
            cardbox.setCardbox(stack);
        }

        BlockState state = level.getBlockState(pos);
        if(stack.getItem() instanceof CardboxItem cardboxItem) {
            setEmpty(level, pos, state, cardboxItem.isEmpty(stack));
            // re-read the state so the empty flag just written is kept
            setWrapped(level, pos, level.getBlockState(pos), cardboxItem.isWrapped(stack));
        } else setEmpty(level, pos, state, false);
    }

    @Override
    public @Nullable BlockEntity newBlockEntity(@NonNull BlockPos blockPos, @NonNull BlockState blockState) {
        return new CardboxBlockEntity(blockPos, blockState);
    }
}
