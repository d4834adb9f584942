/*
 * Declares the mod's key mappings under one category: six in-game Uno controls on the arrow keys,
 * U and X, plus an item ping key used in GUIs. onClientTick drains the Uno keys with consumeClick,
 * while the ping key is matched against raw key events in container screens.
 */
package net.lanraria.client;

import com.mojang.blaze3d.platform.InputConstants;

import net.minecraft.client.KeyMapping;
import net.neoforged.neoforge.client.settings.KeyConflictContext;
import org.lwjgl.glfw.GLFW;

public class ModKeyMappings {

    public static final KeyMapping UNO_PREVIOUS = inGame("key.lanraria.uno.previous", GLFW.GLFW_KEY_LEFT);
    public static final KeyMapping UNO_NEXT = inGame("key.lanraria.uno.next", GLFW.GLFW_KEY_RIGHT);
    public static final KeyMapping UNO_PLAY = inGame("key.lanraria.uno.play", GLFW.GLFW_KEY_UP);
    public static final KeyMapping UNO_DRAW = inGame("key.lanraria.uno.draw", GLFW.GLFW_KEY_DOWN);
    public static final KeyMapping UNO_SHOUT = inGame("key.lanraria.uno.shout", GLFW.GLFW_KEY_U);
    public static final KeyMapping UNO_LEAVE = inGame("key.lanraria.uno.leave", GLFW.GLFW_KEY_X);

    /**
     * The GUI conflict context means T conflicts only with other GUI keys, so it can share its
     * default with the in-game chat key.
     */
    public static final KeyMapping PING_ITEM = new KeyMapping(
        "key.lanraria.ping_item",
        KeyConflictContext.GUI,
        InputConstants.Type.KEYSYM,
        GLFW.GLFW_KEY_T,
        "key.categories.lanraria"
    );

    /**
     * Builds a keyboard mapping in the IN_GAME context, which is active only while no screen is
     * open.
     */
    private static KeyMapping inGame(String key, int keyCode) {
        return new KeyMapping(key, KeyConflictContext.IN_GAME, InputConstants.Type.KEYSYM, keyCode, "key.categories.lanraria");
    }
}
