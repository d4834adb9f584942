/*
 * Makes a root entity for the parent RootEntity that draws dark matter, ground spots, ink and
 * smoke particles on the client. DarkEnsnareAoeEntity builds one per trapped target and mounts the
 * target on it; the root's lifetime and hold on the target come from the parent. Three client-side
 * hooks add visuals: tick for a steady trickle, clientDiggingParticles around the held entity, and
 * removeRoot for a final burst before the parent's removal runs. Particles come from another mod's
 * registry by id, falling back to squid ink when missing.
 */
package net.lanraria.entity;

import io.redspace.ironsspellbooks.entity.spells.root.RootEntity;

import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.core.particles.ParticleType;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.level.Level;
import net.lanraria.init.LanrariaModEntities;

public class DarkRootEntity extends RootEntity {
	public DarkRootEntity(EntityType<? extends RootEntity> entityType, Level level) {
		super(entityType, level);
	}

	public DarkRootEntity(Level level, LivingEntity target) {
		this(LanrariaModEntities.DARK_ROOT.get(), level);
		this.setTarget(target);
		// The target is also set as owner, so the owner here is the trapped entity and not the
		// caster.
		this.setOwner(target);
	}

	/**
	 * Attribute set for this entity type: only the base living attributes, with nothing added.
	 */
	public static AttributeSupplier.Builder createLivingAttributes() {
		return LivingEntity.createLivingAttributes();
	}

	/** Looks up a Born in Chaos particle, returning the fallback if it isn't a simple particle. */
	public static ParticleOptions getChaosParticle(String id, ParticleOptions fallback) {
		ParticleType<?> type = BuiltInRegistries.PARTICLE_TYPE
				.get(ResourceLocation.fromNamespaceAndPath("born_in_chaos_v1", id));
		// Same lookup as in DarkEnsnareAoeEntity: a registered type that is also its own options
		// is used directly, otherwise the fallback.
		if (type instanceof ParticleOptions particleOptions) {
			return particleOptions;
		}
		return fallback;
	}

	@Override
	public void tick() {
		super.tick();
		// Client-side ambient particles
		if (this.level().isClientSide) {
			RandomSource random = this.getRandom();
			ParticleOptions darkmatter = getChaosParticle("darkmatter", ParticleTypes.SQUID_INK);
			// Rising dark matter
			for (int i = 0; i < 2; i++) {
				// Offset of (nextDouble - 0.5) × 1.3 spreads particles up to 0.65 blocks each way
				// on x and z.
				double px = this.getX() + (random.nextDouble() - 0.5) * 1.3;
				double py = this.getY() + random.nextDouble() * 0.9;
				double pz = this.getZ() + (random.nextDouble() - 0.5) * 1.3;
				this.level().addParticle(darkmatter, px, py, pz,
						(random.nextDouble() - 0.5) * 0.03, 0.03 + random.nextDouble() * 0.03, (random.nextDouble() - 0.5) * 0.03);
			}
			// Dark spots on the ground
			if (random.nextFloat() < 0.60F) {
				ParticleOptions darkspots = getChaosParticle("darkspots", ParticleTypes.SQUID_INK);
				double px = this.getX() + (random.nextDouble() - 0.5) * 1.6;
				double py = this.getY() + 0.04;
				double pz = this.getZ() + (random.nextDouble() - 0.5) * 1.6;
				this.level().addParticle(darkspots, px, py, pz, 0.0, 0.01, 0.0);
			}
			// Ink
			if (random.nextFloat() < 0.50F) {
				double px = this.getX() + (random.nextDouble() - 0.5) * 1.2;
				double py = this.getY() + random.nextDouble() * 0.5;
				double pz = this.getZ() + (random.nextDouble() - 0.5) * 1.2;
				this.level().addParticle(ParticleTypes.SQUID_INK, px, py, pz,
						(random.nextDouble() - 0.5) * 0.02, 0.02, (random.nextDouble() - 0.5) * 0.02);
			}
			// Smoke
			if (random.nextFloat() < 0.30F) {
				double px = this.getX() + (random.nextDouble() - 0.5) * 1.0;
				double py = this.getY() + 0.1;
				double pz = this.getZ() + (random.nextDouble() - 0.5) * 1.0;
				this.level().addParticle(ParticleTypes.SMOKE, px, py, pz, 0.0, 0.02, 0.0);
			}
		}
	}

