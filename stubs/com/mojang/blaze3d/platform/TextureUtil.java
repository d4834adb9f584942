// Stand-in for Minecraft: only the members this mod calls.
package com.mojang.blaze3d.platform;

/** There is no GPU here: preparing a texture does nothing. */
public class TextureUtil {
    public static void prepareImage(int id, int width, int height) {
    }
}
