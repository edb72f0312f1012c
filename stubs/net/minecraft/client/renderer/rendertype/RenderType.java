// Stand-in for Minecraft's RenderType (net.minecraft.client.renderer.rendertype): a named way of drawing.
package net.minecraft.client.renderer.rendertype;

public record RenderType(String name) {
}
