// Stand-in for Minecraft's LocalPlayer (net.minecraft.client.player): the player this client controls.
package net.minecraft.client.player;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;

public class LocalPlayer extends Player {
    public LocalPlayer(ClientLevel level, String name) {
        super(level, name);
    }

    /** Closes the open menu on the server side, then the screen (which closes the client's menu). */
    public void closeContainer() {
        Minecraft minecraft = Minecraft.getInstance();
        ServerPlayer server = minecraft.serverPlayer;
        server.containerMenu.removed(server);
        server.containerMenu = null;
        minecraft.setScreen(null);
        containerMenu = null;
    }
}
