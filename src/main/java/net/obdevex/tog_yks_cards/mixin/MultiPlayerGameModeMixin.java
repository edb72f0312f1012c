/*
 * Hooks the client's block destruction at its start. If the block at the position is a mat and its
 * block entity is a mat block entity, the mat is asked to break an item first. When breakItem
 * returns true, the vanilla destroy code is cancelled and the call reports true. In every other
 * case the normal break runs unchanged.
 */
package net.obdevex.tog_yks_cards.mixin;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.multiplayer.MultiPlayerGameMode;
import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.obdevex.tog_yks_cards.block.custom.MatBlock;
import net.obdevex.tog_yks_cards.blockentity.entities.MatBlockEntity;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Environment(EnvType.CLIENT)
@Mixin(MultiPlayerGameMode.class)
public class MultiPlayerGameModeMixin {
    @Inject(method = "destroyBlock", at = @At("HEAD"), cancellable = true)
    public void interceptBlockBreak(BlockPos blockPos, CallbackInfoReturnable<Boolean> cir) {
        // The mixin class is merged into MultiPlayerGameMode, so casting this to the accessor
        // reaches that instance's private client field.
        MultiPlayerGameModeAccessor accessor = (MultiPlayerGameModeAccessor)this;
        Minecraft minecraft = accessor.getMinecraft();
        ClientLevel level = minecraft.level;
        BlockState state = level.getBlockState(blockPos);
        if (state.getBlock() instanceof MatBlock mat) {
            BlockEntity blockEntity = level.getBlockEntity(blockPos);
            // Both the block type check and the block entity type check must pass before the mat
            // is consulted.
            if (blockEntity instanceof MatBlockEntity matEntity) {
                // Setting a return value on this cancellable HEAD injection skips the rest of
                // destroyBlock.
                if (mat.breakItem(level, minecraft.player, blockPos, state, matEntity)) cir.setReturnValue(true);
            }
        }
    }
}
