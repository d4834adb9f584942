// Stand-in for Minecraft: only the members this mod calls.
package net.minecraft.client;

import java.util.ArrayList;
import java.util.List;

public class Options {
    public boolean hideGui;
    /** Ids of the selected resource packs. */
    public List<String> resourcePacks = new ArrayList<>();
}
