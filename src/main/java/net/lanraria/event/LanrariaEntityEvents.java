/*
 * Supplies the attribute set for each of this mod's five living entity types during the mod-bus
 * attribute creation event. Each entry pairs a registered entity type with the builder from its
 * entity class, so a new living entity type needs its own put here.
 */
package net.lanraria.event;

import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.entity.EntityAttributeCreationEvent;
import net.lanraria.entity.AbstractDogPetEntity;
import net.lanraria.entity.DarkRootEntity;
import net.lanraria.entity.HornedOwlEntity;
import net.lanraria.entity.LoboHelsingEntity;
import net.lanraria.entity.LanrariaGhostEntity;
import net.lanraria.init.LanrariaModEntities;

@EventBusSubscriber(modid = "lanraria", bus = EventBusSubscriber.Bus.MOD)
public class LanrariaEntityEvents {

    @SubscribeEvent
    public static void registerAttributes(EntityAttributeCreationEvent event) {
        event.put(LanrariaModEntities.LANRARIA_GHOST.get(), LanrariaGhostEntity.createAttributes().build());
        event.put(LanrariaModEntities.LOBO_HELSING.get(), LoboHelsingEntity.createAttributes().build());
        event.put(LanrariaModEntities.HORNED_OWL.get(), HornedOwlEntity.createAttributes().build());
        // The MAX entity type takes the shared base attributes of the dog pet class.
        event.put(LanrariaModEntities.MAX.get(), AbstractDogPetEntity.createAttributes().build());
        // Dark root uses createLivingAttributes rather than createAttributes.
        event.put(LanrariaModEntities.DARK_ROOT.get(), DarkRootEntity.createLivingAttributes().build());
    }
}
