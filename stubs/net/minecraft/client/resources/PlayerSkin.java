// Stand-in for Minecraft: only the members this mod calls.
package net.minecraft.client.resources;

public class PlayerSkin {
    /** The arm width of a skin. */
    public enum Model {
        SLIM,
        WIDE
    }
}
