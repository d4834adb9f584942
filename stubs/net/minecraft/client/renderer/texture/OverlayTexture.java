// Stand-in for Minecraft: only the members this mod calls.
package net.minecraft.client.renderer.texture;

public class OverlayTexture {
    /** No hurt flash and no white flash, packed. */
    public static final int NO_OVERLAY = 10 << 16;
}
