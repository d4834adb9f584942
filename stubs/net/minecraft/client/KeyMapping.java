// Stand-in for Minecraft: only the members this mod calls.
package net.minecraft.client;

import java.util.LinkedHashMap;
import java.util.Map;

import com.mojang.blaze3d.platform.InputConstants;

import net.minecraft.network.chat.Component;
import net.neoforged.neoforge.client.settings.IKeyConflictContext;

/**
 * A named key binding. A press of its key counts one click, which {@link #consumeClick()} takes back
 * once; a press only counts while the binding's context is active (in game, or on a screen).
 */
public class KeyMapping {
    private static final Map<String, KeyMapping> ALL = new LinkedHashMap<>();

    private final String name;
    private final IKeyConflictContext keyConflictContext;
    private final InputConstants.Key key;
    private int clickCount;

    public KeyMapping(String name, IKeyConflictContext keyConflictContext, InputConstants.Type type, int keyCode, String category) {
        this.name = name;
        this.keyConflictContext = keyConflictContext;
        this.key = type.getOrCreate(keyCode);
        synchronized (ALL) {
            ALL.put(name, this);
        }
    }

    /** A press of the key: every binding on it that is active now counts one click. */
    public static void click(InputConstants.Key key) {
        synchronized (ALL) {
            for (KeyMapping mapping : ALL.values()) {
                if (mapping.key.equals(key) && mapping.keyConflictContext.isActive()) {
                    mapping.clickCount++;
                }
            }
        }
    }

    public boolean consumeClick() {
        if (clickCount == 0) {
            return false;
        }
        clickCount--;
        return true;
    }

    /** Whether a key event (GLFW key code, scan code) is this binding's key. */
    public boolean matches(int keysym, int scancode) {
        // A scan-code binding never matches here, unlike the game, which compares scan codes when
        // the key code is unknown.
        return key.getType() == InputConstants.Type.KEYSYM && key.getValue() == keysym;
    }

    public String getName() {
        return name;
    }

    public InputConstants.Key getKey() {
        return key;
    }

    public Component getTranslatedKeyMessage() {
        return Component.translatable(key.getName());
    }
}
