// Stand-in for NeoForge: only the members this mod calls.
package net.neoforged.neoforge.event.entity;

import java.util.List;

import net.minecraft.core.Holder;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.DefaultAttributes;
import net.neoforged.bus.api.Event;

/** Mod-bus event (posted by the host after EntityAttributeCreationEvent) where mods add attributes to existing types. */
public class EntityAttributeModificationEvent extends Event {
    public List<EntityType<? extends LivingEntity>> getTypes() {
        return DefaultAttributes.getTypes();
    }

    /** Adds the attribute at its default value, keeping the type's other attributes. */
    public void add(EntityType<? extends LivingEntity> entityType, Holder<Attribute> attribute) {
        DefaultAttributes.put(entityType, new AttributeSupplier.Builder(DefaultAttributes.getSupplier(entityType)).add(attribute).build());
    }
}
