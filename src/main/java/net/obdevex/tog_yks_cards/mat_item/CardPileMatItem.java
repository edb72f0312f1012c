/*
 * Keeps a pile of cards on a mat as a list of one-count stacks, with the top card last, and saves
 * and loads it through CODEC. The list doubles as a Container, so createMenu can show it in a
 * SelectCardMenu while the pile holds cards. Every mutation ends in setChanged, which marks the
 * mat dirty, reruns updateState to set the block's STAGE from the card count, and hands the pile
 * to mat.removeItem once it is empty.
 */
package net.obdevex.tog_yks_cards.mat_item;

import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Stream;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.Prediction;
import net.minecraft.world.Container;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.Property;
import net.minecraft.world.phys.BlockHitResult;
import net.obdevex.tog_yks_cards.block.custom.CardpileBlock;
import net.obdevex.tog_yks_cards.client.menu.SelectCardMenu;
import net.obdevex.tog_yks_cards.item.custom.CardItem;
import net.obdevex.tog_yks_cards.item.custom.CardboxItem;
import net.obdevex.tog_yks_cards.item.custom.CardpileItem;

import org.jetbrains.annotations.NotNull;
import org.jspecify.annotations.NonNull;
import org.jspecify.annotations.Nullable;

public class CardPileMatItem extends MatItem implements Container, MenuProvider {
    /**
     * The pile item is decoded by registry name as a plain Item and the private constructor casts
     * it, so the stored id must name a CardpileItem or decoding throws a ClassCastException.
     */
    public static MapCodec<CardPileMatItem> CODEC = RecordCodecBuilder.mapCodec((instance) -> instance.group(
            BlockState.CODEC.fieldOf("state").forGetter(MatItem::getState),
            Codec.INT.fieldOf("x").forGetter(MatItem::getX),
            Codec.INT.fieldOf("z").forGetter(MatItem::getZ),
            Codec.list(ItemStack.CODEC).fieldOf("cards").forGetter(CardPileMatItem::getCards),
            BuiltInRegistries.ITEM.byNameCodec().fieldOf("item").forGetter(CardPileMatItem::getCardPile))
    .apply(instance, (state, x, z, cards, item) ->
            new CardPileMatItem(
                    state,
                    x,
                    z,
                    cards,
                    item)));

    /**
     * Bottom card first, top card last; stacks are forced to count 1 whenever they enter through
     * setCards, addCard, addCards or setItem.
     */
    private List<ItemStack> cards;
    private final CardpileItem cardPile;

    private CardPileMatItem(BlockState state, int x, int z, List<ItemStack> cards, Item item) {
        this(state, x, z, cards, (CardpileItem) item);
    }

    /**
     * setCards must run before updateState, which reads the card count; mat is still null here, so
     * an empty list does not trigger removal.
     */
    public CardPileMatItem(BlockState state, int x, int z, List<ItemStack> cards, CardpileItem cardPile) {
        super(state, x, z);
        setCards(cards);
        this.cardPile = cardPile;
        updateState();
    }

    @Override
    public @NonNull MatItemType getType() { return MatItemType.CARD_PILE; }

    /**
     * An empty pile drops a bare pile item, because cards are only written into the stack when
     * there are any.
     */
    @Override
    public @NonNull List<ItemStack> getDrops() {
        CardpileItem item = getCardPile();
        ItemStack pile = item.getDefaultInstance();
        if(!getCards().isEmpty()) item.setCards(getCards(), pile);

        return List.of(pile);
    }

    public List<ItemStack> getCards() {
        return this.cards;
    }

    /**
     * Sets each incoming stack's count to 1 in place, then copies the list into a new ArrayList so
     * later adds and removals work whatever list type was passed.
     */
    public void setCards(List<ItemStack> cards) {
        cards.forEach(item -> item.setCount(1));
        this.cards = new ArrayList<>(cards); setChanged(); }

    public void addCard(ItemStack card) {
        card.setCount(1);
        this.cards.add(card);
        setChanged();
    }

    public void addCards(List<ItemStack> cards) {
        cards.forEach(item -> item.setCount(1));
        this.cards.addAll(cards);
        setChanged();
    }

    /**
     * Returns the stored stack itself, not a copy, so interact copies it before handing it out.
     */
    public ItemStack getCard() {
        return this.cards.isEmpty() ? ItemStack.EMPTY : this.cards.getLast();
    }

    public void removeCard(ItemStack card) {
        this.cards.remove(card);
        setChanged();
    }

    public ItemStack removeCard(int i) {
        ItemStack stack = this.cards.remove(i);
        setChanged();
        return stack;
    }

    /**
     * Throws on an empty list, so interact checks getCard first.
     */
    public ItemStack removeLast() {
        ItemStack stack = this.cards.removeLast();
        setChanged();
        return stack;
    }

