// Stand-in for Minecraft: only the members this mod calls.
package net.minecraft.core;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceKey;

public interface RegistryAccess extends HolderLookup.Provider {
    /** The one registry access of this game: every registry of {@link BuiltInRegistries#REGISTRY}, custom ones included. */
    RegistryAccess BUILTIN = new RegistryAccess() {
    };

    @SuppressWarnings("unchecked")
    default <E> Registry<E> registryOrThrow(ResourceKey<? extends Registry<? extends E>> key) {
        // No data-pack registries here, unlike Minecraft's access.
        Registry<?> registry = BuiltInRegistries.REGISTRY.get(key.location());
        if (registry == null) {
            throw new IllegalStateException("Missing registry: " + key.location());
        }
        return (Registry<E>) registry;
    }
}
