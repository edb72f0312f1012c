/*
 * Deck box item with two modes held in the OPEN flag. Closed, it places the box block; open, it
 * places card piles from its contents and picks piles back up. Contents live in CARDS. When that
 * component is absent the box counts as wrapped, and reading it yields a freshly generated full
 * deck. Block placement runs place, then getPlacementState, which picks a pile state when open,
 * then placeBlock, which moves the cards into the pile and empties the box. Mat placement uses
 * getMatItem and the place(MatBlock, …) override, with the same open/closed split.
 */
package net.obdevex.tog_yks_cards.item.custom;

import com.ibm.icu.impl.Pair;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.advancements.triggers.CriteriaTriggers;
import net.minecraft.core.BlockPos;
import net.minecraft.core.component.DataComponents;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.component.BlockItemStateProperties;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.gameevent.GameEvent;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import net.obdevex.tog_yks_cards.block.custom.CardboxBlock;
import net.obdevex.tog_yks_cards.block.custom.CardpileBlock;
import net.obdevex.tog_yks_cards.block.custom.MatBlock;
import net.obdevex.tog_yks_cards.blockentity.entities.MatBlockEntity;
import net.obdevex.tog_yks_cards.component.ModComponents;
import net.obdevex.tog_yks_cards.decks.Deck;
import net.obdevex.tog_yks_cards.mat_item.CardBoxMatItem;
import net.obdevex.tog_yks_cards.mat_item.CardPileMatItem;
import net.obdevex.tog_yks_cards.mat_item.MatItem;

import org.jetbrains.annotations.NotNull;
import org.jspecify.annotations.NonNull;
import org.jspecify.annotations.Nullable;

public class CardboxItem extends BlockItem implements MatPlaceable {
    /**
     * Block whose placement state is used when the box is open, and whose item builds pile mat
     * items.
     */
    private final CardpileBlock cardpileBlock;
    private final Deck deck;
    /**
     * Template item copied once per card when a full deck is generated.
     */
    private final Item cardItem;

    public CardboxItem(Block block, CardpileBlock cardpileBlock, Properties properties, Deck deck, Item cardItem) {
        super(block, properties);
        this.cardpileBlock = cardpileBlock;
        this.deck = deck;
        this.cardItem = cardItem;
    }

    @Override
    protected boolean placeBlock(@NonNull BlockPlaceContext context, @NonNull BlockState state) {
        // Read before placing so this same stack is the one whose cards are moved or copied.
        ItemStack stack = context.getItemInHand();

        if (super.placeBlock(context, state)) {
            // Open-box path: the pile receives all cards, lies face down unless the player sneaks,
            // and the box is set to an empty list. An empty list keeps it unwrapped and marks it
            // EMPTY.
            if (state.getBlock() instanceof CardpileBlock cardpile && context.getPlayer() != null) {
                Level level = context.getLevel();
                BlockPos pos = context.getClickedPos();

                cardpile.setCards(level, pos, this.getCards(stack));
                cardpile.setFaceDown(level, pos, !context.getPlayer().isShiftKeyDown());

                setCards(stack, new ArrayList<>());

                return true;
            }
            if (state.getBlock() instanceof CardboxBlock cardbox) {
                // Closed-box path: the block gets a copy of the whole stack, so its cards and
                // flags travel with the placed box.
                cardbox.setCardbox(context.getLevel(), context.getClickedPos(), stack.copy());

                return true;
            }

        }
        return false;
    }

