// Stand-in for Minecraft: only the members this mod calls.
package net.minecraft.server.packs.repository;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/** The enabled data packs: the game's own, the mod's, and each folder under datapacks/. */
public class PackRepository {
    private final List<String> selected = new ArrayList<>();

    public PackRepository(Collection<String> selected) {
        this.selected.addAll(selected);
    }

    public Collection<String> getSelectedIds() {
        return List.copyOf(selected);
    }
}
