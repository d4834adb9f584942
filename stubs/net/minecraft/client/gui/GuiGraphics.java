// Stand-in for Minecraft: only the members this mod calls.
package net.minecraft.client.gui;

import com.mojang.blaze3d.vertex.PoseStack;

/** Drawing does nothing here; the sizes are those of a 1920x1080 window at GUI scale 2. */
public class GuiGraphics {
    private final PoseStack pose = new PoseStack();

    public PoseStack pose() {
        return pose;
    }

    public int guiWidth() {
        return 960;
    }

    public int guiHeight() {
        return 540;
    }

    public void fill(int minX, int minY, int maxX, int maxY, int color) {
    }

    public void flush() {
    }
}
