/*
 * Places coins either as a CoinPileblock in the world or as a CoinPileMatItem on a mat. After the
 * vanilla placement succeeds, placeBlock hands the pile a copy of the held stack. getMatItem
 * builds the mat item from the hit position for the MatPlaceable default place to check and add.
 * The width and height given at construction are only stored and returned by getters here.
 */
package net.obdevex.tog_yks_cards.item.custom;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import net.obdevex.tog_yks_cards.block.ModBlocks;
import net.obdevex.tog_yks_cards.block.custom.CoinPileblock;
import net.obdevex.tog_yks_cards.mat_item.CoinPileMatItem;
import net.obdevex.tog_yks_cards.mat_item.MatItem;

import org.jspecify.annotations.NonNull;

public class CoinItem extends BlockItem implements MatPlaceable {
    private final int width;
    private final int height;

    public CoinItem(int width, int height, Properties properties) {
        super(ModBlocks.COIN_PILE, properties);

        this.width = width;
        this.height = height;
    }

    /**
     * Without an explicit size the item uses width 6 and height 1.
     */
    public CoinItem(Properties properties) {
        super(ModBlocks.COIN_PILE, properties);

        this.width = 6;
        this.height = 1;
    }

    @Override
    protected boolean placeBlock(@NonNull BlockPlaceContext context, @NonNull BlockState state) {
        // The pile's contents are set only once the block has actually been placed at the clicked
        // position.
        if (super.placeBlock(context, state)) {
            Level level = context.getLevel();
            BlockPos pos = context.getClickedPos();
            ItemStack stack = context.getItemInHand();
            if (state.getBlock() instanceof CoinPileblock coinPile) {
                // The pile keeps a copy of the held stack, set to one coin. Because it is a
                // copy, later shrinking of the held stack does not change the pile.
                coinPile.setCoins(level, pos, List.of(stack.copy()));
            }
            return true;
        }

        return false;
    }

    @Override
    public MatItem getMatItem(@NonNull ItemStack stack, @NonNull BlockState state, @NonNull Level level, @NonNull BlockPos pos, @NonNull Player player, @NonNull InteractionHand hand, @NonNull BlockHitResult blockHitResult) {
        BlockState itemState = getBlock().defaultBlockState();
        // Offsets are in sixteenths from the block centre: a hit at relative x 0.25 gives (int)4 -
        // 8 = -4, so values run from -8 to 8.
        Vec3 relativeHit = blockHitResult.getLocation().subtract(pos.getX(), pos.getY(), pos.getZ());

        // Unlike the card pile, this getMatItem never returns null, so placement on a mat fails
        // only when the block holds no MatBlockEntity.
        return new CoinPileMatItem(
            itemState,
            (int)(relativeHit.x * 16) - 8,
            (int)(relativeHit.z * 16) - 8,
            stack.copy()
        );
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
