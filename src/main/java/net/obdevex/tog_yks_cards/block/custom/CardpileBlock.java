/*
 * Places a pile of card items as a block whose state mirrors the contents of its
 * CardPileBlockEntity. Main-hand right-clicks add a single card, merge a whole carried pile, or
 * take the top card back, while crouching on the server opens the pile's menu instead. Every
 * change to the card list goes through helpers that then recompute the STAGE property from the new
 * card count, and getShape turns STAGE and FACING into one of ten thin boxes. Breaking the block
 * packs the stored cards back into the pile item, and the pile is removed when the block below
 * stops being solid.
 */
package net.obdevex.tog_yks_cards.block.custom;

import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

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
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.ScheduledTickAccess;
import net.minecraft.world.level.block.BaseEntityBlock;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.HorizontalDirectionalBlock;
import net.minecraft.world.level.block.SimpleWaterloggedBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.level.block.state.properties.EnumProperty;
import net.minecraft.world.level.block.state.properties.IntegerProperty;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.level.material.Fluids;
import net.minecraft.world.level.storage.loot.LootParams;
import net.minecraft.world.level.storage.loot.parameters.LootContextParams;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.VoxelShape;
import net.obdevex.tog_yks_cards.blockentity.entities.CardPileBlockEntity;
import net.obdevex.tog_yks_cards.decks.Deck;
import net.obdevex.tog_yks_cards.item.custom.CardItem;
import net.obdevex.tog_yks_cards.item.custom.CardboxItem;
import net.obdevex.tog_yks_cards.item.custom.CardpileItem;

import org.jetbrains.annotations.Nullable;
import org.jspecify.annotations.NonNull;

public class CardpileBlock extends BaseEntityBlock implements SimpleWaterloggedBlock {
    /**
     * Encodes the block's properties together with the Deck it was built with; codec() returns
     * this instance.
     */
    public static final MapCodec<CardpileBlock> CODEC = RecordCodecBuilder.mapCodec(instance -> instance.group(
            propertiesCodec(), Deck.CODEC.fieldOf("deck").forGetter(CardpileBlock::getDeck)).apply(instance, CardpileBlock::new));

    @Override
    public @NonNull VoxelShape getShape(@NonNull BlockState state, @NonNull BlockGetter blockGetter,
                                        @NonNull BlockPos blockPos, @NonNull CollisionContext collisionContext) {
        // Picks a box by height stage first, then by axis: EAST and WEST use the box turned a
        // quarter turn, while every other facing uses the north-south box. STAGE only ranges from
        // 0 to 4, so the default branch serves stage 0.
        return switch (state.getValue(STAGE)) {
            case 1 -> switch (state.getValue(FACING)) {
                case EAST, WEST -> SHAPE_EW_1;
                default -> SHAPE_NS_1;
            };
            case 2 -> switch (state.getValue(FACING)) {
                case EAST, WEST -> SHAPE_EW_2;
                default -> SHAPE_NS_2;
            };
            case 3 -> switch (state.getValue(FACING)) {
                case EAST, WEST -> SHAPE_EW_3;
                default -> SHAPE_NS_3;
            };
            case 4 -> switch (state.getValue(FACING)) {
                case EAST, WEST -> SHAPE_EW_4;
                default -> SHAPE_NS_4;
            };
            default -> switch (state.getValue(FACING)) {
                case EAST, WEST -> SHAPE_EW_0;
                default -> SHAPE_NS_0;
            };
        };
    }

    /**
     * Sizes are in sixteenths of a block: each box is 4 by 5.6 units, centred on the block with
     * its long side along the facing axis, and only the height grows with the stage, from 0.1 up
     * to 2.1 units.
     */
    public static final VoxelShape SHAPE_NS_0 = Block.box(6, 0, 5.2, 10, 0.1, 10.8);
    public static final VoxelShape SHAPE_EW_0 = Block.box(5.2, 0, 6, 10.8, 0.1, 10);
    public static final VoxelShape SHAPE_NS_1 = Block.box(6, 0, 5.2, 10, 0.35, 10.8);
    public static final VoxelShape SHAPE_EW_1 = Block.box(5.2, 0, 6, 10.8, 0.35, 10);
    public static final VoxelShape SHAPE_NS_2 = Block.box(6, 0, 5.2, 10, 0.6, 10.8);
    public static final VoxelShape SHAPE_EW_2 = Block.box(5.2, 0, 6, 10.8, 0.6, 10);
    public static final VoxelShape SHAPE_NS_3 = Block.box(6, 0, 5.2, 10, 1.1, 10.8);
    public static final VoxelShape SHAPE_EW_3 = Block.box(5.2, 0, 6, 10.8, 1.1, 10);
    public static final VoxelShape SHAPE_NS_4 = Block.box(6, 0, 5.2, 10, 2.1, 10.8);
    public static final VoxelShape SHAPE_EW_4 = Block.box(5.2, 0, 6, 10.8, 2.1, 10);

