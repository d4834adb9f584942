// Stand-in for NeoForge: only the members this mod calls.
package net.neoforged.fml;

import java.util.List;
import java.util.Set;

/**
 * The mods in this game: the mod itself and those whose stand-ins it runs on. TooltipOverhaul,
 * JourneyMap and Jade are absent (their hooks cannot run here).
 */
public class ModList {
    private static final ModList INSTANCE = new ModList();
    /**
     * A fixed set, unlike NeoForge, which lists the mods found.
     */
    private static final Set<String> LOADED = Set.of("minecraft", "neoforge", "lanraria", "irons_spellbooks",
            "geckolib", "lodestone", "malum", "curios");

    public static ModList get() {
        return INSTANCE;
    }

    public boolean isLoaded(String modId) {
        return LOADED.contains(modId);
    }

    /** One container per loaded mod, sorted by id. */
    public List<ModContainer> getSortedMods() {
        return LOADED.stream().sorted().map(ModContainer::new).toList();
    }
}
