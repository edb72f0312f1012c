/*
 * Represents a card holder on a mat that keeps an ordered list of card stacks. It exposes that
 * list both as a Container, with one slot per card, and as a MenuProvider that opens
 * SelectCardMenu. Cards come in through interact, either a single card or a whole card pile held
 * in the main hand. They leave from the end of the list into an empty hand. The mutators call
 * setChanged so the mat records the change. isInFront uses the player's angle to the holder to
 * decide whether the menu may open and whether getRenderState shows the real card stacks or their
 * items' default instances.
 */
package net.obdevex.tog_yks_cards.mat_item;

import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.ArrayList;
import java.util.List;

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
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import net.obdevex.tog_yks_cards.block.custom.CardHolderBlock;
import net.obdevex.tog_yks_cards.client.menu.SelectCardMenu;
import net.obdevex.tog_yks_cards.item.custom.CardHolderItem;
import net.obdevex.tog_yks_cards.item.custom.CardItem;
import net.obdevex.tog_yks_cards.item.custom.CardpileItem;

import org.jetbrains.annotations.NotNull;
import org.jspecify.annotations.NonNull;
import org.jspecify.annotations.Nullable;

public class CardHolderMatItem extends MatItem implements Container, MenuProvider {
    /**
     * The holder item is saved by its registry name. The lambda targets the Item constructor,
     * which casts to CardHolderItem, so loading a name that refers to any other item throws
     * ClassCastException.
     */
    public static MapCodec<CardHolderMatItem> CODEC = RecordCodecBuilder.mapCodec(instance ->
            instance.group(
                    BlockState.CODEC.fieldOf("state").forGetter(MatItem::getState),
                    Codec.INT.fieldOf("x").forGetter(MatItem::getX),
                    Codec.INT.fieldOf("z").forGetter(MatItem::getZ),
                    Codec.list(ItemStack.CODEC).fieldOf("cards").forGetter(CardHolderMatItem::getCards),
                    BuiltInRegistries.ITEM.byNameCodec().fieldOf("item").forGetter(CardHolderMatItem::getCardHolder)
            ).apply(instance, (state, x, z, cards, item) -> new CardHolderMatItem(state, x, z, cards, item)));
    private List<ItemStack> cards;
    private final CardHolderItem cardHolder;

    public CardHolderMatItem(BlockState state, int x, int z, List<ItemStack> cards, Item item) {
        super(state, x, z);
        // Copying into an ArrayList keeps the list mutable even when the input is immutable, such
        // as the codec's list or a stream's toList.
        this.cards = new ArrayList<>(cards);
        this.cardHolder = (CardHolderItem) item;
    }

    public CardHolderMatItem(BlockState state, int x, int z, List<ItemStack> cards, CardHolderItem cardHolder) {
        super(state, x, z);
        this.cards = new ArrayList<>(cards);
        this.cardHolder = cardHolder;
    }

    @Override
    public @NonNull MatItemType getType() {
        return MatItemType.CARD_HOLDER;
    }

    @Override
    public @NonNull List<ItemStack> getDrops() {
        CardHolderItem item = getCardHolder();
        // A fresh default holder stack receives the cards only when there are some, so an empty
        // holder drops as a plain default item.
        ItemStack holder = item.getDefaultInstance();
        if (!getCards().isEmpty())
            item.setCards(getCards(), holder);
        return List.of(holder);
    }

    public List<ItemStack> getCards() {
        // Returns the live list; changes made through it bypass setChanged.
        return cards;
    }

    public void setCards(List<ItemStack> cards) {
        this.cards = new ArrayList<>(cards);
    }

    public void addCard(ItemStack card) {
        this.cards.add(card);
        setChanged();
    }

    public void addCards(List<ItemStack> cards) {
        this.cards.addAll(cards);
        setChanged();
    }

    public ItemStack getCard() {
        // The last element is the top card; EMPTY stands for no cards.
        return cards.isEmpty() ? ItemStack.EMPTY : cards.getLast();
    }

    public void removeCard(ItemStack card) {
        // Removes the first element equal to the argument; interact passes the very object that
        // getCard returned.
        this.cards.remove(card);
        setChanged();
    }

    public ItemStack removeCard(int i) {
        ItemStack result = cards.remove(i);
        setChanged();
        return result;
    }

    @Override
    public int getContainerSize() {
        // The slot count equals the card count, so it shrinks and grows as cards are removed and
        // added.
        return cards.size();
    }

    @Override
    public boolean isEmpty() {
        return cards.isEmpty();
    }

    @Override
    public @NotNull ItemStack getItem(int slot) {
        if (slot >= 0 && slot < cards.size()) {
            return cards.get(slot);
        }
        return ItemStack.EMPTY;
    }

    @Override
    public @NotNull ItemStack removeItem(int slot, int amount) {
        if (slot >= 0 && slot < cards.size()) {
            ItemStack stack = cards.get(slot);
            if (stack.isEmpty()) return ItemStack.EMPTY;
            // Takes up to amount from the slot; if the slot empties, the card is removed and later
            // slots shift down by one.
            ItemStack result = stack.split(amount);
            if (stack.isEmpty()) {
                cards.remove(slot);
            }
            setChanged();
            return result;
        }
        return ItemStack.EMPTY;
    }

    @Override
    public @NotNull ItemStack removeItemNoUpdate(int slot) {
        if (slot >= 0 && slot < cards.size()) {
            // Removes the whole card without calling setChanged.
            return cards.remove(slot);
        }
        return ItemStack.EMPTY;
    }

