// Stand-in for Minecraft's CameraRenderState (net.minecraft.client.renderer.state.level): where the camera is.
package net.minecraft.client.renderer.state.level;

import net.minecraft.world.phys.Vec3;

public class CameraRenderState {
    public Vec3 pos = new Vec3(0, 0, 0);
}
