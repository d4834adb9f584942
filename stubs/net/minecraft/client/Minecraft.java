// Stand-in for Minecraft: only the members this mod calls.
package net.minecraft.client;

import net.minecraft.client.gui.screens.Screen;
import net.minecraft.world.entity.player.Player;

/** The client: in this single-player world its player is the server's current player. */
public class Minecraft {
    private static final Minecraft INSTANCE = new Minecraft();
    public Screen screen;
    public Player player;

    public static Minecraft getInstance() {
        return INSTANCE;
    }
}
