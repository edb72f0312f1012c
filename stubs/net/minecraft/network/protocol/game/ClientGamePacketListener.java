// Stand-in for Minecraft's ClientGamePacketListener (net.minecraft.network.protocol.game): the client's game packet handler.
package net.minecraft.network.protocol.game;

public interface ClientGamePacketListener {
}
