/*
 * Stores one item on a mat as a block state, an x/z position and an item stack, with a codec that
 * saves and loads all four fields. The three context-based constructors take the block state from
 * the block item's placement logic and then pass it to the primary constructor, which copies the
 * stack. getDrops returns that single stored stack as the item's only drop, and getType marks the
 * entry as the simple kind.
 */
package net.obdevex.tog_yks_cards.mat_item;

import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.List;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;

import org.jspecify.annotations.NonNull;

public class SimpleMatItem extends MatItem {
    /**
     * Each field is read and written under its own key ("state", "x", "z", "stack"), and decoding
     * goes through the copying constructor, so a loaded item owns its own stack.
     */
    public static MapCodec<SimpleMatItem> CODEC = RecordCodecBuilder.mapCodec(instance -> instance.group(
            BlockState.CODEC.fieldOf("state").forGetter(MatItem::getState),
            Codec.INT.fieldOf("x").forGetter(MatItem::getX),
            Codec.INT.fieldOf("z").forGetter(MatItem::getZ),
            ItemStack.CODEC.fieldOf("stack").forGetter(SimpleMatItem::getStack)
    ).apply(instance, (state, x, z, stack) -> new SimpleMatItem(state, x, z, stack)));

    private ItemStack stack;

    public SimpleMatItem(BlockState state, int x, int z, ItemStack stack) {
        super(state, x, z);
        // Copying means later changes to the caller's stack do not alter the stored one.
        this.stack = stack.copy();
    }

    public SimpleMatItem(BlockItem item, BlockPlaceContext placeContext, int x, int z, ItemStack stack) {
        // The state comes from the block's own placement logic for this context, not from its
        // default state.
        this(item.getBlock().getStateForPlacement(placeContext), x, z, stack);
    }

    public SimpleMatItem(BlockItem item, @NonNull Level level, @NonNull Player player, @NonNull InteractionHand hand, @NonNull BlockHitResult blockHitResult, int x, int z, ItemStack stack) {
        // The placement context is built from the hit result, and the same stack serves as the
        // context's item.
        this(item, new BlockPlaceContext(level, player, hand, stack, blockHitResult), x, z, stack);
    }

    public SimpleMatItem(BlockItem item, UseOnContext useOnContext, int x, int z, ItemStack stack) {
        this(item, new BlockPlaceContext(useOnContext), x, z, stack);
    }

    @Override
    public @NonNull MatItemType getType() {
        return MatItemType.SIMPLE;
    }

    @Override
    public @NonNull List<ItemStack> getDrops() {
        // A one-element immutable list holding the stored stack itself.
        return List.of(stack);
    }

    public ItemStack getStack() {
        return stack;
    }

    /**
     * Unlike the constructor, this keeps the given reference, so the caller and this item share
     * the stack.
     */
    public void setStack(ItemStack stack) {
        this.stack = stack;
    }
}
