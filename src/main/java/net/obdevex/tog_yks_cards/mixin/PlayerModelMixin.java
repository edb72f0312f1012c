/*
 * Runs after the player model's animation is set up and raises each arm holding a card-tagged item
 * to a fixed pitch. Injecting at TAIL lets this pitch replace whatever angle the vanilla animation
 * chose for that arm.
 */
package net.obdevex.tog_yks_cards.mixin;

import net.minecraft.client.model.player.PlayerModel;
import net.minecraft.client.renderer.entity.state.AvatarRenderState;
import net.obdevex.tog_yks_cards.tag.ModTags;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(PlayerModel.class)
public abstract class PlayerModelMixin {
    @Inject(method = "setupAnim*", at = @At("TAIL"))
    private void setCustomArmAngle(AvatarRenderState state, CallbackInfo ci) {
        PlayerModel model = (PlayerModel)(Object)this;
        if (state.rightHandItemStack.is(ModTags.Items.CARDS)) {
            // A pitch of -75 degrees is about -1.309 radians and lifts the arm forward.
            model.rightArm.xRot = (float) Math.toRadians(-75);
        }
        if (state.leftHandItemStack.is(ModTags.Items.CARDS)) {
            model.leftArm.xRot = (float) Math.toRadians(-75);
        }
    }
}
