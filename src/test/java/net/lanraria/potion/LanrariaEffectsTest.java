/*
 * Tests two mob effects in a live HostHarness game. Dark Witch's curse is cast as a spell, then
 * applied directly at several amplifiers, and is measured by how much a heal of 10 restores.
 * Anemia is checked through the attribute values it lowers and the hunger it drains on a timer
 * until it expires.
 */
package net.lanraria.potion;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

import host.HostHarness;
import io.redspace.ironsspellbooks.api.registry.AttributeRegistry;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.phys.AABB;
import net.lanraria.init.LanrariaModMobEffects;

class LanrariaEffectsTest {

    /** Tenths of health gained by healing 10 from 1. */
    private static int healFromOne(LivingEntity entity) {
        entity.setHealth(1.0F);
        entity.heal(10.0F);
        // Rounded tenths avoid float noise: a full heal to 11 gives 100, and a 10% cut gives 90.
        return Math.round((entity.getHealth() - 1.0F) * 10.0F);
    }

    @Test
    void curseOfTheDarkWitchCutsHealing() throws Exception {
        HostHarness harness = new HostHarness();
        // Two zombies; Dev looks at the one at 0 64 6, so only that one should carry the curse.
        harness.run("spawn minecraft:zombie 0 64 6", "spawn minecraft:zombie 3 64 9", "look 0 65 6",
                "cast lanraria:curse_of_dark_witch 1", "tick 18");
        List<Monster> zombies = harness.host().server().overworld().getEntitiesOfClass(Monster.class, new AABB(-10, 60, -10, 10, 70, 10));
        Monster cursed = zombies.stream().filter(zombie -> zombie.hasEffect(LanrariaModMobEffects.CURSE_OF_DARK_WITCH)).findFirst().orElseThrow();
        // The other zombie is untouched at first and gives the baseline.
        Monster other = zombies.stream().filter(zombie -> zombie != cursed).findFirst().orElseThrow();

        assertEquals(90, healFromOne(cursed));
        assertEquals(100, healFromOne(other));

        // 10% less per level, never below half.
        List<Integer> healed = new ArrayList<>();
        // Amplifier n is level n + 1. Amplifier 1 cuts 20%, giving 80; amplifier 4 cuts 50%;
        // amplifier 6 would cut 70% but stops at 50.
        for (int amplifier : new int[] {1, 2, 3, 4, 6}) {
            // Each step adds a higher amplifier than the last, which replaces the earlier
            // instance, so each step measures one level.
            other.addEffect(new MobEffectInstance(LanrariaModMobEffects.CURSE_OF_DARK_WITCH, 100, amplifier));
            healed.add(healFromOne(other));
        }
        assertEquals(List.of(80, 70, 60, 50, 50), healed);
    }

    @Test
    void anemiaLowersSpeedDamageAndBloodResistAndDrainsHunger() throws Exception {
        HostHarness harness = new HostHarness();
        ServerPlayer dev = harness.host().currentPlayer();
        dev.getFoodData().setSaturation(0.5F);
        // Amplifier 1 is Anemia II, lasting 160 ticks.
        dev.addEffect(new MobEffectInstance(LanrariaModMobEffects.ANEMIA, 160, 1));

        // Anemia II: twice the normal Anemia I fractions 0.05 / 0.01 / 0.05.
        assertEquals(0.09, dev.getAttributeValue(Attributes.MOVEMENT_SPEED), 1e-6);
        // Speed 0.1 x (1 - 0.1) = 0.09, damage 1.0 x (1 - 0.02) = 0.98, resist 1.0 x (1 - 0.1) =
        // 0.9.
        assertEquals(0.98, dev.getAttributeValue(Attributes.ATTACK_DAMAGE), 1e-6);
        assertEquals(0.9, dev.getAttributeValue(AttributeRegistry.BLOOD_MAGIC_RESIST), 1e-6);

        // Pulses at 160 and 80 ticks left: saturation goes first (0.5 - 1.0 floors at 0), then 2 food.
        harness.run("tick 1");
        assertEquals(List.of(0.0F, 20), List.of(dev.getFoodData().getSaturationLevel(), dev.getFoodData().getFoodLevel()));
        // 159 more ticks make the full 160: the second pulse takes 2 food and the effect ends,
        // logging only its removal.
        List<String> end = harness.run("tick 159");
        assertEquals(18, dev.getFoodData().getFoodLevel());
        assertEquals(List.of("[effect] Dev - lanraria:anemia"), end);
        // With the effect gone, speed and blood resist are back at their base values.
        assertEquals(0.1, dev.getAttributeValue(Attributes.MOVEMENT_SPEED), 1e-6);
        assertEquals(1.0, dev.getAttributeValue(AttributeRegistry.BLOOD_MAGIC_RESIST), 1e-6);
    }
}
