// Stand-in for Minecraft: only the members this mod calls.
package net.minecraft.client.renderer;

public class LightTexture {
    /** Full block light and full sky light, packed. */
    public static final int FULL_BRIGHT = 0xF000F0;
}