    @Override public int getContainerSize() { return this.cards.size(); }
    @Override public boolean isEmpty() { return this.cards.isEmpty(); }
    /**
     * Slots are list indices, so removing a card shifts every later slot down by one; out-of-range
     * slots read as EMPTY.
     */
    @Override @NotNull public ItemStack getItem(int slot) { if(!(slot>=0 && slot < this.cards.size())) return ItemStack.EMPTY; return this.cards.get(slot); }
    /**
     * Each stored stack has count 1, so any amount of 1 or more empties it and deletes the slot:
     * for [A,B,C], removeItem(0,1) returns A and leaves [B,C].
     */
    @Override @NotNull public ItemStack removeItem(int slot, int amount) { if(!(slot>=0 && slot < this.cards.size())) return ItemStack.EMPTY; ItemStack stack = this.cards.get(slot); if(stack.isEmpty()) return ItemStack.EMPTY; ItemStack result = stack.split(amount); if(stack.isEmpty()) this.cards.remove(slot); setChanged(); return result; }
    /**
     * Skips setChanged, so neither the STAGE update nor removal of an emptied pile happens here.
     */
    @Override @NotNull public ItemStack removeItemNoUpdate(int slot) { if(!(slot>=0 && slot < this.cards.size())) return ItemStack.EMPTY; return this.cards.remove(slot); }
    /**
     * Only replaces existing slots and never grows the list; the new stack is trimmed to count 1.
     */
    @Override public void setItem(int slot, @NotNull ItemStack stack) { if(cards.size()<=slot) return; stack.setCount(1); this.cards.set(slot, stack); setChanged(); }
    @Override public void setChanged() { super.setChanged(); if(cards.isEmpty() && mat!=null) mat.removeItem(this); }
    @Override public boolean stillValid(@NotNull Player player) { return Container.stillValidBlockEntity(mat, player); }
    public void clearContent() { this.cards.clear(); setChanged(); }

    public CardpileItem getCardPile() {
        return cardPile;
    }

    @Override
    public boolean canOpenMenu(Player player) {
        return !isEmpty();
    }

    /**
     * Blocks other than CardpileBlock keep their state; for a CardpileBlock, getCountStage turns
     * the current card count into the STAGE value.
     */
    @Override
    public void updateState() {
        super.updateState();
        BlockState state = getState();
        if(!(state.getBlock() instanceof CardpileBlock block)) return;
        setState(state.setValue(CardpileBlock.STAGE, block.getCountStage(cards.size())));
    }


    /**
     * Works only on the server and for the main hand; any other held item, or an empty hand on an
     * empty pile, ends in PASS.
     */
    @Override
    public InteractionResult interact(@NonNull ItemStack stack, @NonNull BlockState state, @NonNull Level level, @NonNull BlockPos pos, @NonNull Player player, @NonNull InteractionHand hand, @NonNull BlockHitResult blockHitResult) {
        if(level.isClientSide()) return InteractionResult.PASS;
        if(!hand.equals(InteractionHand.MAIN_HAND)) return InteractionResult.PASS;

        if(!stack.isEmpty()) {
            if (stack.getItem() instanceof CardItem) {
                level.playSound(null, player.getOnPos(), SoundEvents.BUNDLE_INSERT, SoundSource.PLAYERS, 1.0f, 1.0f);

                if (!level.isClientSide()) {
                    ItemStack cardStack = stack.copy();
                    cardStack.setCount(1);
                    addCard(cardStack);
                    stack.shrink(1);

                    return InteractionResult.SUCCESS;
                }
            } else if(stack.getItem() instanceof CardpileItem cardpile) {
                level.playSound(null, player.getOnPos(), SoundEvents.BUNDLE_INSERT, SoundSource.PLAYERS, 1.0f, 1.0f);

                if (!level.isClientSide()) {
                    // Copies each card of the held pile so its stacks are not shared, adds them on
                    // top in their stored order, then consumes one pile item.
                    List<ItemStack> cards = cardpile.getCards(stack).stream().map(ItemStack::copy).toList();

                    addCards(cards);
                    stack.shrink(1);

                    return InteractionResult.SUCCESS;
                }
            } else if (stack.getItem() instanceof CardboxItem box) {
                // A closed box gets PASS; an open one receives every card, and the reset to an
                // empty list then makes setChanged remove this pile from its mat.
                if(!box.isOpen(stack)) return InteractionResult.PASS;

                box.addCards(stack, getCards());
                setCards(new ArrayList<>());
                return InteractionResult.SUCCESS;
            }
        } else if(!getCard().isEmpty()) {
            // This branch only runs with an empty hand, so the copied top card goes straight into
            // that hand after it leaves the pile.
            ItemStack card = getCard().copy(); removeLast();
            if(stack.isEmpty()) { player.setItemInHand(hand, card); }
            else if(!player.addItem(card)) player.drop(card, false, Prediction.PREDICTED);
            return InteractionResult.SUCCESS;
        }

        return InteractionResult.PASS;
    }

    @Override
    public @NonNull Component getDisplayName() {
        return Component.translatable("block.tog_yks-cards.card_pile");
    }

    @Override
    public @Nullable AbstractContainerMenu createMenu(int containerId, @NonNull Inventory inventory, @NonNull Player player) {
        return new SelectCardMenu(containerId, inventory, this);
    }

    @Override
    public CardPileMatItem getRenderState(Player player) {
        // When face-down, or when the block has no FACE_DOWN property, every card becomes a
        // default stack of its item with no per-stack data; when face-up, only the top card,
        // matched by identity, keeps its real stack.
        Stream<ItemStack> cards = getState().getValueOrElse(CardpileBlock.FACE_DOWN, true) ? getCards().stream().map(stack -> stack.getItem().getDefaultInstance()) :
                getCards().stream().map(stack -> stack != getCard() ? stack.getItem().getDefaultInstance() : stack);
        return new CardPileMatItem(getState(), getX(), getZ(), cards.toList(), getCardPile());
    }
}
