// Stand-in for Minecraft: only the members this mod calls.
package net.minecraft.core;

import com.mojang.serialization.DynamicOps;

public interface HolderLookup<T> {
    /** Access to the registries while reading or writing data. This game's registries are global, so any provider serves. */
    interface Provider {
        /** The ops to hand to a codec; registry-bound codecs look their entries up in the global registries. */
        default <V> DynamicOps<V> createSerializationContext(DynamicOps<V> ops) {
            // Unwrapped here; Minecraft returns RegistryOps.
            return ops;
        }
    }
}