    // An open box places a card pile and keeps the box item in hand
    @Override
    public @NonNull InteractionResult place(BlockPlaceContext context) {
        ItemStack stack = context.getItemInHand();
        // A closed box takes the normal placement path, which consumes the item.
        if (!isOpen(stack)) return super.place(context);

        // These are the same checks and after-placement steps as a normal block item, except the
        // held stack is never shrunk, so the box stays in hand and only its cards move.
        if (!this.getBlock().isEnabled(context.getLevel().enabledFeatures())) {
            return InteractionResult.FAIL;
        } else if (!context.canPlace()) {
            return InteractionResult.FAIL;
        } else {
            BlockPlaceContext updatedPlaceContext = this.updatePlacementContext(context);
            // A null context here or a null placement state below cancels placement; for an open
            // box, getPlacementState returns null when the box has no cards.
            if (updatedPlaceContext == null) {
                return InteractionResult.FAIL;
            } else {
                BlockState placementState = this.getPlacementState(updatedPlaceContext);
                if (placementState == null) {
                    return InteractionResult.FAIL;
                } else if (!this.placeBlock(updatedPlaceContext, placementState)) {
                    return InteractionResult.FAIL;
                } else {
                    BlockPos pos = updatedPlaceContext.getClickedPos();
                    Level level = updatedPlaceContext.getLevel();
                    Player player = updatedPlaceContext.getPlayer();
                    ItemStack itemStack = updatedPlaceContext.getItemInHand();
                    BlockState placedState = level.getBlockState(pos);
                    // The follow-up steps run only if the placed block is still there; the sound
                    // and game event below fire either way.
                    if (placedState.is(placementState.getBlock())) {
                        placedState = this.updateBlockStateFromTag(pos, level, itemStack, placedState);
                        updateCustomBlockEntityTag(level, player, pos, itemStack);
                        updateBlockEntityComponents(level, pos, itemStack);
                        placedState.getBlock().setPlacedBy(level, pos, placedState, player, itemStack);
                        if (player instanceof ServerPlayer serverPlayer) {
                            CriteriaTriggers.PLACED_BLOCK.trigger(serverPlayer, pos, itemStack);
                        }
                    }

                    SoundType soundType = placedState.getSoundType();
                    // Volume is the average of the sound type's volume and 1, pitch is scaled by
                    // 0.8; e.g. volume 1.0, pitch 1.0 give 1.0 and 0.8.
                    level.playSound(player, pos, this.getPlaceSound(placedState), SoundSource.BLOCKS, (soundType.getVolume() + 1.0F) / 2.0F, soundType.getPitch() * 0.8F);
                    level.gameEvent(GameEvent.BLOCK_PLACE, pos, GameEvent.Context.of(player, placedState));
                    return InteractionResult.SUCCESS;
                }
            }
        }
    }

    /**
     * Applies BLOCK_STATE properties from the stack and writes to the world only when they
     * actually change the state, notifying clients.
     */
    private BlockState updateBlockStateFromTag(BlockPos blockPos, Level level, ItemStack itemStack, BlockState blockState) {
        BlockItemStateProperties blockItemStateProperties = itemStack.getOrDefault(DataComponents.BLOCK_STATE, BlockItemStateProperties.EMPTY);
        if (blockItemStateProperties.isEmpty()) {
            return blockState;
        } else {
            BlockState appliedState = blockItemStateProperties.apply(blockState);
            if (appliedState != blockState) {
                level.setBlock(blockPos, appliedState, Block.UPDATE_CLIENTS);
            }

            return appliedState;
        }
    }

    /**
     * Copies the stack's components onto the block entity and marks it changed so the data is
     * saved.
     */
    private static void updateBlockEntityComponents(Level level, BlockPos blockPos, ItemStack itemStack) {
        BlockEntity blockEntity = level.getBlockEntity(blockPos);
        if (blockEntity != null) {
            blockEntity.applyComponentsFromItemStack(itemStack);
            blockEntity.setChanged();
        }

    }

    public Deck getDeck() {
        return deck;
    }

