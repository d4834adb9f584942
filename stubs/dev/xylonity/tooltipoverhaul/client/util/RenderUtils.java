// Stand-in for TooltipOverhaul: only the members this mod calls.
package dev.xylonity.tooltipoverhaul.client.util;

import dev.xylonity.tooltipoverhaul.client.render.TooltipContext;

public class RenderUtils {
    /** The overlay texture of the tooltip: its frame's "texture", or "none" without one. */
    public static String getOverlayLocation(TooltipContext context) {
        if (context.getFrame() == null || !context.getFrame().json().has("texture")) {
            return "none";
        }
        return context.getFrame().json().get("texture").getAsString();
    }
}
