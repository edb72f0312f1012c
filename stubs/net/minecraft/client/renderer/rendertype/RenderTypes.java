// Stand-in for Minecraft's RenderTypes (net.minecraft.client.renderer.rendertype): the render types in use.
package net.minecraft.client.renderer.rendertype;

public class RenderTypes {
    private static final RenderType TRANSLUCENT_MOVING_BLOCK = new RenderType("translucent_moving_block");

    public static RenderType translucentMovingBlock() {
        return TRANSLUCENT_MOVING_BLOCK;
    }
}
