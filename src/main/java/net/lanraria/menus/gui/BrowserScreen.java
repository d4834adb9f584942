package net.lanraria.menus.gui;

import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

/**
 * A screen that can also be shown as an overlay over the HUD and chat (see ClientHandler).
 */
public class BrowserScreen extends Screen {

    /**
     * The title goes straight to Screen; no other state is held here.
     */
    public BrowserScreen(Component title) {
        super(title);
    }
}
