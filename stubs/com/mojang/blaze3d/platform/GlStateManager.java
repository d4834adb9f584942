// Stand-in for Minecraft: only the members this mod calls.
package com.mojang.blaze3d.platform;

public class GlStateManager {
    public enum SourceFactor {
        ZERO,
        ONE
    }

    public enum DestFactor {
        ONE_MINUS_SRC_COLOR,
        ONE_MINUS_SRC_ALPHA
    }
}