    /**
     * Builds a full deck: one default card stack per property list of the deck, in the deck's
     * order. Card data is set only when the template is a CardItem.
     */
    public List<ItemStack> getCards() {
        List<ItemStack> cards = new ArrayList<>();

        for (List<Pair<@NotNull String, @NotNull String>> properties : deck.getProperty().getCardProperties()) {
            ItemStack cardStack = cardItem.getDefaultInstance();

            if (cardItem instanceof CardItem card) {
                card.setCardData(properties, cardStack);
            }

            cards.add(cardStack);
        }

        return cards;
    }

    /**
     * A missing component means a wrapped box, so a full deck is generated. Otherwise a mutable
     * copy is returned so callers such as addCards can append without touching the stored list.
     */
    public List<ItemStack> getCards(ItemStack stack) {
        List<ItemStack> cards = stack.get(ModComponents.CARDS);
        return cards == null ? getCards() : new ArrayList<>(cards);
    }

    /**
     * Appends non-empty cards to the current contents, e.g. a box holding 3 plus a pile of 2
     * stores 5.
     */
    public void addCards(ItemStack stack, List<ItemStack> cards) {
        List<ItemStack> stacks = getCards(stack);

        stacks.addAll(cards.stream().filter(
                    card -> !card.isEmpty()
            ).toList());

        setCards(stack, stacks);
    }

    public void setCards(ItemStack stack, List<ItemStack> cards) {
        stack.set(ModComponents.CARDS, cards.stream().filter(
                card -> !card.isEmpty()
        ).toList());
        // EMPTY is set on every write, judged from the list as passed in.
        setEmpty(stack, cards.isEmpty());
    }
    public void removeCards(ItemStack stack) {
        // Removing the component makes isWrapped true again, and getCards(stack) then generates a
        // full deck.
        stack.remove(ModComponents.CARDS);
        setEmpty(stack, true);
    }

    public boolean isOpen(ItemStack stack) {
        return stack.getOrDefault(ModComponents.OPEN, false);
    }

    public void setOpen(ItemStack stack, boolean open) {
        stack.set(ModComponents.OPEN, open);
    }

    @Override
    public @NonNull InteractionResult use(@NonNull Level level, Player player, @NonNull InteractionHand hand) {
        ItemStack stack = player.getItemInHand(hand);
        // The unwrap sound depends only on the box still being wrapped, checked before the server
        // gives it cards.
        if (!stack.has(ModComponents.CARDS)) level.playSound(player, player.getOnPos(), SoundEvents.AZALEA_BREAK, SoundSource.PLAYERS, 1, 1);

        // Only the server changes the stack: each use toggles open/closed, and the first use fills
        // CARDS with a generated deck, which unwraps the box.
        if (!level.isClientSide()) {
            setOpen(stack, !isOpen(stack));

            if (!stack.has(ModComponents.CARDS)) setCards(stack, getCards());
        }

        level.playSound(player, player.getOnPos(), SoundEvents.BUNDLE_INSERT, SoundSource.PLAYERS, 1, 1);
        return InteractionResult.SUCCESS;
    }

    @Override
    public InteractionResult useOn(UseOnContext context) {
        ItemStack stack = context.getItemInHand();

        // An open box used on a pile takes all of the pile's cards and removes the pile block.
        // Anything else falls through to normal use, which places.
        if (isOpen(stack)) {
            Level level = context.getLevel();
            BlockPos blockPos = context.getClickedPos();

            BlockState state = level.getBlockState(blockPos);
            if (state.getBlock() instanceof CardpileBlock cardpile) {
                addCards(stack, cardpile.getCards(level, blockPos));

                level.removeBlock(blockPos, false);

                return InteractionResult.SUCCESS;
            }
        }

        return super.useOn(context);
    }

    @Override
    protected @Nullable BlockState getPlacementState(@NonNull BlockPlaceContext context) {
        ItemStack stack = context.getItemInHand();

        // An open box with no cards yields null, which makes place fail. Otherwise the pile's
        // state must also pass canPlace.
        if (isOpen(stack)) {
            if (getCards(stack).isEmpty()) {
                return null;
            }

            BlockState blockState = this.cardpileBlock.getStateForPlacement(context);
            return blockState != null && this.canPlace(context, blockState) ? blockState : null;
        }

        return super.getPlacementState(context);
    }