    public static final BooleanProperty WATERLOGGED = BlockStateProperties.WATERLOGGED;
    public static final EnumProperty<Direction> FACING = HorizontalDirectionalBlock.FACING;
    /**
     * Mirrors the face-down flag held by the block entity; setFaceDown writes both together.
     */
    public static final BooleanProperty FACE_DOWN = BooleanProperty.create("face_down");
    /**
     * Saved under the name count, but it holds a height stage from getCountStage, not the number
     * of cards.
     */
    public static final IntegerProperty STAGE = IntegerProperty.create("count", 0, 4);

    /**
     * Fixed at construction and read back by the codec through getDeck.
     */
    public final Deck deck;

    public CardpileBlock(BlockBehaviour.Properties properties, Deck deck) {
        super(properties);
        this.deck = deck;
        // A new pile starts face down at stage 0, dry and with MatBlock.PREVIEW off; FACING keeps
        // whatever any() picked until getStateForPlacement sets it.
        this.registerDefaultState(this.stateDefinition.any()
                .setValue(FACE_DOWN, true)
                .setValue(STAGE, 0)
                .setValue(WATERLOGGED, false)
                .setValue(MatBlock.PREVIEW, false));
    }

    @Override
    protected @NonNull MapCodec<? extends BaseEntityBlock> codec() {
        return CODEC;
    }

    public Deck getDeck() {
        return deck;
    }

    @Nullable
    @Override
    public BlockEntity newBlockEntity(@NonNull BlockPos pos, @NonNull BlockState state) {
        return new CardPileBlockEntity(pos, state);
    }

    @Override
    protected @NonNull InteractionResult useItemOn(@NonNull ItemStack stack, @NonNull BlockState state, @NonNull Level
            level, @NonNull BlockPos pos, @NonNull Player player, @NonNull InteractionHand hand, @NonNull
                                                           BlockHitResult result) {
        // Without a CardPileBlockEntity at pos the default handling runs; with one, every path
        // ends in SUCCESS or PASS.
        if (level.getBlockEntity(pos) instanceof CardPileBlockEntity cardPile) {
            // The menu check runs only on the server, so on the client a crouching click falls
            // through to the main-hand branches below; an empty pile never opens the menu.
            if (!level.isClientSide() && player.isCrouching() && !cardPile.getCards().isEmpty()) {
                player.openMenu(cardPile);
                return InteractionResult.SUCCESS;
            } else if (hand.equals(InteractionHand.MAIN_HAND)) {
                if (!stack.isEmpty()) {
                    if (stack.getItem() instanceof CardItem) {
                        // The sound plays on both sides, while the pile is changed only on the
                        // server; both sides report SUCCESS.
                        level.playSound(player, player.getOnPos(), SoundEvents.BUNDLE_INSERT, SoundSource.PLAYERS,
                                1f, 1f);
                        if (!level.isClientSide()) {
                            // Only one card moves per click: the copy is cut to a count of 1
                            // before it is stored and the held stack loses exactly one item, so a
                            // stack of 3 cards takes three clicks to place.
                            ItemStack cardStack = stack.copy();
                            cardStack.setCount(1);
                            addCard(level, pos, cardStack);
                            stack.shrink(1);
                        }
                        return InteractionResult.SUCCESS;
                    } else if (stack.getItem() instanceof CardpileItem cardpile) {
                        level.playSound(player, player.getOnPos(), SoundEvents.BUNDLE_INSERT,
                                SoundSource.PLAYERS, 1f, 1f);
                        if (!level.isClientSide()) {
                            // The held pile's cards are copied first, so the counts that addCards
                            // sets to 1 change these copies and not the stacks returned by the
                            // item; the held pile item is then used up by shrinking it by one.
                            List<ItemStack> cards = cardpile.getCards(stack).stream().map(ItemStack::copy).toList();
                            this.addCards(level, pos, cards);
                            stack.shrink(1);
                        }
                        return InteractionResult.SUCCESS;
                    }
                } else if (!cardPile.getCard().isEmpty() && !(stack.getItem() instanceof CardboxItem)) {
                    level.playSound(player, player.getOnPos(), SoundEvents.BUNDLE_REMOVE_ONE, SoundSource.PLAYERS,
                            1f, 1f);
                    if (!level.isClientSide()) {
                        // The top card is copied before removeLastCard runs, since removal changes
                        // what the block entity returns.
                        ItemStack card = cardPile.getCard().copy();
                        this.removeLastCard(level, pos);

                        // An empty hand receives the card directly; otherwise it goes to the
                        // inventory, and if that is full it is dropped at the player.
                        if (stack.isEmpty()) {
                            player.setItemInHand(hand, card);
                        } else {
                            if (!player.addItem(card)) {
                                player.drop(card, false, Prediction.PREDICTED);
                            }
                        }
                    }
                    return InteractionResult.SUCCESS;
                }
            }
            // Off-hand clicks and held items that are neither cards nor card piles end here.
            return InteractionResult.PASS;
        }
        return super.useItemOn(stack, state, level, pos, player, hand, result);
    }

