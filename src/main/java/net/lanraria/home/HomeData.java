/*
 * Server-wide saved data that maps each player UUID to named homes, each stored as a dimension id
 * and a block position. get loads or creates the single instance. setHome and removeHome change
 * the map and mark it dirty. save flattens the map into one list of entries holding owner, name,
 * dimension and X/Y/Z, and load rebuilds the map from that list. Linked maps keep players and
 * homes in insertion order across save and load.
 */
package net.lanraria.home;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.Tag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.level.saveddata.SavedData;

/**
 * Homes nomeadas de cada jogador.
 */
public final class HomeData extends SavedData {

    private static final String DATA_NAME = "lanraria_homes";
    private static final String HOMES_TAG = "Homes";

    /**
     * removeHome drops an owner once their last home is gone, so no owner is left with an empty
     * map.
     */
    private final Map<UUID, Map<String, Home>> homes = new LinkedHashMap<>();

    public record Home(ResourceLocation dimension, BlockPos pos) {}

    /**
     * Kept on the overworld, so every dimension sees the same homes.
     */
    public static HomeData get(MinecraftServer server) {
        // Returns the cached instance, reads it from the lanraria_homes file through load, or
        // builds an empty one; the null data-fix type means no datafixer runs on it.
        return server.overworld().getDataStorage().computeIfAbsent(
                new SavedData.Factory<>(HomeData::new, HomeData::load, null), DATA_NAME);
    }

    private static HomeData load(CompoundTag tag, HolderLookup.Provider provider) {
        HomeData data = new HomeData();
        // A missing list reads as empty, so a new world starts with no homes.
        ListTag entries = tag.getList(HOMES_TAG, Tag.TAG_COMPOUND);
        for (int i = 0; i < entries.size(); i++) {
            CompoundTag entry = entries.getCompound(i);
            BlockPos pos = new BlockPos(entry.getInt("X"), entry.getInt("Y"), entry.getInt("Z"));
            // If two entries share an owner and a name, the later one wins.
            data.homes.computeIfAbsent(entry.getUUID("Owner"), owner -> new LinkedHashMap<>())
                    .put(entry.getString("Name"), new Home(ResourceLocation.parse(entry.getString("Dimension")), pos));
        }
        return data;
    }

    /**
     * Replaces a home of the same name.
     */
    public void setHome(UUID owner, String name, ResourceLocation dimension, BlockPos pos) {
        homes.computeIfAbsent(owner, id -> new LinkedHashMap<>()).put(name, new Home(dimension, pos));
        setDirty();
    }

    public void removeHome(UUID owner, String name) {
        Map<String, Home> playerHomes = homes.get(owner);
        // An unknown owner or name changes nothing and leaves the data clean.
        if (playerHomes == null || playerHomes.remove(name) == null) {
            return;
        }
        if (playerHomes.isEmpty()) {
            homes.remove(owner);
        }
        setDirty();
    }

    @Override
    public CompoundTag save(CompoundTag tag, HolderLookup.Provider provider) {
        ListTag entries = new ListTag();
        homes.forEach((owner, playerHomes) -> playerHomes.forEach((name, home) -> {
            CompoundTag entry = new CompoundTag();
            entry.putUUID("Owner", owner);
            entry.putString("Name", name);
            // Stored as namespace:path text, which load turns back into a ResourceLocation with
            // ResourceLocation.parse.
            entry.putString("Dimension", home.dimension().toString());
            entry.putInt("X", home.pos().getX());
            entry.putInt("Y", home.pos().getY());
            entry.putInt("Z", home.pos().getZ());
            entries.add(entry);
        }));
        tag.put(HOMES_TAG, entries);
        return tag;
    }
}
