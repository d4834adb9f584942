/*
 * Persists every portal instance in the overworld's saved-data storage, keyed by portal id in
 * insertion order. get(server) loads the store or creates an empty one. add and remove mark it
 * dirty only when they change the map. A caller that mutates a stored PortalInstance in place must
 * call changed() so the edit gets written.
 */
package net.lanraria.gateway.persistence;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.Tag;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.level.saveddata.SavedData;
import net.lanraria.gateway.runtime.PortalInstance;

public final class PortalSavedData extends SavedData {
    private static final String NAME = "lanraria_gateways";
    private final Map<String, PortalInstance> portals = new LinkedHashMap<>();
    /**
     * Always uses the overworld storage, so one store serves portals in every dimension.
     */
    public static PortalSavedData get(MinecraftServer server) { return server.overworld().getDataStorage().computeIfAbsent(new SavedData.Factory<>(PortalSavedData::new, PortalSavedData::load, null), NAME); }
    public static PortalSavedData load(CompoundTag tag, HolderLookup.Provider provider) {
        PortalSavedData data = new PortalSavedData(); ListTag list = tag.getList("Portals", Tag.TAG_COMPOUND);
        // An entry that fails to load is skipped, and the store is marked dirty so the next save
        // rewrites the list without it. Duplicate ids keep the first entry.
        for (int i = 0; i < list.size(); i++) try { PortalInstance p = PortalInstance.load(list.getCompound(i)); data.portals.putIfAbsent(p.portalId(), p); } catch (RuntimeException ignored) { data.setDirty(); }
        return data;
    }
    @Override public CompoundTag save(CompoundTag tag, HolderLookup.Provider provider) { ListTag list = new ListTag(); portals.values().forEach(p -> list.add(p.save())); tag.put("Portals", list); return tag; }
    public PortalInstance get(String id) { return portals.get(id); }
    /**
     * Returns an immutable copy, so callers can add or remove portals while iterating.
     */
    public Collection<PortalInstance> all() { return List.copyOf(portals.values()); }
    /**
     * A duplicate id returns false and leaves the existing instance in place.
     */
    public boolean add(PortalInstance p) { if (portals.putIfAbsent(p.portalId(), p) != null) return false; setDirty(); return true; }
    public PortalInstance remove(String id) { PortalInstance p = portals.remove(id); if (p != null) setDirty(); return p; }
    public void changed() { setDirty(); }
}
