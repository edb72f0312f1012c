// Stand-in for Minecraft's ItemStackRenderState (net.minecraft.client.renderer.item): the resolved item to draw.
package net.minecraft.client.renderer.item;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;

public class ItemStackRenderState {
    public ItemStack stack = ItemStack.EMPTY;
    public ItemDisplayContext displayContext;

    public void submit(PoseStack poseStack, SubmitNodeCollector collector, int lightCoords, int overlayCoords, int outlineColor) {
        // Submits the stack once; Minecraft submits each resolved model layer.
        if (!stack.isEmpty()) {
            collector.submitItem(poseStack, stack, displayContext, lightCoords, overlayCoords, outlineColor);
        }
    }
}
