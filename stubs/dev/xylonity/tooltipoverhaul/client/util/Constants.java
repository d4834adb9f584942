// Stand-in for TooltipOverhaul: only the members this mod calls.
package dev.xylonity.tooltipoverhaul.client.util;

public class Constants {
    /** Milliseconds each frame of an animated overlay strip stays on screen. */
    public static int getOverlayFrameTime() {
        return 100;
    }
}
