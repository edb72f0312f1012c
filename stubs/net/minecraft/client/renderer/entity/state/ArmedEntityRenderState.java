// Stand-in for Minecraft's ArmedEntityRenderState (net.minecraft.client.renderer.entity.state): the items an entity holds, ready to draw.
package net.minecraft.client.renderer.entity.state;

import net.minecraft.client.renderer.item.ItemModelResolver;
import net.minecraft.client.renderer.item.ItemStackRenderState;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;

public class ArmedEntityRenderState {
    public ItemStack rightHandItemStack = ItemStack.EMPTY;
    public ItemStack leftHandItemStack = ItemStack.EMPTY;
    public final ItemStackRenderState rightHandItemState = new ItemStackRenderState();
    public final ItemStackRenderState leftHandItemState = new ItemStackRenderState();

    /** The main hand is the right arm. */
    public static void extractArmedEntityRenderState(LivingEntity entity, ArmedEntityRenderState state, ItemModelResolver resolver, float partialTicks) {
        // Always takes the main hand as the right arm; Minecraft swaps the hands for an entity
        // whose main arm is the left.
        ItemStack right = entity.getItemInHand(InteractionHand.MAIN_HAND);
        ItemStack left = entity.getItemInHand(InteractionHand.OFF_HAND);
        state.rightHandItemStack = right.copy();
        state.leftHandItemStack = left.copy();
        resolver.updateForLiving(state.rightHandItemState, right, ItemDisplayContext.THIRD_PERSON_RIGHT_HAND, entity);
        resolver.updateForLiving(state.leftHandItemState, left, ItemDisplayContext.THIRD_PERSON_LEFT_HAND, entity);
    }
}
