/*
 * Client-side snapshot of a coin pile for drawing, holding coin stacks each paired with a float,
 * plus a helper that fills an item render state for one stack.
 */
package net.obdevex.tog_yks_cards.client.render.state;

import com.mojang.datafixers.util.Pair;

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
public class CoinPileBlockEntityRenderState extends BlockEntityRenderState {
    /**
     * Pairs keep each stack and its float in one list entry, so the two cannot fall out of step.
     */
    public List<Pair<ItemStack, Float>> coins;

    public void updateItemRenderState(ItemModelResolver itemModelResolver, ItemStackRenderState state, ItemStack stack, ItemDisplayContext displayContext) {
        itemModelResolver.updateForNonLiving(state, stack, displayContext, Minecraft.getInstance().player);
    }
}
