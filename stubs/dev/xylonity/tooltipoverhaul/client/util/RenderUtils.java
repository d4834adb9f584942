// Stand-in for TooltipOverhaul: only the members this mod calls.
package dev.xylonity.tooltipoverhaul.client.util;

import dev.xylonity.tooltipoverhaul.client.render.TooltipContext;

public class RenderUtils {
    /** The overlay texture configured for the tooltip; no overlay is configured here. */
    public static String getOverlayLocation(TooltipContext context) {
        return "none";
    }
}
