// Stand-in for Malum: only the members this mod calls.
package com.sammy.malum.core.systems.registry;

import com.sammy.malum.core.systems.spirit.type.SpiritArcanaType;

import java.util.function.Supplier;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;
import net.neoforged.neoforge.registries.RegistryBuilder;

/** A DeferredRegister for Malum's spirit type registry, malum:spirit_types. */
public class DeferredSpiritTypes extends DeferredRegister<SpiritArcanaType> {
    private static final ResourceKey<Registry<SpiritArcanaType>> SPIRIT_TYPES_KEY =
            ResourceKey.createRegistryKey(ResourceLocation.fromNamespaceAndPath("malum", "spirit_types"));
    private static final Registry<SpiritArcanaType> SPIRIT_TYPES = new RegistryBuilder<>(SPIRIT_TYPES_KEY).create();

    protected DeferredSpiritTypes(String namespace) {
        super(SPIRIT_TYPES_KEY, namespace);
    }

    public static DeferredSpiritTypes create(String namespace) {
        return new DeferredSpiritTypes(namespace);
    }

    @Override
    @SuppressWarnings("unchecked")
    public <I extends SpiritArcanaType> SpiritHolder<I> register(String name, Supplier<? extends I> supplier) {
        return (SpiritHolder<I>) super.register(name, supplier);
    }

    @Override
    protected <I extends SpiritArcanaType> DeferredHolder<SpiritArcanaType, I> createHolder(
            ResourceKey<? extends Registry<SpiritArcanaType>> registryKey, ResourceLocation id) {
        return new SpiritHolder<>(ResourceKey.create(registryKey, id));
    }
}
