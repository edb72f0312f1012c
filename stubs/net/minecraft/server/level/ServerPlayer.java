// Stand-in for Minecraft's ServerPlayer (net.minecraft.server.level): a player on the server, with its game mode and menus.
package net.minecraft.server.level;

import java.util.OptionalInt;
import java.util.function.Consumer;

import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;

public class ServerPlayer extends Player {
    public final ServerPlayerGameMode gameMode;
    /** Told of each menu this player opens (a joined client opens its own copy). */
    public Consumer<AbstractContainerMenu> menuListener;
    private int containerCounter;

    public ServerPlayer(ServerLevel level, String name) {
        super(level, name);
        gameMode = new ServerPlayerGameMode(this);
    }

    @Override
    public ServerLevel level() {
        return (ServerLevel) super.level();
    }

    /** Creates the provider's menu with the next container id (1 to 100), makes it the open menu and tells menuListener. */
    @Override
    public OptionalInt openMenu(MenuProvider provider) {
        if (provider == null) return OptionalInt.empty();
        containerCounter = containerCounter % 100 + 1;
        AbstractContainerMenu menu = provider.createMenu(containerCounter, getInventory(), this);
        if (menu == null) return OptionalInt.empty();
        // The menu already open is replaced without being closed; the game closes it first.
        containerMenu = menu;
        Consumer<AbstractContainerMenu> listener = menuListener;
        if (listener != null) listener.accept(menu);
        return OptionalInt.of(containerCounter);
    }
}
