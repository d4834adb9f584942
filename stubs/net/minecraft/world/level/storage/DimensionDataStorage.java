// Stand-in for Minecraft: only the members this mod calls.
package net.minecraft.world.level.storage;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.world.level.saveddata.SavedData;

/** The saved data of one level by name, kept in memory for as long as the game runs. */
public class DimensionDataStorage {
    private final Map<String, SavedData> cache = new HashMap<>();

    /** The data under this name, made new by the factory the first time. */
    @SuppressWarnings("unchecked")
    public <T extends SavedData> T computeIfAbsent(SavedData.Factory<T> factory, String name) {
        // Never loads saved data, unlike Minecraft.
        return (T) cache.computeIfAbsent(name, key -> factory.constructor().get());
    }
}
