// Stand-in for Minecraft: only the members this mod calls.
package net.minecraft.client.gui.components.toasts;

import host.ExampleHost;
import net.minecraft.client.Minecraft;

/** Shows toasts: here a system toast prints {@code [toast <player>] <title> / <message>}. */
public class ToastComponent {
    public void addToast(Toast toast) {
        // Other toasts show nothing here.
        if (toast instanceof SystemToast system) {
            var player = Minecraft.getInstance().player;
            String name = player == null ? "-" : player.getScoreboardName();
            ExampleHost.show("[toast " + name + "] " + system.title.getString() + " / " + system.message.getString());
        }
    }
}
