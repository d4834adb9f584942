// Stand-in for NeoForge: only the members this mod calls.
package net.neoforged.neoforge.registries;

import net.minecraft.core.MappedRegistry;
import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;

/** Makes a new registry; it is found by its key through BuiltInRegistries.REGISTRY and gets its own RegisterEvent. */
public class RegistryBuilder<T> {
    private final ResourceKey<? extends Registry<T>> key;

    public RegistryBuilder(ResourceKey<? extends Registry<T>> key) {
        this.key = key;
    }

    public Registry<T> create() {
        return new MappedRegistry<>(key);
    }
}
