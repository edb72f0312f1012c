// Stand-in for Minecraft's PlayerModel (net.minecraft.client.model.player): the player's arms, posed from a render state.
package net.minecraft.client.model.player;

import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.renderer.entity.state.AvatarRenderState;

public class PlayerModel {
    private static final float HOLDING_ITEM_X_ROT = (float) (-Math.PI / 10);

    public final ModelPart rightArm = new ModelPart();
    public final ModelPart leftArm = new ModelPart();

    /** An arm that holds an item is tilted slightly forward, an empty one hangs down. */
    public void setupAnim(AvatarRenderState state) {
        rightArm.xRot = state.rightHandItemStack.isEmpty() ? 0 : HOLDING_ITEM_X_ROT;
        leftArm.xRot = state.leftHandItemStack.isEmpty() ? 0 : HOLDING_ITEM_X_ROT;
    }
}
