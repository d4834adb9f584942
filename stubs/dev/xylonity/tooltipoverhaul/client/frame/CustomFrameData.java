// Stand-in for TooltipOverhaul: only the members this mod calls.
package dev.xylonity.tooltipoverhaul.client.frame;

import com.google.gson.JsonObject;

/** A frame definition; here it keeps the JSON it was read from. */
public record CustomFrameData(JsonObject json) {
}
