package net.lanraria.init;

import net.minecraft.core.component.DataComponentType;
import net.minecraft.core.registries.BuiltInRegistries;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;
import net.lanraria.customitem.CustomItemData;

/**
 * Item data components of the mod.
 */
public class LanrariaModDataComponents {
    /**
     * Entries take effect only once REGISTRY is registered. CUSTOM_ITEM reads saved stacks through
     * CustomItemData.CODEC, so changing that codec changes how existing stacks load.
     */
    public static final DeferredRegister<DataComponentType<?>> REGISTRY = DeferredRegister.create(BuiltInRegistries.DATA_COMPONENT_TYPE, "lanraria");
    /**
     * Persistent, so a custom item keeps its profile and capacity when the stack is saved.
     */
    public static final DeferredHolder<DataComponentType<?>, DataComponentType<CustomItemData>> CUSTOM_ITEM = REGISTRY.register("custom_item",
            () -> DataComponentType.<CustomItemData>builder().persistent(CustomItemData.CODEC).build());
}
