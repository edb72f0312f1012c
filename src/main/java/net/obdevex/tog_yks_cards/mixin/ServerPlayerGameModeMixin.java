/*
 * Hooks block destruction on the server, reaching the level and the player through
 * ServerPlayerGameModeAccessor. If the block at the position is a mat with a mat block entity and
 * breakItem returns true, the vanilla destruction is cancelled and the call returns true.
 * Otherwise the normal break proceeds.
 */
package net.obdevex.tog_yks_cards.mixin;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayerGameMode;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.obdevex.tog_yks_cards.block.custom.MatBlock;
import net.obdevex.tog_yks_cards.blockentity.entities.MatBlockEntity;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(ServerPlayerGameMode.class)
public class ServerPlayerGameModeMixin {
    @Inject(method = "destroyBlock", at = @At("HEAD"), cancellable = true)
    public void interceptBlockBreak(BlockPos blockPos, CallbackInfoReturnable<Boolean> cir) {
        ServerPlayerGameModeAccessor accessor = (ServerPlayerGameModeAccessor)this;
        ServerLevel level = accessor.getLevel();
        BlockState state = level.getBlockState(blockPos);
        if (state.getBlock() instanceof MatBlock mat) {
            BlockEntity blockEntity = level.getBlockEntity(blockPos);
            if (blockEntity instanceof MatBlockEntity matEntity) {
                // Cancelling here skips the vanilla removal code, so the mat block is left with
                // whatever changes breakItem made.
                if (mat.breakItem(level, accessor.getPlayer(), blockPos, state, matEntity)) cir.setReturnValue(true);
            }
        }
    }
}
