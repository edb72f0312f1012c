/*
 * Client-side snapshot of a card holder for drawing: card stacks plus a rotation, with a helper
 * that fills an item render state for one stack.
 */
package net.obdevex.tog_yks_cards.client.render.state;

import java.util.List;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.blockentity.state.BlockEntityRenderState;
import net.minecraft.client.renderer.item.ItemModelResolver;
import net.minecraft.client.renderer.item.ItemStackRenderState;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;

@Environment(EnvType.CLIENT)
public class CardHolderBlockEntityRenderState extends BlockEntityRenderState {
    public List<ItemStack> cards;
    public float rotation;

    public void updateItemRenderState(ItemModelResolver itemModelResolver, ItemStackRenderState state, ItemStack stack, ItemDisplayContext displayContext) {
        // Resolves the model as for an item not held by a living entity, passing the client's
        // current player as the entity argument.
        itemModelResolver.updateForNonLiving(state, stack, displayContext, Minecraft.getInstance().player);
    }
}
