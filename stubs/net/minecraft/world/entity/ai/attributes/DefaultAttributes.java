// Stand-in for Minecraft: only the members this mod calls.
package net.minecraft.world.entity.ai.attributes;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.player.Player;

/** The attribute suppliers of the vanilla living types, plus those NeoForge's EntityAttributeCreationEvent adds. */
public class DefaultAttributes {
    private static final Map<EntityType<?>, AttributeSupplier> SUPPLIERS = new HashMap<>();

    private static Map<EntityType<?>, AttributeSupplier> suppliers() {
        if (SUPPLIERS.isEmpty()) {
            // Only three vanilla types get suppliers here, while Minecraft lists every vanilla
            // living type, so others need put before getSupplier.
            SUPPLIERS.put(EntityType.PLAYER, Player.createAttributes().build());
            // Minecraft's zombie also has SPAWN_REINFORCEMENTS_CHANCE, which is left out here.
            SUPPLIERS.put(EntityType.ZOMBIE, Monster.createMonsterAttributes().add(Attributes.FOLLOW_RANGE, 35.0)
                    .add(Attributes.MOVEMENT_SPEED, 0.23).add(Attributes.ATTACK_DAMAGE, 3.0).add(Attributes.ARMOR, 2.0).build());
            SUPPLIERS.put(EntityType.SKELETON, Monster.createMonsterAttributes().add(Attributes.MOVEMENT_SPEED, 0.25).build());
        }
        return SUPPLIERS;
    }

    public static AttributeSupplier getSupplier(EntityType<? extends LivingEntity> type) {
        AttributeSupplier supplier = suppliers().get(type);
        if (supplier == null) {
            throw new IllegalStateException("No attribute supplier for " + EntityType.getKey(type)
                    + " (EntityAttributeCreationEvent not posted, or the type is missing from it)");
        }
        return supplier;
    }

    /** The living types that have a supplier (what EntityAttributeModificationEvent walks). */
    @SuppressWarnings("unchecked")
    public static List<EntityType<? extends LivingEntity>> getTypes() {
        List<EntityType<? extends LivingEntity>> types = new ArrayList<>();
        suppliers().keySet().forEach(type -> types.add((EntityType<? extends LivingEntity>) type));
        return types;
    }

    /** Where EntityAttributeCreationEvent.put lands (NeoForge keeps these beside the vanilla ones). */
    public static void put(EntityType<? extends LivingEntity> type, AttributeSupplier supplier) {
        suppliers().put(type, supplier);
    }
}
