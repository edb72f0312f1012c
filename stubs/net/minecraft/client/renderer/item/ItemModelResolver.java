// Stand-in for Minecraft's ItemModelResolver (net.minecraft.client.renderer.item): fills an item render state from a stack.
package net.minecraft.client.renderer.item;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;

public class ItemModelResolver {
    public void updateForLiving(ItemStackRenderState state, ItemStack stack, ItemDisplayContext displayContext, LivingEntity entity) {
        update(state, stack, displayContext);
    }

    public void updateForNonLiving(ItemStackRenderState state, ItemStack stack, ItemDisplayContext displayContext, Entity entity) {
        update(state, stack, displayContext);
    }

    private void update(ItemStackRenderState state, ItemStack stack, ItemDisplayContext displayContext) {
        // Only copies the stack and the context; Minecraft resolves the item's model into the
        // state's layers.
        state.stack = stack.copy();
        state.displayContext = displayContext;
    }
}
