/*
 * Client-side snapshot of a card pile for drawing: facing direction, one card stack, a face-down
 * flag and an integer count stage, plus a helper that fills an item render state for a stack.
 */
package net.obdevex.tog_yks_cards.client.render.state;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.blockentity.state.BlockEntityRenderState;
import net.minecraft.client.renderer.item.ItemModelResolver;
import net.minecraft.client.renderer.item.ItemStackRenderState;
import net.minecraft.core.Direction;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;

@Environment(EnvType.CLIENT)
public class CardPileBlockEntityRenderState extends BlockEntityRenderState {
    public Direction facing;
    public ItemStack card;
    public boolean faceDown;
    public int countStage;

    public void updateItemRenderState(ItemModelResolver itemModelResolver, ItemStackRenderState state, ItemStack stack, ItemDisplayContext displayContext) {
        // Same model resolution as the other render states, with the current client player as the
        // entity argument.
        itemModelResolver.updateForNonLiving(state, stack, displayContext, Minecraft.getInstance().player);
    }
}
