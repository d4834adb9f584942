// Stand-in for Minecraft: only the members this mod calls.
package net.minecraft.server;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.Items;

/** Fills the vanilla registries before anything looks them up. */
public class Bootstrap {
    public static void bootStrap() {
        Items.AIR.getClass();
        Attributes.MAX_HEALTH.getClass();
        MobEffects.POISON.getClass();
        ParticleTypes.FIREWORK.getClass();
        EntityType.PLAYER.getClass();
    }
}
