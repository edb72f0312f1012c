/*
 * Keeps a stack of coin items in a CoinPileBlockEntity and builds the block's outline from them,
 * one column per coin laid on top of the previous one. Main-hand clicks add one coin when the
 * stack would stay within one block of height, or take the top coin back when the hand is empty.
 * The block has no item of its own, so breaking it drops the stored coins, and it is removed when
 * the block below stops being solid.
 */
package net.obdevex.tog_yks_cards.block.custom;

import com.mojang.datafixers.util.Pair;

import java.util.ArrayList;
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
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.ScheduledTickAccess;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.SimpleWaterloggedBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.level.material.Fluids;
import net.minecraft.world.level.storage.loot.LootParams;
import net.minecraft.world.level.storage.loot.parameters.LootContextParams;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;
import net.obdevex.tog_yks_cards.blockentity.entities.CoinPileBlockEntity;
import net.obdevex.tog_yks_cards.item.custom.CoinItem;

import org.jetbrains.annotations.Nullable;
import org.jspecify.annotations.NonNull;

public class CoinPileblock extends Block implements SimpleWaterloggedBlock, EntityBlock {
    public static final BooleanProperty WATERLOGGED = BlockStateProperties.WATERLOGGED;

    public CoinPileblock(BlockBehaviour.Properties properties) {
        super(properties);
        this.registerDefaultState(this.defaultBlockState().setValue(WATERLOGGED, false).setValue(MatBlock.PREVIEW, false));
    }

    @Override
    protected @NonNull VoxelShape getShape(@NonNull BlockState blockState, @NonNull BlockGetter blockGetter, @NonNull BlockPos blockPos, @NonNull CollisionContext collisionContext) {
        // Coins are stacked in list order from the bottom: each adds a centred column of its own
        // width starting at the running height y, so coins of heights 2 and 3 give columns from 0
        // to 2 and from 2 to 5 in pixel units. Entries whose item is not a CoinItem add nothing,
        // and an empty pile yields an empty shape.
        List<VoxelShape> shapes = new ArrayList<>();
        int y = 0;
        for (Pair<ItemStack, Float> pair : this.getCoins(blockGetter, blockPos)) {
            if (pair.getFirst().getItem() instanceof CoinItem coin) {
                shapes.add(Block.column(coin.getWidth(), y, y + coin.getHeight()));
                y += coin.getHeight();
            }
        }
        return shapes.stream().reduce(Shapes.empty(), Shapes::or);
    }

    @Override
    public @NonNull Item asItem() {
        // Reports air as its item, so the pile has no item form of its own; the coins come back
        // through getDrops.
        return Items.AIR;
    }

    @Override
    protected boolean skipRendering(@NonNull BlockState blockState, @NonNull BlockState state, @NonNull Direction direction) {
        // Returns true for every neighbour state and direction, so all faces of the block's model
        // are skipped.
        return true;
    }

    @Nullable
    @Override
    public BlockEntity newBlockEntity(@NonNull BlockPos pos, @NonNull BlockState state) {
        return new CoinPileBlockEntity(pos, state);
    }

    @Override
    protected @NonNull InteractionResult useItemOn(@NonNull ItemStack stack, @NonNull BlockState state, Level level, @NonNull BlockPos pos, @NonNull Player player, @NonNull InteractionHand hand, @NonNull BlockHitResult blockHitResult) {
        // All handling is in the main hand only; the server changes the pile and both sides
        // report the same result.
        if (hand.equals(InteractionHand.MAIN_HAND)) {
            if (!stack.isEmpty()) {
                // Sums the heights of the stored coins; the Float half of each pair plays no part
                // here.
                int currentHeight = 0;
                for (Pair<ItemStack, Float> pair : this.getCoins(level, pos)) {
                    if (pair.getFirst().getItem() instanceof CoinItem coin) {
                        currentHeight += coin.getHeight();
                    }
                }
                // A coin is accepted only if the stack stays within 16 units, one full block: with
                // 14 units stacked, a coin of height 2 fits and one of height 3 returns PASS.
                // Items that are not coins also return PASS.
                if (stack.getItem() instanceof CoinItem coinItem && currentHeight + coinItem.getHeight() <= 16) {
                    level.playSound(player, player.getOnPos(), SoundEvents.BUNDLE_INSERT, SoundSource.PLAYERS,
                            1f, 1f);
                    if (!level.isClientSide()) {
                        // One coin moves per click: the stored copy has count 1 and the held stack
                        // loses one.
                        ItemStack coinStack = stack.copy();
                        coinStack.setCount(1);
                        this.addCoin(level, pos, coinStack);
                        stack.shrink(1);
                    }
                    return InteractionResult.SUCCESS;
                }
                return InteractionResult.PASS;
            } else if (!this.getCoin(level, pos).getFirst().isEmpty()) {
                if (level.isClientSide()) return InteractionResult.SUCCESS;
                // Copied before removeLastCoin runs, since removal changes what getCoin returns
                // afterwards.
                ItemStack coin = this.getCoin(level, pos).getFirst().copy();
                this.removeLastCoin(level, pos);

                // The coin goes into the empty hand; the inventory-or-drop path covers a hand that
                // holds something.
                if (stack.isEmpty()) {
                    player.setItemInHand(hand, coin);
                } else {
                    if (!player.addItem(coin)) {
                        player.drop(coin, false, Prediction.PREDICTED);
                    }
                }

                return InteractionResult.SUCCESS;
            }
            return InteractionResult.PASS;
        }
        return InteractionResult.PASS;
    }


