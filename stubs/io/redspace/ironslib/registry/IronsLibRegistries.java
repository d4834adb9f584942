// Stand-in for Iron's Lib: only the members this mod calls.
package io.redspace.ironslib.registry;

import net.minecraft.core.Holder;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.RangedAttribute;

public class IronsLibRegistries {
    /** Registered in minecraft:attribute when this class loads; a multiplier with base 1.0. */
    public static class AttributeRegistry {
        public static final Holder<Attribute> MINING_SPEED = Registry.registerForHolder(BuiltInRegistries.ATTRIBUTE,
                ResourceLocation.fromNamespaceAndPath("irons_lib", "mining_speed"),
                new RangedAttribute("attribute.irons_lib.mining_speed", 1.0, 0.0, 10.0));
    }
}
