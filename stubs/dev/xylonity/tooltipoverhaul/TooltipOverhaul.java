// Stand-in for TooltipOverhaul: only the members this mod calls.
package dev.xylonity.tooltipoverhaul;

import net.minecraft.resources.ResourceLocation;

public class TooltipOverhaul {
    /** A texture path as written in a frame file, "namespace:path". */
    public static ResourceLocation rawPathOf(String path) {
        return ResourceLocation.parse(path);
    }
}
