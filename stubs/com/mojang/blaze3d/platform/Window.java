// Stand-in for Minecraft: only the members this mod calls.
package com.mojang.blaze3d.platform;

/** A 1920x1080 window at GUI scale 2, the size GuiGraphics reports too. */
public class Window {
    public int getGuiScaledWidth() {
        return 960;
    }

    public int getGuiScaledHeight() {
        return 540;
    }
}
