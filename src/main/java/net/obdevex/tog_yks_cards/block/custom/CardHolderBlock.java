/*
 * A waterloggable card holder that sits on a solid block at one of 16 rotations, with its cards
 * stored in a CardHolderBlockEntity. Using a card with the main hand puts one copy in, and using a
 * card pile puts in copies of all its cards and uses up the pile. Using an empty main hand takes
 * one card back. Crouching in front of a non-empty holder opens its menu. When broken, it drops a
 * holder item carrying its cards, and its outline depends on the rotation.
 */
package net.obdevex.tog_yks_cards.block.custom;

import com.mojang.serialization.MapCodec;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.Prediction;
import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.ScheduledTickAccess;
import net.minecraft.world.level.block.BaseEntityBlock;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.Mirror;
import net.minecraft.world.level.block.Rotation;
import net.minecraft.world.level.block.SimpleWaterloggedBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.level.block.state.properties.IntegerProperty;
import net.minecraft.world.level.block.state.properties.RotationSegment;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.level.material.Fluids;
import net.minecraft.world.level.storage.loot.LootParams;
import net.minecraft.world.level.storage.loot.parameters.LootContextParams;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.VoxelShape;
import net.obdevex.tog_yks_cards.blockentity.entities.CardHolderBlockEntity;
import net.obdevex.tog_yks_cards.item.custom.CardHolderItem;
import net.obdevex.tog_yks_cards.item.custom.CardItem;
import net.obdevex.tog_yks_cards.item.custom.CardboxItem;
import net.obdevex.tog_yks_cards.item.custom.CardpileItem;

import org.jetbrains.annotations.Nullable;
import org.jspecify.annotations.NonNull;

public class CardHolderBlock extends BaseEntityBlock implements SimpleWaterloggedBlock {
    public static final MapCodec<CardHolderBlock> CODEC = simpleCodec(CardHolderBlock::new);
    /**
     * Sixteen segments of 22.5 degrees each, so segment 4 is 90 degrees and segment 8 is 180.
     */
    public static final IntegerProperty ROTATION = BlockStateProperties.ROTATION_16;
    public static final BooleanProperty WATERLOGGED = BlockStateProperties.WATERLOGGED;

    /**
     * Sizes are in sixteenths of a block: a 12 by 2 strip along x, 2 high, used when the angle is
     * a multiple of 180.
     */
    public static final VoxelShape SHAPE_NS = Block.box(2, 0, 7, 14, 2, 9);
    /**
     * The same strip turned along z, used for 90 and 270 degrees.
     */
    public static final VoxelShape SHAPE_EW = Block.box(7, 0, 2, 9, 2, 14);
    /**
     * An 8 by 8 square used for every angle that is not a multiple of 90, such as 45 degrees at
     * segment 2.
     */
    public static final VoxelShape SHAPE_NESW = Block.box(4, 0, 4, 12, 2, 12);

    @Override
    public @NonNull VoxelShape getShape(@NonNull BlockState state, @NonNull BlockGetter pLevel, @NonNull BlockPos pPos, @NonNull CollisionContext pContext) {
        // For example, segment 4 gives 90, which is not a multiple of 180 but is a multiple of 90,
        // so the outline is SHAPE_EW.
        float rotation = getYRotationDegrees(state);

        if(rotation % 180 == 0)
            return SHAPE_NS;

        if(rotation % 90 == 0)
            return SHAPE_EW;

        return SHAPE_NESW;
    }

    /**
     * PREVIEW comes from MatBlock, so it can only be set here because createBlockStateDefinition
     * adds it.
     */
    public CardHolderBlock(BlockBehaviour.Properties properties) {
        super(properties);

        // ROTATION keeps the first value of its property until placement sets it.
        registerDefaultState(defaultBlockState()
                .setValue(WATERLOGGED, false)
                .setValue(MatBlock.PREVIEW, false));
    }

    @Override
    protected @NonNull MapCodec<? extends BaseEntityBlock> codec() {
        return CODEC;
    }

    @Override
    public @Nullable BlockEntity newBlockEntity(@NonNull BlockPos pos, @NonNull BlockState state) {
        return new CardHolderBlockEntity(pos, state);
    }

