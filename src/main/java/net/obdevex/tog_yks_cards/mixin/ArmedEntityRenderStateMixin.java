/*
 * Runs on the client after an armed entity's render state is filled in. For any entity other than
 * the local player, if the local player is not in front of it, each card-tagged hand item is
 * replaced by its item's default instance, and that hand's model is resolved again. isInFrontOf
 * places a point half a block ahead of the entity along its look vector. It takes the yaw from
 * that point toward the player and counts the player as in front when that yaw is within 90
 * degrees of the entity's own yaw.
 */
package net.obdevex.tog_yks_cards.mixin;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.entity.state.ArmedEntityRenderState;
import net.minecraft.client.renderer.item.ItemModelResolver;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.phys.Vec3;
import net.obdevex.tog_yks_cards.tag.ModTags;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Environment(EnvType.CLIENT)
@Mixin(ArmedEntityRenderState.class)
public class ArmedEntityRenderStateMixin {
    @Inject(method = "extractArmedEntityRenderState", at = @At("TAIL"))
    private static void extractArmedEntityRenderState(LivingEntity entity, ArmedEntityRenderState state, ItemModelResolver resolver, float partialTicks, CallbackInfo ci) {
        if (Minecraft.getInstance().player instanceof LocalPlayer player) {
            // The local player's own hands, and entities the player faces from the front, keep
            // their real cards.
            if (entity == player || isInFrontOf(player, entity)) return;

            // Cards held by others, seen from behind, render as their default instance
            ItemStack leftHandItemStack = state.leftHandItemStack;
            if (leftHandItemStack.is(ModTags.Items.CARDS)) {
                ItemStack card = leftHandItemStack.getItem().getDefaultInstance();
                // The resolved model state is refreshed along with the stack, because the model
                // state is what carries the rendered model.
                resolver.updateForLiving(state.leftHandItemState, card, ItemDisplayContext.THIRD_PERSON_LEFT_HAND, entity);
                state.leftHandItemStack = card;
            }
            ItemStack rightHandItemStack = state.rightHandItemStack;
            if (rightHandItemStack.is(ModTags.Items.CARDS)) {
                ItemStack card = rightHandItemStack.getItem().getDefaultInstance();
                resolver.updateForLiving(state.rightHandItemState, card, ItemDisplayContext.THIRD_PERSON_RIGHT_HAND, entity);
                state.rightHandItemStack = card;
            }
        }
    }

    @Unique
    private static boolean isInFrontOf(LocalPlayer player, LivingEntity entity) {
        float entityRotation = entity.getYRot();

        Vec3 entityView = entity.getViewVector(1.0f);
        Vec3 entityPos = entity.position();

        // Scaling by 0.5 on every axis puts the point half of the unit look vector ahead of the
        // entity's feet position.
        Vec3 cardPos = entityPos.add(entityView.multiply(0.5, 0.5, 0.5));

        Vec3 playerPos = player.position();

        double dx = playerPos.x - cardPos.x;
        double dz = playerPos.z - cardPos.z;
        // atan2 measures the angle from +x, and subtracting 90 turns it into a yaw where 0 faces
        // +z. For example, a player due +z of the point gives dx=0 and dz=1, so atan2 is 90
        // degrees and the yaw is 0.
        float playerRotation = (float) (Math.toDegrees(Math.atan2(dz, dx)) - 90.0);
        // atan2 returns -180..180 degrees, so after the shift the value lies in -270..90, and a
        // single +360 maps the negatives into 0..360.
        playerRotation = playerRotation < 0 ? playerRotation + 360 : playerRotation;

        // Wraps the angle gap into -180..180; the extra 540 keeps the left side of % positive for
        // any yaw within one turn below zero. E.g. player 350, entity 10 gives (340+540)%360-180 =
        // -20.
        float difference = (playerRotation - entityRotation + 540) % 360 - 180;

        // The check is inclusive, so a gap of exactly 90 degrees on either side still counts as in
        // front.
        return Math.abs(difference) <= 90.0f;
    }
}
