// Stand-in for Minecraft: only the members this mod calls.
package net.minecraft.server.packs.resources;

import net.minecraft.util.profiling.ProfilerFiller;

/** Reads its files, then applies what it read. */
public abstract class SimplePreparableReloadListener<T> implements PreparableReloadListener {
    protected abstract T prepare(ResourceManager manager, ProfilerFiller profiler);

    protected abstract void apply(T prepared, ResourceManager manager, ProfilerFiller profiler);

    @Override
    public final void reload(ResourceManager manager) {
        // The profilers passed here are null, unlike Minecraft's.
        apply(prepare(manager, null), manager, null);
    }
}