	@Override
	protected void clientDiggingParticles(LivingEntity livingEntity) {
		// Uses the held entity's own random source and position, so the particles surround it
		// rather than the root.
		RandomSource random = livingEntity.getRandom();
		ParticleOptions darkmatter = getChaosParticle("darkmatter", ParticleTypes.SQUID_INK);
		ParticleOptions darkspots = getChaosParticle("darkspots", ParticleTypes.SQUID_INK);

		// Dark matter
		for (int i = 0; i < 6; i++) {
			double px = livingEntity.getX() + (random.nextDouble() - 0.5) * 1.4;
			double py = livingEntity.getY();
			double pz = livingEntity.getZ() + (random.nextDouble() - 0.5) * 1.4;
			livingEntity.level().addParticle(darkmatter, px, py, pz,
					(random.nextDouble() - 0.5) * 0.05, 0.08, (random.nextDouble() - 0.5) * 0.05);
		}
		// Dark spots on the ground
		for (int i = 0; i < 4; i++) {
			double px = livingEntity.getX() + (random.nextDouble() - 0.5) * 1.6;
			double py = livingEntity.getY() + 0.02;
			double pz = livingEntity.getZ() + (random.nextDouble() - 0.5) * 1.6;
			livingEntity.level().addParticle(darkspots, px, py, pz, 0.0, 0.02, 0.0);
		}
		// Ink
		for (int i = 0; i < 4; i++) {
			double px = livingEntity.getX() + (random.nextDouble() - 0.5) * 1.2;
			double py = livingEntity.getY();
			double pz = livingEntity.getZ() + (random.nextDouble() - 0.5) * 1.2;
			livingEntity.level().addParticle(ParticleTypes.SQUID_INK, px, py, pz,
					(random.nextDouble() - 0.5) * 0.04, 0.06, (random.nextDouble() - 0.5) * 0.04);
		}
	}

	@Override
	public void removeRoot() {
		// Burst of 12 + 8 + 8 + 6 particles shown only on the client, drawn at the root's
		// position.
		if (this.level().isClientSide) {
			RandomSource random = this.getRandom();
			ParticleOptions darkmatter = getChaosParticle("darkmatter", ParticleTypes.SQUID_INK);
			ParticleOptions darkspots = getChaosParticle("darkspots", ParticleTypes.SQUID_INK);
			// Dark matter burst
			for (int i = 0; i < 12; i++) {
				this.level().addParticle(darkmatter,
						this.getX() + (random.nextDouble() - 0.5) * 1.4,
						this.getY() + random.nextDouble() * 0.8,
						this.getZ() + (random.nextDouble() - 0.5) * 1.4,
						(random.nextDouble() - 0.5) * 0.08, random.nextDouble() * 0.08, (random.nextDouble() - 0.5) * 0.08);
			}
			// Dark spots on the ground
			for (int i = 0; i < 8; i++) {
				this.level().addParticle(darkspots,
						this.getX() + (random.nextDouble() - 0.5) * 1.6,
						this.getY() + 0.05,
						this.getZ() + (random.nextDouble() - 0.5) * 1.6,
						(random.nextDouble() - 0.5) * 0.04, 0.02, (random.nextDouble() - 0.5) * 0.04);
			}
			// Ink
			for (int i = 0; i < 8; i++) {
				this.level().addParticle(ParticleTypes.SQUID_INK,
						this.getX() + (random.nextDouble() - 0.5) * 1.2,
						this.getY() + random.nextDouble() * 0.5,
						this.getZ() + (random.nextDouble() - 0.5) * 1.2,
						(random.nextDouble() - 0.5) * 0.06, 0.05, (random.nextDouble() - 0.5) * 0.06);
			}
			// Smoke
			for (int i = 0; i < 6; i++) {
				this.level().addParticle(ParticleTypes.LARGE_SMOKE,
						this.getX() + (random.nextDouble() - 0.5) * 1.0,
						this.getY() + 0.1,
						this.getZ() + (random.nextDouble() - 0.5) * 1.0,
						0.0, 0.04, 0.0);
			}
		}
		// The parent's removal runs on both sides after the particles, so the burst adds no
		// condition to it.
		super.removeRoot();
	}
}
