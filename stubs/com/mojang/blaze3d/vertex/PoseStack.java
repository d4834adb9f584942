// Stand-in for Minecraft: only the members this mod calls.
package com.mojang.blaze3d.vertex;

/** Drawing transforms do nothing here. */
public class PoseStack {
    public void pushPose() {
    }

    public void popPose() {
    }

    public void translate(float x, float y, float z) {
    }
}
