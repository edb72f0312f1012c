/*
 * Shared contract for items that can be set on a mat. An implementer supplies getMatItem. The
 * default place binds the result to the mat's block entity and checks it with canPlace against
 * every item already on the mat. If it fits, place adds it and, outside creative mode, takes one
 * from the stack.
 */
package net.obdevex.tog_yks_cards.item.custom;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;
import net.obdevex.tog_yks_cards.block.custom.MatBlock;
import net.obdevex.tog_yks_cards.blockentity.entities.MatBlockEntity;
import net.obdevex.tog_yks_cards.mat_item.MatItem;

import org.jspecify.annotations.NonNull;

public interface MatPlaceable {
    MatItem getMatItem(@NonNull ItemStack stack, @NonNull BlockState state, @NonNull Level level, @NonNull BlockPos pos, @NonNull Player player, @NonNull InteractionHand hand, @NonNull BlockHitResult blockHitResult);

    static boolean canPlaceItem(@NonNull MatItem item, List<MatItem> items) {
        // An item fits when it is fully supported and its absolute bounding box overlaps none of
        // the other items' boxes; with an empty list only support decides. The instance method
        // canPlace repeats the same test.
        return item.isFullySupported() && items.stream().map(other -> other.getAbsoluteShape().bounds()).noneMatch(box -> box.intersects(item.getAbsoluteShape().bounds()));
    }

    default boolean canPlace(@NonNull MatItem item, List<MatItem> items) {
        return item.isFullySupported() && items.stream().map(other -> other.getAbsoluteShape().bounds()).noneMatch(box -> box.intersects(item.getAbsoluteShape().bounds()));
    }

    default boolean canPlace(@NonNull MatItem item, @NonNull MatBlock mat, @NonNull Level level, @NonNull BlockPos pos) {
        return canPlace(item, mat.getAllMatItems(level, pos));
    }

    default boolean place(MatBlock mat, @NonNull ItemStack stack, @NonNull BlockState state, @NonNull Level level, @NonNull BlockPos pos, @NonNull Player player, @NonNull InteractionHand hand, @NonNull BlockHitResult blockHitResult) {
        MatItem newItem = getMatItem(stack, state, level, pos, player, hand, blockHitResult);

        // Fails without touching the mat when no mat item could be built or the block at pos holds
        // no MatBlockEntity.
        if (newItem == null || !(level.getBlockEntity(pos) instanceof MatBlockEntity matEntity)) return false;
        newItem.setMat(matEntity);
        if (canPlace(newItem, mat, level, pos)) {
            mat.addMatItem(level, pos, newItem);

            if (!player.isCreative()) stack.shrink(1);
        }
        // The mat is marked changed and true is returned even when the item did not fit, so a
        // return of true does not tell a caller whether the item was added.
        mat.setChanged(level, pos);

        return true;
    }
}