    @Override
    protected @NonNull List<ItemStack> getDrops(@NonNull BlockState state, LootParams.@NonNull Builder builder) {
        List<ItemStack> drops = super.getDrops(state, builder);
        if (builder.getOptionalParameter(LootContextParams.BLOCK_ENTITY) instanceof CoinPileBlockEntity coinPile) {
            // After the loot table drops, each stored coin stack is dropped as it is, taken from
            // the first half of its pair.
            drops.addAll(coinPile.getCoins().stream().map(Pair::getFirst).toList());
        }
        return drops;
    }

    /**
     * Without a pile entity at pos this returns a fresh empty list, which getShape and useItemOn
     * treat as a pile of height 0.
     */
    public List<Pair<ItemStack, Float>> getCoins(BlockGetter level, BlockPos pos) {
        if (level.getBlockEntity(pos) instanceof CoinPileBlockEntity coinPile) {
            return coinPile.getCoins();
        }
        return new ArrayList<>();
    }

    public void setCoins(BlockGetter level, BlockPos pos, List<ItemStack> coins) {
        if (level.getBlockEntity(pos) instanceof CoinPileBlockEntity coinPile) {
            coinPile.setCoins(coins);
        }
    }

    public Pair<ItemStack, Float> getCoin(BlockGetter level, BlockPos pos) {
        if (level.getBlockEntity(pos) instanceof CoinPileBlockEntity coinPile) {
            return coinPile.getCoin();
        }
        // The fallback pair holds an empty stack and 0, so callers can test getFirst().isEmpty()
        // instead of checking for null.
        return new Pair<>(ItemStack.EMPTY, 0f);
    }

    /**
     * No height check happens here; only useItemOn keeps the 16-unit limit.
     */
    public void addCoin(BlockGetter level, BlockPos pos, ItemStack coin) {
        if (level.getBlockEntity(pos) instanceof CoinPileBlockEntity coinPile) {
            coinPile.addCoin(coin);
        }
    }

    public void addCoins(BlockGetter level, BlockPos pos, List<ItemStack> coins) {
        // Calls addCoin once per stack in list order, leaving each stack's count as given.
        for (ItemStack coin : coins) {
            this.addCoin(level, pos, coin);
        }
    }

    /**
     * Does nothing when pos holds no coin pile entity.
     */
    public void removeLastCoin(Level level, BlockPos pos) {
        if (level.getBlockEntity(pos) instanceof CoinPileBlockEntity coinPile) {
            coinPile.removeLastCoin();
        }
    }

    @Override
    protected boolean canSurvive(@NonNull BlockState blockState, LevelReader levelReader, BlockPos blockPos) {
        // The pile stays only on a solid block below it; updateShape removes it when that block
        // stops being solid.
        return levelReader.getBlockState(blockPos.below()).isSolid();
    }

    @Override
    protected @NonNull BlockState updateShape(@NonNull BlockState blockState, @NonNull LevelReader levelReader, @NonNull ScheduledTickAccess scheduledTickAccess, @NonNull BlockPos blockPos, @NonNull Direction direction, @NonNull BlockPos neighborPos, @NonNull BlockState neighborState, @NonNull RandomSource randomSource) {
        // Only a change below can remove the pile, by returning air; other neighbour changes use
        // the default handling.
        return direction == Direction.DOWN && !canSurvive(blockState, levelReader, blockPos) ? Blocks.AIR.defaultBlockState() : super.updateShape(blockState, levelReader, scheduledTickAccess, blockPos, direction, neighborPos, neighborState, randomSource);
    }

    @Override
    public BlockState getStateForPlacement(BlockPlaceContext blockPlaceContext) {
        FluidState fluidState = blockPlaceContext.getLevel().getFluidState(blockPlaceContext.getClickedPos());
        // Unlike the card pile there is no facing to set; only the WATER fluid type at the clicked
        // spot marks the pile waterlogged.
        return this.defaultBlockState()
                .setValue(WATERLOGGED, fluidState.getType() == Fluids.WATER);
    }

    @Override
    protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
        builder.add(WATERLOGGED);
        builder.add(MatBlock.PREVIEW);
    }

    @Override
    protected @NonNull FluidState getFluidState(BlockState blockState) {
        // A waterlogged pile reports a still water source.
        return blockState.getValue(WATERLOGGED) ? Fluids.WATER.getSource(false) : super.getFluidState(blockState);
    }
}