    /**
     * With no pile entity at pos this returns a fresh empty list, so callers never receive null.
     */
    public List<ItemStack> getCards(Level level, BlockPos pos) {
        if (level.getBlockEntity(pos) instanceof CardPileBlockEntity cardPile) {
            return cardPile.getCards();
        }

        return new ArrayList<>();
    }

    public void setCards(Level level, BlockPos pos, List<ItemStack> cards) {
        if (level.getBlockEntity(pos) instanceof CardPileBlockEntity cardPile) {
            cardPile.setCards(cards);
            // An empty list leaves STAGE as it was; a non-empty one recomputes it from the size
            // read back after setting.
            if (!cards.isEmpty()) {
                this.setCountStage(level, pos, this.getCountStage(this.getCards(level, pos).size()));
            }
        }
    }

    public ItemStack getCard(Level level, BlockPos pos) {
        if (level.getBlockEntity(pos) instanceof CardPileBlockEntity cardPile) {
            return cardPile.getCard();
        }

        return ItemStack.EMPTY;
    }

    /**
     * Adds one card and recomputes STAGE from the new total, so adding the fifth card moves the
     * pile from stage 1 to stage 2.
     */
    public void addCard(Level level, BlockPos pos, ItemStack card) {
        if (level.getBlockEntity(pos) instanceof CardPileBlockEntity cardPile) {
            cardPile.addCard(card);
            this.setCountStage(level, pos, this.getCountStage(this.getCards(level, pos).size()));
        }
    }

    /**
     * Each card is set to a count of 1 in place, which changes the caller's stacks, and STAGE is
     * rewritten once per card.
     */
    public void addCards(Level level, BlockPos pos, List<ItemStack> cards) {
        for (ItemStack card : cards) {
            card.setCount(1);
            this.addCard(level, pos, card);
        }
    }

    public void removeLastCard(Level level, BlockPos pos) {
        if (level.getBlockEntity(pos) instanceof CardPileBlockEntity cardPile) {
            // The entity's removal is given the level and position; the entity is looked up again
            // afterwards so STAGE is written only if a pile entity is still at pos.
            cardPile.removeLastCard(level, pos);
        }

        if (level.getBlockEntity(pos) instanceof CardPileBlockEntity) {
            this.setCountStage(level, pos, this.getCountStage(this.getCards(level, pos).size()));
        }
    }

    public boolean isFaceDown(Level level, BlockPos pos) {
        if (level.getBlockEntity(pos) instanceof CardPileBlockEntity cardPile) {
            return cardPile.isFaceDown();
        }

        return false;
    }

    public void setFaceDown(Level level, BlockPos pos, boolean faceDown) {
        if (level.getBlockEntity(pos) instanceof CardPileBlockEntity cardPile) {
            cardPile.setFaceDown(faceDown);
        }

        // The state flag is written even when no pile entity is present, and UPDATE_CLIENTS sends
        // the new state to clients.
        BlockState state = level.getBlockState(pos);
        level.setBlock(pos, state.setValue(FACE_DOWN, faceDown), Block.UPDATE_CLIENTS);
    }

