/*
 * Represents a card box lying on a mat, saving its block state, offsets and box stack through
 * CODEC. The block state carries the OPEN and WRAPPED properties that interact reads and toggles.
 * The stored box stack is what getDrops returns.
 */
package net.obdevex.tog_yks_cards.mat_item;

import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;
import net.obdevex.tog_yks_cards.block.custom.CardboxBlock;

import org.jspecify.annotations.NonNull;

public class CardBoxMatItem extends MatItem {
    /**
     * The serialized fields are state, x, z and cardbox; decoding goes through the four-argument
     * constructor, so a loaded box stack is copied too.
     */
    public static MapCodec<CardBoxMatItem> CODEC = RecordCodecBuilder.mapCodec(instance ->
        instance.group(
            BlockState.CODEC.fieldOf("state").forGetter(MatItem::getState),
            Codec.INT.fieldOf("x").forGetter(MatItem::getX),
            Codec.INT.fieldOf("z").forGetter(MatItem::getZ),
            ItemStack.CODEC.fieldOf("cardbox").forGetter(CardBoxMatItem::getBox)
        ).apply(instance, CardBoxMatItem::new));

    private ItemStack cardbox;

    public CardBoxMatItem(BlockState state, int x, int z, ItemStack cardbox) {
        super(state, x, z);
        // Stores a copy, so later changes to the caller's stack do not reach the box on the mat.
        this.cardbox = cardbox.copy();
    }

    @Override
    public @NonNull MatItemType getType() {
        return MatItemType.CARD_BOX;
    }

    @Override
    public @NonNull List<ItemStack> getDrops() {
        return List.of(cardbox);
    }

    public ItemStack getBox() {
        return cardbox;
    }

    public void setBox(ItemStack cardbox) {
        this.cardbox = cardbox;
    }

    @Override
    public InteractionResult interact(@NonNull ItemStack stack, @NonNull BlockState state, @NonNull Level level, @NonNull BlockPos pos, @NonNull Player player, @NonNull InteractionHand hand, @NonNull BlockHitResult blockHitResult) {
        BlockState blockState = getState();
        // A state without the WRAPPED property counts as wrapped. Only an unwrapped box flips OPEN
        // and returns SUCCESS; a wrapped one returns PASS with the state unchanged.
        if (!blockState.getValueOrElse(CardboxBlock.WRAPPED, true)) {
            boolean currentState = blockState.getValue(CardboxBlock.OPEN);
            setState(blockState.setValue(CardboxBlock.OPEN, !currentState));

            return InteractionResult.SUCCESS;
        }
        return InteractionResult.PASS;
    }
}
