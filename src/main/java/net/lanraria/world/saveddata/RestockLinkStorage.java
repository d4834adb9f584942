/*
 * Keeps one server-wide set of restock endpoint keys in the overworld's data storage. get finds or
 * creates the instance, load rebuilds the set from the saved list, and save writes the set back in
 * the same list form. unlink removes a key and marks the data dirty so the change is written on
 * the next save.
 */
package net.lanraria.world.saveddata;

import java.util.LinkedHashSet;
import java.util.Set;

import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.Tag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.saveddata.SavedData;
import net.lanraria.shoprestock.RestockEndpointKey;

/**
 * The shop endpoints that are linked to some restock core, saved once for the whole server.
 */
public final class RestockLinkStorage extends SavedData {
    /**
     * The key the data storage files this data under; get uses it for both lookup and creation.
     */
    private static final String DATA_NAME = "lanraria_restock_links";
    private static final String LINKS_TAG = "LinkedEndpoints";

    /**
     * A LinkedHashSet stores keys that compare equal only once and keeps insertion order, so save
     * writes the list in a stable order.
     */
    private final Set<RestockEndpointKey> linkedEndpoints = new LinkedHashSet<>();

    /**
     * Kept on the overworld whatever level is passed in; the keys carry their own dimension.
     */
    public static RestockLinkStorage get(ServerLevel level) {
        // computeIfAbsent returns the cached instance if there is one, otherwise reads the saved
        // tag through load, otherwise builds an empty instance with the constructor.
        return level.getServer().overworld().getDataStorage().computeIfAbsent(
                new SavedData.Factory<>(
                        RestockLinkStorage::new,
                        RestockLinkStorage::load,
                        null),
                DATA_NAME);
    }

    private static RestockLinkStorage load(CompoundTag tag, HolderLookup.Provider provider) {
        var storage = new RestockLinkStorage();
        // getList returns an empty list when the tag is absent or holds another type, so a tag
        // without links loads as an empty set.
        var links = tag.getList(LINKS_TAG, Tag.TAG_COMPOUND);
        for (var i = 0; i < links.size(); i++) {
            storage.linkedEndpoints.add(RestockEndpointKey.load(links.getCompound(i)));
        }
        return storage;
    }

    public void unlink(RestockEndpointKey endpoint) {
        // Only an actual removal marks the data dirty; unlinking a key that is not stored leaves
        // the saved data untouched.
        if (linkedEndpoints.remove(endpoint)) {
            setDirty();
        }
    }

    @Override
    public CompoundTag save(CompoundTag tag, HolderLookup.Provider provider) {
        var links = new ListTag();
        for (var endpoint : linkedEndpoints) {
            links.add(endpoint.save());
        }
        tag.put(LINKS_TAG, links);
        return tag;
    }
}
