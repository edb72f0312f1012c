// Stand-in for Minecraft's MultiPlayerGameMode (net.minecraft.client.multiplayer): the client's block breaking and menu clicks, passed on to the server player.
package net.minecraft.client.multiplayer;

import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.inventory.AbstractContainerMenu;

public class MultiPlayerGameMode {
    private final Minecraft minecraft;

    public MultiPlayerGameMode(Minecraft minecraft) {
        this.minecraft = minecraft;
    }

    /** Breaks a block at once (as in creative): the client's own destroyBlock as a prediction, then the server player's. */
    public boolean startDestroyBlock(BlockPos pos, Direction face) {
        boolean destroyed = destroyBlock(pos);
        minecraft.serverPlayer.gameMode.destroyBlock(pos);
        return destroyed;
    }

    /** The client's prediction: removes the block from the client level. */
    public boolean destroyBlock(BlockPos pos) {
        ClientLevel level = minecraft.level;
        if (level.getBlockState(pos).isAir()) {
            return false;
        }
        return level.removeBlock(pos, false);
    }

    /** Reaches clickMenuButton of the server player's open menu when the id matches and the menu is still valid. */
    public void handleInventoryButtonClick(int containerId, int buttonId) {
        ServerPlayer player = minecraft.serverPlayer;
        AbstractContainerMenu menu = player.containerMenu;
        if (menu.containerId == containerId && menu.stillValid(player)) {
            menu.clickMenuButton(player, buttonId);
        }
    }
}
