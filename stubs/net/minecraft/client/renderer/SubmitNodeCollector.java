// Stand-in for Minecraft's SubmitNodeCollector (net.minecraft.client.renderer): keeps every submitted item and block model as a record.
package net.minecraft.client.renderer;

import com.mojang.blaze3d.vertex.PoseStack;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.renderer.block.dispatch.BlockStateModelPart;
import net.minecraft.client.renderer.rendertype.RenderType;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;

import org.joml.Matrix4f;

public class SubmitNodeCollector {
    /** An item (stack and display context set) or a block model (render type and parts set), with the pose it was drawn at. */
    public record Submission(Matrix4f pose, ItemStack stack, ItemDisplayContext displayContext, RenderType renderType,
                             List<BlockStateModelPart> parts, int lightCoords, int overlayCoords) {
    }

    public final List<Submission> submissions = new ArrayList<>();

    public void submitItem(PoseStack poseStack, ItemStack stack, ItemDisplayContext displayContext, int lightCoords, int overlayCoords, int outlineColor) {
        submissions.add(new Submission(new Matrix4f(poseStack.last().pose()), stack, displayContext, null, null, lightCoords, overlayCoords));
    }

    public void submitBlockModel(PoseStack poseStack, RenderType renderType, List<BlockStateModelPart> parts, int[] tintColors, int lightCoords, int overlayCoords, int outlineColor) {
        submissions.add(new Submission(new Matrix4f(poseStack.last().pose()), null, null, renderType, List.copyOf(parts), lightCoords, overlayCoords));
    }
}
