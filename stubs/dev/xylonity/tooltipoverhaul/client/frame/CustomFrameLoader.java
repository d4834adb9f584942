// Stand-in for TooltipOverhaul: only the members this mod calls.
package dev.xylonity.tooltipoverhaul.client.frame;

import com.google.gson.JsonObject;

public class CustomFrameLoader {
    public static CustomFrameData parseFrame(JsonObject json) {
        return new CustomFrameData(json.deepCopy());
    }
}
