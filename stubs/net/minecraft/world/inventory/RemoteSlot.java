// Stand-in for Minecraft's RemoteSlot (net.minecraft.world.inventory): the server's idea of a client slot (only a type here).
package net.minecraft.world.inventory;

public interface RemoteSlot {
}
