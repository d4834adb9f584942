package net.lanraria.menus.network;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.gui.GuiGraphics;
import net.lanraria.menus.gui.BrowserScreen;

/**
 * Browser overlays drawn over the HUD and the chat screen. Nothing opens one yet, so the list
 * starts empty.
 */
public final class ClientHandler {
    private static final List<BrowserScreen> ACTIVE_OVERLAYS = new ArrayList<>();

    private ClientHandler() {
    }

    public static List<BrowserScreen> getActiveOverlays() {
        // Returns the live list, not a copy, so adding or removing through it changes what is
        // drawn and ticked.
        return ACTIVE_OVERLAYS;
    }

    /**
     * The overlays get the pointer through mouseMoved, so no position is passed here.
     */
    public static void renderOverlays(GuiGraphics graphics, float partialTick) {
        for (BrowserScreen overlay : ACTIVE_OVERLAYS) {
            // -1, -1 is passed in place of a real cursor position.
            overlay.render(graphics, -1, -1, partialTick);
        }
    }

    public static void tickOverlays() {
        for (BrowserScreen overlay : ACTIVE_OVERLAYS) {
            // Ticked in list order, the same order in which they are drawn.
            overlay.tick();
        }
    }
}
