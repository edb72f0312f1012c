// Stand-in for Minecraft's ServerPlayerGameMode (net.minecraft.server.level): a server player's use of items and blocks and breaking of blocks.
package net.minecraft.server.level;

import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;

public class ServerPlayerGameMode {
    protected ServerLevel level;
    protected final ServerPlayer player;

    public ServerPlayerGameMode(ServerPlayer player) {
        this.player = player;
        this.level = player.level();
    }

    /**
     * Use of the stack in hand on a block: unless the player crouches holding something, the block's useItemOn,
     * and for TRY_WITH_EMPTY_HAND in the main hand its useWithoutItem; when neither took the action, the item's
     * useOn (a creative player keeps the count).
     */
    public InteractionResult useItemOn(ServerPlayer player, Level level, ItemStack stack, InteractionHand hand, BlockHitResult hit) {
        BlockState state = level.getBlockState(hit.getBlockPos());
        boolean holding = !player.getMainHandItem().isEmpty() || !player.getOffhandItem().isEmpty();
        if (!(player.isSecondaryUseActive() && holding)) {
            InteractionResult result = state.useItemOn(stack, level, player, hand, hit);
            if (result.consumesAction()) return result;
            if (result == InteractionResult.TRY_WITH_EMPTY_HAND && hand == InteractionHand.MAIN_HAND) {
                InteractionResult withoutItem = state.useWithoutItem(level, player, hit);
                if (withoutItem.consumesAction()) return withoutItem;
            }
        }
        if (stack.isEmpty()) return InteractionResult.PASS;
        UseOnContext context = new UseOnContext(player, hand, hit);
        int count = stack.getCount();
        InteractionResult result = stack.getItem().useOn(context);
        if (player.isCreative()) stack.setCount(count);
        return result;
    }

    /** Use of the stack in hand in the air: the item's use. */
    public InteractionResult useItem(ServerPlayer player, Level level, ItemStack stack, InteractionHand hand) {
        if (stack.isEmpty()) return InteractionResult.PASS;
        return stack.getItem().use(level, player, hand);
    }

    /**
     * Breaks the block: playerWillDestroy, removal (its fluid stays), then, unless creative, the drops of its loot
     * table and getDrops (with the removed block entity) at its place.
     */
    public boolean destroyBlock(BlockPos pos) {
        BlockState state = level.getBlockState(pos);
        if (state.isAir()) return false;
        BlockEntity blockEntity = level.getBlockEntity(pos);
        Block block = state.getBlock();
        BlockState destroyed = block.playerWillDestroy(level, pos, state, player);
        boolean removed = level.removeBlock(pos, false);
        // The held item's mineBlock is never called, so tools take no wear, and drops come without
        // the game's check for the right tool.
        if (removed && !player.isCreative()) Block.dropResources(destroyed, level, pos, blockEntity, player, player.getMainHandItem().copy());
        return true;
    }
}
