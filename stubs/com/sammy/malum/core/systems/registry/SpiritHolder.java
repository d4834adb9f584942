// Stand-in for Malum: only the members this mod calls.
package com.sammy.malum.core.systems.registry;

import com.sammy.malum.core.systems.spirit.type.SpiritArcanaType;

import net.minecraft.resources.ResourceKey;
import net.neoforged.neoforge.registries.DeferredHolder;

/** A spirit type registered through DeferredSpiritTypes; get() works once it is registered. */
public class SpiritHolder<T extends SpiritArcanaType> extends DeferredHolder<SpiritArcanaType, T> {
    protected SpiritHolder(ResourceKey<SpiritArcanaType> key) {
        super(key);
    }
}
