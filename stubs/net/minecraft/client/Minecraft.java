// Stand-in for Minecraft's Minecraft (net.minecraft.client): the one client, joined in-process to a server level.
package net.minecraft.client;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.multiplayer.MultiPlayerGameMode;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderDispatcher;
import net.minecraft.client.renderer.item.ItemModelResolver;
import net.minecraft.client.resources.model.ModelManager;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.phys.HitResult;

public class Minecraft {
    private static final Minecraft INSTANCE = new Minecraft();

    public final Options options = new Options();
    public final Font font = new Font();
    private final ModelManager modelManager = new ModelManager();
    private final ItemModelResolver itemModelResolver = new ItemModelResolver();
    private final BlockEntityRenderDispatcher blockEntityRenderDispatcher = new BlockEntityRenderDispatcher(itemModelResolver);
    public LocalPlayer player;
    public ClientLevel level;
    public MultiPlayerGameMode gameMode;
    public HitResult hitResult;
    public Screen screen;
    /** The server side of the connection: the player this client plays. */
    public ServerPlayer serverPlayer;
    /**
     * Fixed size in this stub; Minecraft takes the size from its window's framebuffer.
     */
    public int windowWidth = 1920;
    public int windowHeight = 1080;
    private int guiWidth;
    private int guiHeight;

    private Minecraft() {
        resizeGui();
    }

    public static Minecraft getInstance() {
        return INSTANCE;
    }

    public ModelManager getModelManager() {
        return modelManager;
    }

    public ItemModelResolver getItemModelResolver() {
        return itemModelResolver;
    }

    public BlockEntityRenderDispatcher getBlockEntityRenderDispatcher() {
        return blockEntityRenderDispatcher;
    }

    /** Takes the GUI scale option (0 or too large: the largest that leaves at least 320x240), sizes the GUI and resizes the open screen. */
    public void resizeGui() {
        int wanted = options.guiScale().get();
        int scale = 1;
        while (scale != wanted && windowWidth / (scale + 1) >= 320 && windowHeight / (scale + 1) >= 240) {
            scale++;
        }
        guiWidth = (windowWidth + scale - 1) / scale;
        guiHeight = (windowHeight + scale - 1) / scale;
        if (screen != null) {
            screen.resize(guiWidth, guiHeight);
        }
    }

    /** Removes the open screen, then opens the new one at the GUI size. */
    public void setScreen(Screen screen) {
        if (this.screen != null) {
            this.screen.removed();
        }
        this.screen = screen;
        if (screen != null) {
            screen.init(guiWidth, guiHeight);
        }
    }

    /** What the player looks at, as the frame's pick finds it. */
    public void pick() {
        hitResult = player.pick(5.0, 1.0f, false);
    }

    /**
     * Connects this client to a server level and its player: a new client level becomes the server level's
     * mirror, with a local player and a game mode; menus the server player opens are opened here too
     * (client menu from the menu type, registered screen, then contents and data slots).
     */
    public ClientLevel join(ServerLevel server, ServerPlayer serverPlayer) {
        level = new ClientLevel();
        server.client = level;
        player = new LocalPlayer(level, "Player");
        this.serverPlayer = serverPlayer;
        gameMode = new MultiPlayerGameMode(this);
        screen = null;
        hitResult = null;
        serverPlayer.menuListener = serverMenu -> {
            AbstractContainerMenu menu = MenuScreens.create(serverMenu.getType(), this, serverMenu.containerId, Component.empty());
            if (menu != null) {
                serverMenu.setSynchronizer((container, items, carried, data) -> {
                    menu.initializeContents(container.getStateId(), items, carried);
                    for (int i = 0; i < data.length; i++) {
                        menu.setData(i, data[i]);
                    }
                });
            }
        };
        return level;
    }
}
