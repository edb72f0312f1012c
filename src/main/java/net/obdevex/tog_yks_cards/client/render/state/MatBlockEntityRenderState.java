/*
 * Client-side snapshot of a mat for drawing: its placed items, the block state and the mat block
 * entity itself, plus a helper that fills an item render state for one stack.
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
import net.minecraft.world.level.block.state.BlockState;
import net.obdevex.tog_yks_cards.blockentity.entities.MatBlockEntity;
import net.obdevex.tog_yks_cards.mat_item.MatItem;

@Environment(EnvType.CLIENT)
public class MatBlockEntityRenderState extends BlockEntityRenderState {
    public List<MatItem> items;
    public BlockState blockState;
    /**
     * Holds the block entity object itself rather than copied values, so reads through it see its
     * state at read time.
     */
    public MatBlockEntity mat;

    public void updateItemRenderState(ItemModelResolver itemModelResolver, ItemStackRenderState state, ItemStack stack, ItemDisplayContext displayContext) {
        itemModelResolver.updateForNonLiving(state, stack, displayContext, Minecraft.getInstance().player);
    }
}