    @Override
    public void setItem(int slot, @NotNull ItemStack stack) {
        // Slots at or beyond the current size are ignored rather than extending the list.
        if (cards.size() <= slot) return;
        cards.set(slot, stack);
        setChanged();
    }

    @Override
    public boolean stillValid(@NotNull Player player) {
        // Validity is judged against the mat block entity this item is bound to.
        return Container.stillValidBlockEntity(mat, player);
    }

    @Override
    public void clearContent() {
        this.cards.clear();
        setChanged();
    }

    public CardHolderItem getCardHolder() {
        return cardHolder;
    }

    @Override
    public boolean canOpenMenu(Player player) {
        // The menu opens only for a non-empty holder viewed from its front half.
        return isInFront(player);
    }

    public boolean isInFront(Player player) {
        BlockState state = getState();

        if (isEmpty() || !(state.getBlock() instanceof CardHolderBlock cardHolderBlock)) return false;

        float rotation = cardHolderBlock.getYRotationDegrees(state);
        AABB bounds = getShape().bounds();
        // The item's centre is the block centre plus the offsets in blocks plus half the shape's
        // width and depth; the y value is not used below.
        Vec3 itemCenter =
                Vec3.atCenterOf(getMat().getBlockPos())
                        .add(
                                getX() / 16. + (bounds.maxX - bounds.minX) / 2,
                                0,
                                getZ() / 16. + (bounds.maxZ - bounds.minZ) / 2
                        );
        Vec3 playerPos = player.position();
        double dx = playerPos.x - itemCenter.x;
        double dz = playerPos.z - itemCenter.z;

        // atan2(dz, dx) is the angle from +x toward +z, and subtracting 90 puts a player due +z of
        // the item at 0 degrees, e.g. dx 0, dz 2 gives 90 - 90 = 0.
        float playerRotation = (float) (Math.toDegrees(Math.atan2(dz, dx)) - 90);

        if (playerRotation < 0) playerRotation += 360; // now [0,360]

        // Wraps playerRotation minus rotation into -180..180: for 350 and 10, (340 + 540) % 360 -
        // 180 = -20; for 0 and 270, 270 - 180 = 90.
        float difference = ((playerRotation - rotation + 540) % 360) - 180;

        // Up to 90 degrees either way counts as in front, so the 0 and 270 case above is still in
        // front.
        return Math.abs(difference) <= 90;
    }

    @Override
    public InteractionResult interact(@NonNull ItemStack stack, @NonNull BlockState state, @NonNull Level level, @NonNull BlockPos pos, @NonNull Player player, @NonNull InteractionHand hand, @NonNull BlockHitResult blockHitResult) {

        if (hand.equals(InteractionHand.MAIN_HAND)) {
            // The client only reports success; insertion and extraction run on the server.
            if (level.isClientSide()) {
                return InteractionResult.SUCCESS;
            }

            //Insert
            if (!stack.isEmpty()) {
                // A single card adds a one-count copy to the top of the list and takes one from
                // the held stack.
                if (stack.getItem() instanceof CardItem) {
                    // With a null player the sound goes to every nearby player, including the one
                    // interacting.
                    level.playSound(null, player.getOnPos(), SoundEvents.BUNDLE_INSERT, SoundSource.PLAYERS, 1F, 1F);

                    if (!level.isClientSide()) {
                        ItemStack cardStack = stack.copy();
                        cardStack.setCount(1);

                        addCard(cardStack);
                        stack.shrink(1);
                        return InteractionResult.SUCCESS;
                    }
                } else if (stack.getItem() instanceof CardpileItem cardpile) {
                    level.playSound(null, player.getOnPos(), SoundEvents.BUNDLE_INSERT, SoundSource.PLAYERS, 1F, 1F);

                    if (!level.isClientSide()) {
                        // A held pile is emptied into the holder: copies of all its cards are
                        // appended in order, then one pile item is consumed.
                        List<ItemStack> cards = cardpile.getCards(stack).stream().map(ItemStack::copy).toList();
                        addCards(cards);
                        stack.shrink(1);
                        return InteractionResult.SUCCESS;
                    }
                }

                //Extract
            } else if (!getCard().isEmpty()) {
                // Extraction happens only with an empty hand: the top card is removed from the
                // list and put into that hand.
                ItemStack card = getCard();
                removeCard(card);
                if (stack.isEmpty()) {
                    player.setItemInHand(hand, card);
                } else if (!player.addItem(card)) {
                    player.drop(card, false, Prediction.PREDICTED);
                }
                return InteractionResult.SUCCESS;
            }
        }
        // Reached from the off hand, with a held item that is neither a card nor a pile, or with
        // an empty hand when no cards are left.
        return InteractionResult.PASS;
    }

    @Override
    public @NonNull Component getDisplayName() {
        return Component.translatable("block.tog_yks-cards.card_holder");
    }

    @Override
    public @Nullable AbstractContainerMenu createMenu(int containerId, @NonNull Inventory inventory, @NonNull Player player) {
        return new SelectCardMenu(containerId, inventory, this);
    }

    @Override
    public MatItem getRenderState(Player player) {
        // Outside the front half each card is replaced by its item's default instance, so the
        // stack's own data is not carried into what is drawn. Either way a new instance is built,
        // and its constructor copies the list, so the live list is not shared.
        List<ItemStack> cards = isInFront(player) ? getCards() : getCards().stream().map(stack -> stack.getItem().getDefaultInstance()).toList();
        return new CardHolderMatItem(getState(), getX(), getZ(), cards, getCardHolder());
    }
}
