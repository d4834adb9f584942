/*
 * A harmful effect that, on the server, spirals dark particles up and around the afflicted entity
 * and cuts the healing it receives. The particle tick is asked for every tick but only emits every
 * fourth tick. A static heal listener, subscribed through the event bus annotation, reads the same
 * effect's amplifier and shrinks each heal by 10% per level, capped at 50%.
 */
package net.lanraria.potion;

import io.redspace.ironsspellbooks.particle.SparkParticleOptions;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.LivingEntity;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.entity.living.LivingHealEvent;
import net.lanraria.entity.DarkEnsnareAoeEntity;
import net.lanraria.init.LanrariaModMobEffects;
import net.lanraria.init.LanrariaModParticles;

import org.joml.Vector3f;

@EventBusSubscriber(modid = "lanraria")
public class CurseOfDarkWitchMobEffect extends MobEffect {
	public static final float HEALING_REDUCTION_PER_LEVEL = 0.1F;
	public static final float MAX_HEALING_REDUCTION = 0.5F;

	public CurseOfDarkWitchMobEffect() {
		super(MobEffectCategory.HARMFUL, 0x1A0926);
	}

	@Override
	public boolean shouldApplyEffectTickThisTick(int duration, int amplifier) {
		// Returning true runs applyEffectTick every tick; the spacing of the particles is decided
		// inside it from tickCount instead.
		return true;
	}

	@Override
	public boolean applyEffectTick(LivingEntity living, int amplifier) {
		if (living.level() instanceof ServerLevel serverLevel) {
			if (living.tickCount % 4 == 0) {
				var darkmatter = DarkEnsnareAoeEntity.getChaosParticle("darkmatter", ParticleTypes.SQUID_INK);
				var darkspots = DarkEnsnareAoeEntity.getChaosParticle("darkspots", ParticleTypes.SQUID_INK);
				Vector3f blackSparks = new Vector3f(0F, 0F, 0F);

				// The angle grows by 0.28 radians per tick, so puffs four ticks apart sit 1.12
				// radians apart on a circle of radius 0.52 around the entity.
				double angle = living.tickCount * 0.28;
				double r = 0.52;
				double x = living.getX() + Math.cos(angle) * r;
				double z = living.getZ() + Math.sin(angle) * r;
				// Height climbs from the feet to the top of the bounding box over 24 ticks and
				// then restarts, so tickCount 12 puts the puff at half height.
				double y = living.getY() + ((living.tickCount % 24) / 24.0) * living.getBbHeight();

				serverLevel.sendParticles(darkmatter, x, y, z, 1, 0, 0.02, 0, 0.01);
				serverLevel.sendParticles(darkspots, x, y, z, 1, 0, 0.01, 0, 0.01);
				serverLevel.sendParticles(new SparkParticleOptions(blackSparks), x, y, z, 1, 0, 0.015, 0, 0.02);

				// Nested inside the every-fourth-tick check, this fires only when tickCount is a
				// multiple of 12, emitting one centred animated particle.
				if (living.tickCount % 6 == 0) {
					serverLevel.sendParticles(LanrariaModParticles.DARK_ANIM.get(),
							living.getX(), living.getY() + living.getBbHeight() * 0.5, living.getZ(),
							1, 0.15, 0.1, 0.15, 0.01);
				}
			}
		}
		// Returning true keeps the effect active for its full duration.
		return true;
	}

	@Override
	public boolean isBeneficial() {
		return false;
	}

	@SubscribeEvent
	public static void onLivingHeal(LivingHealEvent event) {
		MobEffectInstance curse = event.getEntity().getEffect(LanrariaModMobEffects.CURSE_OF_DARK_WITCH);
		if (curse != null) {
			// Level is amplifier plus one, so amplifier 2 gives a reduction of 0.3 and a
			// multiplier of 0.7, while amplifier 6 would give 0.7, capped to 0.5, so heals are
			// halved.
			int level = curse.getAmplifier() + 1;
			float reduction = Math.min(MAX_HEALING_REDUCTION, HEALING_REDUCTION_PER_LEVEL * level);
			float multiplier = Math.max(1 - MAX_HEALING_REDUCTION, 1 - reduction);
			event.setAmount(event.getAmount() * multiplier);
		}
	}
}
