/*
 * An area-effect entity that poisons each living target its base class hands to applyEffect. It
 * skips its owner and anyone DamageSources treats as friendly fire with the owner. Its particle
 * count grows with its radius.
 */
package net.lanraria.entity;

import io.redspace.ironsspellbooks.damage.DamageSources;
import io.redspace.ironsspellbooks.entity.spells.AoeEntity;

import java.util.Optional;

import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.projectile.Projectile;
import net.minecraft.world.level.Level;
import net.lanraria.init.LanrariaModEntities;

/**
 * The cloud a Magnolia Poison Arrow leaves where it lands. While it lasts, every living entity
 * inside, except its owner and the owner's allies, is kept poisoned.
 */
public class MagnoliaPoisonCloud extends AoeEntity {
	/**
	 * 60 ticks is 3 seconds of Poison at amplifier 0.
	 */
	private static final int POISON_TICKS = 60;

	public MagnoliaPoisonCloud(EntityType<? extends Projectile> entityType, Level level) {
		super(entityType, level);
	}

	public MagnoliaPoisonCloud(Level level) {
		this(LanrariaModEntities.MAGNOLIA_POISON_CLOUD.get(), level);
	}

	@Override
	public void applyEffect(LivingEntity target) {
		Entity owner = this.getOwner();
		// With no owner, target == owner is false and the ally check is skipped, so every target
		// gets poisoned.
		if (target == owner || (owner != null && DamageSources.isFriendlyFireBetween(owner, target))) {
			return;
		}
		// The owner, possibly null, is recorded as the source of the effect.
		target.addEffect(new MobEffectInstance(MobEffects.POISON, POISON_TICKS, 0), owner);
	}

	@Override
	public float getParticleCount() {
		// 0.3 per block of radius, so a 2.5-block cloud gives 0.75.
		return 0.3f * this.getRadius();
	}

	@Override
	public Optional<ParticleOptions> getParticle() {
		return Optional.of(ParticleTypes.SPORE_BLOSSOM_AIR);
	}
}
