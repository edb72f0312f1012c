// Stand-in for Minecraft's AvatarRenderState (net.minecraft.client.renderer.entity.state): render state of a player-shaped entity.
package net.minecraft.client.renderer.entity.state;

public class AvatarRenderState extends ArmedEntityRenderState {
}
