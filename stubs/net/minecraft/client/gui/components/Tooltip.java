// Stand-in for Minecraft: only the members this mod calls.
package net.minecraft.client.gui.components;

import net.minecraft.network.chat.Component;

public class Tooltip {
    private Tooltip(Component message) {
    }

    public static Tooltip create(Component message) {
        return new Tooltip(message);
    }
}
