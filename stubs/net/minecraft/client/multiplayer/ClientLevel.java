// Stand-in for Minecraft's ClientLevel (net.minecraft.client.multiplayer): the client's copy of the world, kept by the server level's mirror.
package net.minecraft.client.multiplayer;

import net.minecraft.world.level.Level;

public class ClientLevel extends Level {
    public ClientLevel() {
        super(true);
    }
}
