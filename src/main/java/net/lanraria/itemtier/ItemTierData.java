/*
 * Stores the command-made tier overrides as world saved data, keyed by item id in insertion order.
 * get fetches or creates the single instance from the overworld's data storage. load and save
 * convert between the map and an "Overrides" list of compounds. The mutators mark the data dirty
 * only when the map actually changes, so the game writes it on the next save.
 */
package net.lanraria.itemtier;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.Tag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.saveddata.SavedData;

/**
 * Persistência dos overrides definidos por comando.
 */
public final class ItemTierData extends SavedData {

    private static final String DATA_NAME = "lanraria_item_tiers";
    private static final String OVERRIDES_TAG = "Overrides";

    private final Map<ResourceLocation, ItemTierOverride> overrides = new LinkedHashMap<>();

    /**
     * Always uses the overworld's storage whatever level is passed, so every dimension shares one
     * instance. The null data-fix type means no data fixing runs on load.
     */
    public static ItemTierData get(ServerLevel level) {
        return level.getServer().overworld().getDataStorage().computeIfAbsent(
                new SavedData.Factory<>(
                        ItemTierData::new,
                        ItemTierData::load,
                        null),
                DATA_NAME);
    }

    /**
     * Unparseable ids are skipped. A non-hidden entry with no Tier reads as 0 and is dropped by
     * the range check, so bad saved entries never reach the exception in the ItemTierOverride
     * constructor.
     */
    public static ItemTierData load(CompoundTag tag, HolderLookup.Provider provider) {
        ItemTierData data = new ItemTierData();
        ListTag entries = tag.getList(OVERRIDES_TAG, Tag.TAG_COMPOUND);

        for (int i = 0; i < entries.size(); i++) {
            CompoundTag entry = entries.getCompound(i);
            ResourceLocation itemId = ResourceLocation.tryParse(entry.getString("Item"));
            if (itemId == null) {
                continue;
            }

            boolean hidden = entry.getBoolean("Hidden");
            int tier = entry.getInt("Tier");
            if (hidden) {
                data.overrides.put(itemId, ItemTierOverride.hiddenOverride());
            } else if (tier >= ItemTierConfig.MIN_TIER && tier <= ItemTierConfig.MAX_TIER) {
                data.overrides.put(itemId, ItemTierOverride.tier(tier));
            }
        }

        return data;
    }

    public ItemTierOverride getOverride(ResourceLocation itemId) {
        return overrides.get(itemId);
    }

    /**
     * Read-only view of the live map: later changes show through, but callers cannot modify it.
     */
    public Map<ResourceLocation, ItemTierOverride> getOverrides() {
        return Collections.unmodifiableMap(overrides);
    }

    /**
     * put returns the previous value; if it equals the new override nothing changed, so false is
     * returned and the data stays clean. An out-of-range tier throws from ItemTierOverride.tier
     * before the map is touched.
     */
    public boolean setTier(ResourceLocation itemId, int tier) {
        ItemTierOverride override = ItemTierOverride.tier(tier);
        if (override.equals(overrides.put(itemId, override))) {
            return false;
        }

        setDirty();
        return true;
    }

    public boolean hideTier(ResourceLocation itemId) {
        ItemTierOverride override = ItemTierOverride.hiddenOverride();
        if (override.equals(overrides.put(itemId, override))) {
            return false;
        }

        setDirty();
        return true;
    }

    /**
     * Remove o override persistente e permite voltar ao valor da config.
     */
    public boolean resetOverride(ResourceLocation itemId) {
        // Returns false when no override existed, which lets callers report that case.
        if (overrides.remove(itemId) == null) {
            return false;
        }

        setDirty();
        return true;
    }

    @Override
    public CompoundTag save(CompoundTag tag, HolderLookup.Provider provider) {
        ListTag entries = new ListTag();

        for (Map.Entry<ResourceLocation, ItemTierOverride> mapEntry : overrides.entrySet()) {
            CompoundTag entry = new CompoundTag();
            entry.putString("Item", mapEntry.getKey().toString());
            // Hidden entries omit Tier, and load checks Hidden first, so the missing Tier is never
            // read for them.
            entry.putBoolean("Hidden", mapEntry.getValue().hidden());
            if (!mapEntry.getValue().hidden()) {
                entry.putInt("Tier", mapEntry.getValue().tier());
            }
            entries.add(entry);
        }

        tag.put(OVERRIDES_TAG, entries);
        return tag;
    }
}