    /**
     * Maps a card count to a height stage: 0 or 1 card is stage 0, 2 to 4 is stage 1, 5 to 12 is
     * stage 2, 13 to 25 is stage 3, and 26 or more is stage 4; for example 12 cards give stage 2
     * and 13 give stage 3. Negative counts fall to stage 0.
     */
    public int getCountStage(int count) {
        if (count >= 26) {
            return 4;
        } else if (count >= 13) {
            return 3;
        } else if (count >= 5) {
            return 2;
        } else if (count >= 2) {
            return 1;
        } else {
            return 0;
        }
    }

    public int getCountStage(BlockState state) {
        return state.getValue(STAGE);
    }

    /**
     * Replaces the block state at pos with STAGE changed, so pos must still hold a state that has
     * STAGE, or setValue fails.
     */
    public void setCountStage(Level level, BlockPos pos, int stage) {
        BlockState state = level.getBlockState(pos);
        level.setBlock(pos, state.setValue(STAGE, stage), Block.UPDATE_CLIENTS);
    }

    @Override
    protected @NonNull List<ItemStack> getDrops(@NonNull BlockState state, LootParams.@NonNull Builder builder) {
        // The loot table drops are kept, and the pile item is appended only when the loot context
        // carries a CardPileBlockEntity.
        List<ItemStack> drops = super.getDrops(state, builder);
        if (builder.getOptionalParameter(LootContextParams.BLOCK_ENTITY) instanceof CardPileBlockEntity cardPile) {
            ItemStack stack = this.asItem().getDefaultInstance();
            // Cards are written onto the item only if this block's item is a CardpileItem;
            // otherwise the plain item drops without them.
            if (stack.getItem() instanceof CardpileItem cardPileItem) {
                cardPileItem.setCards(cardPile.getCards(), stack);
            }
            drops.add(stack);
        }
        return drops;
    }

    @Override
    protected boolean canSurvive(@NonNull BlockState blockState, LevelReader levelReader, BlockPos blockPos) {
        // The pile stays only on a solid block below it; updateShape removes it when that block
        // stops being solid.
        return levelReader.getBlockState(blockPos.below()).isSolid();
    }

    @Override
    protected @NonNull BlockState updateShape(@NonNull BlockState blockState, @NonNull LevelReader levelReader, @NonNull ScheduledTickAccess scheduledTickAccess, @NonNull BlockPos blockPos, @NonNull Direction direction, @NonNull BlockPos neighborPos, @NonNull BlockState neighborState, @NonNull RandomSource randomSource) {
        // Only a change below can remove the pile, by returning air; changes from other sides go
        // to the default handling.
        return direction == Direction.DOWN && !canSurvive(blockState, levelReader, blockPos) ? Blocks.AIR.defaultBlockState() : super.updateShape(blockState, levelReader, scheduledTickAccess, blockPos, direction, neighborPos, neighborState, randomSource);
    }

    @Override
    public BlockState getStateForPlacement(BlockPlaceContext blockPlaceContext) {
        FluidState fluidState = blockPlaceContext.getLevel().getFluidState(blockPlaceContext.getClickedPos());
        // FACING follows the placing player's horizontal direction, and the pile is waterlogged
        // only when the clicked spot holds the WATER fluid type, which flowing water does not
        // match.
        return this.defaultBlockState().setValue(FACING, blockPlaceContext.getHorizontalDirection())
                .setValue(WATERLOGGED, fluidState.getType() == Fluids.WATER);
    }

    @Override
    protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
        builder.add(WATERLOGGED);
        builder.add(FACING);
        builder.add(FACE_DOWN);
        builder.add(STAGE);
        builder.add(MatBlock.PREVIEW);
    }

    @Override
    protected @NonNull FluidState getFluidState(BlockState blockState) {
        // A waterlogged pile reports a still water source.
        return blockState.getValue(WATERLOGGED) ? Fluids.WATER.getSource(false) : super.getFluidState(blockState);
    }

    public @NonNull Direction getFacing(BlockState blockState) {
        return blockState.getValue(FACING);
    }
}
