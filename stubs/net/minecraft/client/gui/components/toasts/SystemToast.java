// Stand-in for Minecraft: only the members this mod calls.
package net.minecraft.client.gui.components.toasts;

import net.minecraft.network.chat.Component;

/** A toast with a title and a message line. */
public class SystemToast implements Toast {
    final Component title;
    final Component message;

    public SystemToast(SystemToastId id, Component title, Component message) {
        this.title = title;
        this.message = message;
    }

    public static class SystemToastId {
        public SystemToastId(long displayTime) {
        }
    }
}
