// Stand-in for Minecraft: only the members this mod calls.
package net.minecraft.client;

import com.mojang.blaze3d.platform.Window;

import host.ExampleHost;
import host.PackResources;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.components.toasts.ToastComponent;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.model.geom.EntityModelSet;
import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.client.renderer.GameRenderer;
import net.minecraft.client.renderer.entity.EntityRenderDispatcher;
import net.minecraft.client.renderer.entity.ItemRenderer;
import net.minecraft.client.renderer.texture.TextureManager;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.packs.resources.ResourceManager;
import net.minecraft.world.phys.HitResult;
import net.neoforged.neoforge.client.event.ClientTickEvent;
import net.neoforged.neoforge.client.event.ScreenEvent;
import net.neoforged.neoforge.common.NeoForge;

/**
 * The client. In this single-player world its player is the server's current player and its level
 * the server's overworld; the host sets both. Tasks given to {@link #execute(Runnable)} run at once.
 */
public class Minecraft {
    private static final Minecraft INSTANCE = new Minecraft();

    public final Options options = new Options();
    public final Font font = new Font();
    public final GameRenderer gameRenderer = new GameRenderer();
    public Screen screen;
    public AbstractClientPlayer player;
    public ServerLevel level;
    public HitResult hitResult;
    private final Window window = new Window();
    private final TextureManager textureManager = new TextureManager();
    private final ItemRenderer itemRenderer = new ItemRenderer();
    private final EntityRenderDispatcher entityRenderDispatcher = new EntityRenderDispatcher();
    private final EntityModelSet entityModels = new EntityModelSet();
    private final ToastComponent toasts = new ToastComponent();
    private ResourceManager resourceManager;

    public static Minecraft getInstance() {
        return INSTANCE;
    }

    /**
     * Opens a screen (posting {@link ScreenEvent.Opening}, which may cancel or replace it) or, with
     * null, closes the open one. The old screen is told it was removed; the new one is sized and
     * builds its widgets. Prints {@code [screen <player>] open <Class> <title>} or {@code closed}.
     */
    public void setScreen(Screen guiScreen) {
        Screen old = screen;
        // Null only closes the screen here, unlike the game, which opens the title screen when no
        // level is loaded.
        if (guiScreen != null) {
            ScreenEvent.Opening event = NeoForge.EVENT_BUS.post(new ScreenEvent.Opening(old, guiScreen));
            if (event.isCanceled()) {
                return;
            }
            guiScreen = event.getNewScreen();
        }
        if (old != null && guiScreen != old) {
            old.removed();
        }
        screen = guiScreen;
        String viewer = "[screen " + (player == null ? "-" : player.getScoreboardName()) + "] ";
        if (guiScreen != null) {
            guiScreen.init(this, window.getGuiScaledWidth(), window.getGuiScaledHeight());
            ExampleHost.show(viewer + "open " + guiScreen.getClass().getSimpleName() + " " + guiScreen.getTitle().getString());
        } else if (old != null) {
            ExampleHost.show(viewer + "closed");
        }
    }

    /** One client tick: the open screen's tick, then {@link ClientTickEvent.Post}. */
    public void tick() {
        if (screen != null) {
            screen.tick();
        }
        // Only Post is sent here, unlike NeoForge, which also posts ClientTickEvent.Pre before the
        // tick.
        NeoForge.EVENT_BUS.post(new ClientTickEvent.Post());
    }

    public void execute(Runnable task) {
        task.run();
    }

    /**
     * Never paused here, unlike the game, which pauses a single-player world while a pause screen
     * is open.
     */
    public boolean isPaused() {
        return false;
    }

    public Window getWindow() {
        return window;
    }

    public TextureManager getTextureManager() {
        return textureManager;
    }

    /** The client's assets: the {@code assets/} folders on the class path. */
    public synchronized ResourceManager getResourceManager() {
        if (resourceManager == null) {
            resourceManager = PackResources.assets();
        }
        return resourceManager;
    }

    public ItemRenderer getItemRenderer() {
        return itemRenderer;
    }

    public EntityRenderDispatcher getEntityRenderDispatcher() {
        return entityRenderDispatcher;
    }

    public EntityModelSet getEntityModels() {
        return entityModels;
    }

    public ToastComponent getToasts() {
        return toasts;
    }
}