    public boolean isEmpty(ItemStack stack) {
        return stack.getOrDefault(ModComponents.EMPTY, false);
    }

    public void setEmpty(ItemStack stack, boolean empty) {
        stack.set(ModComponents.EMPTY, empty);
    }

    /**
     * Wrapped means no CARDS component at all; a box holding an empty list is not wrapped.
     */
    public boolean isWrapped(@NonNull ItemStack stack) {
        return !stack.has(ModComponents.CARDS);
    }

    @Override
    public MatItem getMatItem(@NonNull ItemStack stack, @NonNull BlockState state, @NonNull Level level, @NonNull BlockPos pos, @NonNull Player player, @NonNull InteractionHand hand, @NonNull BlockHitResult blockHitResult) {
        Vec3 relativeHit = blockHitResult.getLocation().subtract(pos.getX(), pos.getY(), pos.getZ());

        // Open box: a face-down pile mat item with all cards, but only if the pile block's item is
        // a CardpileItem and the box has cards; otherwise null, which makes place(MatBlock, …)
        // return false.
        if (isOpen(stack)) {
            if (cardpileBlock.asItem() instanceof CardpileItem cardpile && !getCards(stack).isEmpty()) {
                BlockState itemState = cardpile.getBlock().defaultBlockState()
                        .setValue(CardpileBlock.FACING, player.getDirection())
                        .setValue(CardpileBlock.FACE_DOWN, true);
                return new CardPileMatItem(
                        itemState,
                        (int) (relativeHit.x * 16) - 8,
                        (int) (relativeHit.z * 16) - 8,
                        getCards(stack),
                        cardpile
                );
            }

            return null;
        }

        // Closed box: the mat item keeps this stack and faces back toward the player. A wrapped
        // box reads a generated full deck, so it is never drawn as EMPTY.
        return new CardBoxMatItem(
                getBlock().defaultBlockState()
                        .setValue(CardboxBlock.EMPTY, getCards(stack).isEmpty())
                        .setValue(CardboxBlock.FACING, player.getDirection().getOpposite())
                        .setValue(CardboxBlock.WRAPPED, isWrapped(stack)),
                (int) (relativeHit.x * 16) - 8,
                (int) (relativeHit.z * 16) - 8,
                stack
        );
    }

    @Override
    public boolean place(MatBlock mat, @NonNull ItemStack stack, @NonNull BlockState state, @NonNull Level level, @NonNull BlockPos pos, @NonNull Player player, @NonNull InteractionHand hand, @NonNull BlockHitResult blockHitResult) {
        MatItem newItem = getMatItem(stack, state, level, pos, player, hand, blockHitResult);
        // A box placed on the mat uses up one item unless the player is in creative; a pile placed
        // from an open box only clears the box's cards.
        if (newItem instanceof CardBoxMatItem && level.getBlockEntity(pos) instanceof MatBlockEntity matEntity) {
            newItem.setMat(matEntity);
            if (canPlace(newItem, mat, level, pos)) {
                mat.addMatItem(level, pos, newItem);

                if (!player.isCreative()) stack.shrink(1);
            }
            // The mat is marked changed and true is returned even when canPlace refuses, so the
            // click still counts as handled.
            mat.setChanged(level, pos);

            return true;
        }
        if (newItem instanceof CardPileMatItem && level.getBlockEntity(pos) instanceof MatBlockEntity matEntity) {
            newItem.setMat(matEntity);
            if (canPlace(newItem, mat, level, pos)) {
                mat.addMatItem(level, pos, newItem);

                setCards(stack, new ArrayList<>());
            }
            mat.setChanged(level, pos);
            return true;
        }

        return false;
    }
}
