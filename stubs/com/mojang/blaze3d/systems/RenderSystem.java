// Stand-in for Minecraft: only the members this mod calls.
package com.mojang.blaze3d.systems;

/** Render state does nothing here. */
public class RenderSystem {
    public static void enableDepthTest() {
    }

    public static void disableDepthTest() {
    }
}
