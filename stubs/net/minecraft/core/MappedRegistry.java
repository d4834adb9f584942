// Stand-in for Minecraft: only the members this mod calls.
package net.minecraft.core;

import com.google.common.collect.BiMap;
import com.google.common.collect.HashBiMap;

import net.minecraft.resources.ResourceLocation;

/** Ids and values, one to one, in registration order. */
public class MappedRegistry<T> implements Registry<T> {
    private final BiMap<ResourceLocation, T> entries = HashBiMap.create();

    void add(ResourceLocation id, T value) {
        if (entries.containsKey(id)) {
            throw new IllegalStateException("Duplicate registration " + id);
        }
        entries.put(id, value);
    }

    @Override
    public T get(ResourceLocation id) {
        return entries.get(id);
    }

    @Override
    public ResourceLocation getKey(T value) {
        return entries.inverse().get(value);
    }
}