    @Override
    protected @NonNull InteractionResult useItemOn(@NonNull ItemStack stack, @NonNull BlockState state, @NonNull Level level, @NonNull BlockPos pos, @NonNull Player player, @NonNull InteractionHand hand, @NonNull BlockHitResult result) {
        // Without a holder block entity at this position, the default item handling is used.
        if(!(level.getBlockEntity(pos) instanceof CardHolderBlockEntity cardHolder))
            return super.useItemOn(stack, state, level, pos, player, hand, result);

        // This branch runs only on the server. The client skips it and falls through to the hand
        // checks below.
        if(!level.isClientSide() && player.isCrouching() && !cardHolder.getCards().isEmpty()) {
            float rotation = getYRotationDegrees(state);

            // Turning the yaw by 180 compares the direction back toward the player with the
            // holder's facing. For example, a yaw of 10 gives -170, which becomes 190.
            float playerRotation = player.getYRot() - 180;
            if (playerRotation < 0) playerRotation += 360;


            // This wraps the gap into -180 to 180. With 190 against 180, (190-180+540)%360-180 =
            // 10, and with 350 against 10, (880%360)-180 = -20.
            float difference = (playerRotation - rotation + 540) % 360 - 180;

            // 67.5 is three 22.5-degree segments. SUCCESS is returned even when the angle is too
            // wide, so the crouching use ends here.
            if(Math.abs(difference) <= 67.5f)
                player.openMenu(cardHolder);
            return InteractionResult.SUCCESS;
        }

        // Off-hand uses skip every branch below and return PASS.
        if(hand.equals(InteractionHand.MAIN_HAND)) {
            if(!stack.isEmpty()) {
                if(stack.getItem() instanceof CardItem) {
                    // The sound call runs on both sides, but only the server changes the hand
                    // stack and the holder's contents.
                    level.playSound(player, player.getOnPos(), SoundEvents.BUNDLE_INSERT, SoundSource.PLAYERS, 1, 1);
                    if(!level.isClientSide()) {
                        // Only one card goes in. For example, a hand of 5 leaves 4 in the hand and
                        // 1 in the holder.
                        ItemStack cardStack = stack.copy();
                        cardStack.setCount(1);
                        cardHolder.addCard(cardStack);
                        stack.shrink(1);
                    }
                    return InteractionResult.SUCCESS;
                } else
                if(stack.getItem() instanceof CardpileItem cardpile) {
                    level.playSound(player, player.getOnPos(), SoundEvents.BUNDLE_INSERT, SoundSource.PLAYERS, 1, 1);
                    if(!level.isClientSide()) {
                        // Each card of the pile is copied into the holder, and shrinking by one
                        // uses up the pile item itself.
                        List<ItemStack> cards = cardpile.getCards(stack).stream().map(ItemStack::copy).toList();
                        cardHolder.addCards(cards);
                        stack.shrink(1);
                    }
                    return InteractionResult.SUCCESS;
                }
            } else if(!cardHolder.getCard().isEmpty() && !(stack.getItem() instanceof CardboxItem)) {
                // getCard decides which card is taken, and removeCard then takes that same stack
                // out of the holder.
                level.playSound(player, player.getOnPos(), SoundEvents.BUNDLE_REMOVE_ONE, SoundSource.PLAYERS, 1, 1);
                if(!level.isClientSide()) {
                    ItemStack card = cardHolder.getCard();
                    cardHolder.removeCard(card);
                    // An empty hand takes the card directly. Otherwise it goes to the inventory,
                    // and it is dropped at the player when addItem cannot fit it.
                    if (stack.isEmpty())
                        player.setItemInHand(hand, card);
                    else if (!player.addItem(card))
                        player.drop(card, false, Prediction.PREDICTED);
                }
                return InteractionResult.SUCCESS;
            }
        }

        // PASS lets other interaction handling run for uses that none of the branches above
        // accepted.
        return InteractionResult.PASS;
    }

    @Override
    protected @NonNull List<ItemStack> getDrops(@NonNull BlockState state, LootParams.@NonNull Builder builder) {
        // The loot-table drops are kept, and the holder item built below is added to them.
        List<ItemStack> drops = super.getDrops(state, builder);

        if (builder.getOptionalParameter(LootContextParams.BLOCK_ENTITY) instanceof CardHolderBlockEntity cardHolder) {
            ItemStack stack = asItem().getDefaultInstance();
            // Cards are written onto the item only when the holder has some, so an empty holder
            // drops a plain item.
            if (stack.getItem() instanceof CardHolderItem cardHolderItem && !cardHolder.isEmpty())
                cardHolderItem.setCards(cardHolder.getCards(), stack);
            drops.add(stack);
        }

        return drops;
    }

    @Override
    protected boolean canSurvive(@NonNull BlockState blockState, LevelReader levelReader, BlockPos blockPos) {
        // The block below must be solid, and updateShape checks this again whenever the block
        // below changes.
        return levelReader.getBlockState(blockPos.below()).isSolid();
    }

    @Override
    public BlockState getStateForPlacement(BlockPlaceContext blockPlaceContext) {
        FluidState fluidState = blockPlaceContext.getLevel().getFluidState(blockPlaceContext.getClickedPos());
        // The 180 offset turns the holder to face the placing player. Only a water source counts,
        // because flowing water has a different fluid type.
        return this.defaultBlockState()
                .setValue(ROTATION, RotationSegment.convertToSegment(blockPlaceContext.getRotation() + 180))
                .setValue(WATERLOGGED, fluidState.getType() == Fluids.WATER);
    }

    @Override
    protected @NonNull BlockState updateShape(@NonNull BlockState blockState, @NonNull LevelReader levelReader, @NonNull ScheduledTickAccess scheduledTickAccess, @NonNull BlockPos blockPos, @NonNull Direction direction, @NonNull BlockPos neighborPos, @NonNull BlockState neighborState, @NonNull RandomSource randomSource) {
        // Losing support from below replaces the block with air, and all other updates go to the
        // default handling.
        return direction == Direction.DOWN && !canSurvive(blockState, levelReader, blockPos) ? Blocks.AIR.defaultBlockState() : super.updateShape(blockState, levelReader, scheduledTickAccess, blockPos, direction, neighborPos, neighborState, randomSource);
    }

    public float getYRotationDegrees(BlockState blockState) {
        return RotationSegment.convertToDegrees(blockState.getValue(ROTATION));
    }

    @Override
    protected @NonNull BlockState rotate(BlockState blockState, Rotation rotation) {
        // 16 is the number of rotation segments that rotate and mirror wrap over.
        return blockState.setValue(ROTATION, rotation.rotate(blockState.getValue(ROTATION), 16));
    }

    @Override
    protected @NonNull BlockState mirror(BlockState blockState, Mirror mirror) {
        return blockState.setValue(ROTATION, mirror.mirror(blockState.getValue(ROTATION), 16));
    }

    @Override
    protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
        builder.add(ROTATION, WATERLOGGED);
        builder.add(MatBlock.PREVIEW);
    }

    @Override
    protected @NonNull FluidState getFluidState(BlockState blockState) {
        // A waterlogged holder reports a still water source, so water stays in the block.
        return blockState.getValue(WATERLOGGED) ? Fluids.WATER.getSource(false) : super.getFluidState(blockState);
    }
}
