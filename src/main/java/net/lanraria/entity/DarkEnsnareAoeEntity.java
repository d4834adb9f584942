/*
 * Runs a delayed circular root area: it plays charging effects on its first server tick and, on
 * tick 60, plays trigger effects and mounts each chosen living entity inside on a new
 * DarkRootEntity. The timing lives in tickCounter, which is saved along with the root duration and
 * the target cap, so a reloaded area picks up where it stopped. Effect particles and sounds come
 * from another mod's registry by id, with vanilla particles as fallbacks. The area's per-target
 * hook is left empty, so all gameplay happens in the single rootEntities pass.
 */
package net.lanraria.entity;

import io.redspace.ironsspellbooks.api.util.CameraShakeData;
import io.redspace.ironsspellbooks.api.util.CameraShakeManager;
import io.redspace.ironsspellbooks.capabilities.magic.MagicManager;
import io.redspace.ironsspellbooks.damage.DamageSources;
import io.redspace.ironsspellbooks.entity.spells.AoeEntity;
import io.redspace.ironsspellbooks.particle.BlastwaveParticleOptions;
import io.redspace.ironsspellbooks.particle.ShockwaveParticleOptions;
import io.redspace.ironsspellbooks.util.ModTags;

import java.util.List;
import java.util.Optional;

import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.core.particles.ParticleType;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.EntityDimensions;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Pose;
import net.minecraft.world.entity.projectile.Projectile;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;
import net.lanraria.init.LanrariaModEntities;

import org.joml.Vector3f;

public class DarkEnsnareAoeEntity extends AoeEntity {
	/**
	 * Counts server and client ticks alike; the server compares it with 1 and 60, so a reload
	 * after tick 60 never roots again.
	 */
	private int tickCounter = 0;
	/**
	 * Passed to each DarkRootEntity through setDuration.
	 */
	private int rootDuration = 100;
	/**
	 * The setter clamps this to at least 1, but a value read from save data is taken as stored.
	 */
	private int maxRootedEntities = 5;

	public DarkEnsnareAoeEntity(EntityType<? extends Projectile> pEntityType, Level pLevel) {
		super(pEntityType, pLevel);
		this.setCircular();
	}

	public DarkEnsnareAoeEntity(Level level) {
		this(LanrariaModEntities.DARK_ENSNARE.get(), level);
	}

	public void setRootDuration(int duration) {
		this.rootDuration = duration;
	}

	public int getRootDuration() {
		return rootDuration;
	}

	public void setMaxRootedEntities(int limit) {
		this.maxRootedEntities = Math.max(1, limit);
	}

	public int getMaxRootedEntities() {
		return maxRootedEntities;
	}

	@Override
	public void tick() {
		super.tick();
		this.tickCounter++;

		if (!this.level().isClientSide) {
			// First tick: charging effects
			if (this.tickCounter == 1) {
				this.rootChargingEffects();
			}
			// After 60 ticks: trigger and root the entities inside
			if (this.tickCounter == 60) {
				this.rootTriggerEffects();
				this.rootEntities();
			}
		}
	}

	/** Looks up a Born in Chaos sound, creating a variable-range event if it isn't registered. */
	private static SoundEvent getChaosSound(String id) {
		// Registry lookup by id; the null check falls back to a new variable-range event with the
		// same id.
		ResourceLocation loc = ResourceLocation.fromNamespaceAndPath("born_in_chaos_v1", id);
		SoundEvent sound = BuiltInRegistries.SOUND_EVENT.get(loc);
		return sound != null ? sound : SoundEvent.createVariableRangeEvent(loc);
	}

	/** Looks up a Born in Chaos particle, returning the fallback if it isn't a simple particle. */
	public static ParticleOptions getChaosParticle(String id, ParticleOptions fallback) {
		ParticleType<?> type = BuiltInRegistries.PARTICLE_TYPE
				.get(ResourceLocation.fromNamespaceAndPath("born_in_chaos_v1", id));
		// Only particle types that are also their own options pass this test; any other type or a
		// missing entry yields the fallback.
		if (type instanceof ParticleOptions particleOptions) {
			return particleOptions;
		}
		return fallback;
	}

	/** Effects played when the ensnare starts charging. */
	private void rootChargingEffects() {
		Level level = this.level();
		if (level instanceof ServerLevel serverLevel) {
			// Inward shockwave
			Vector3f color = new Vector3f(0.08F, 0.04F, 0.12F);
			MagicManager.spawnParticles(serverLevel, new ShockwaveParticleOptions(color, -4.0F, true), this.getX(), this.getY(), this.getZ(), 1, 0.0, 0.0, 0.0, 0.0, true);
			// Dark spots on the ground
			ParticleOptions darkspots = getChaosParticle("darkspots", ParticleTypes.SQUID_INK);
			// Fifteen spots spread over 30% of the radius on each horizontal axis, e.g. radius 3
			// gives a spread of 0.9.
			serverLevel.sendParticles(darkspots, this.getX(), this.getY() + 0.05, this.getZ(), 15, this.getRadius() * 0.3, 0.05, this.getRadius() * 0.3, 0.02);
			// Sound
			playSound(getChaosSound("vortex_hurt21"), 1.0F, 1.0F);
		}
	}

	/** Effects played when the ensnare triggers. */
	private void rootTriggerEffects() {
		Level level = this.level();
		if (level instanceof ServerLevel serverLevel) {
			// Blastwave
			Vector3f color = new Vector3f(0.08F, 0.04F, 0.12F);
			MagicManager.spawnParticles(serverLevel, new BlastwaveParticleOptions(color, this.getRadius()), this.getX(), this.getY() + 0.165F, this.getZ(), 1, 0.0, 0.0, 0.0, 0.0, true);
			// Dark particles
			ParticleOptions darkmatter = getChaosParticle("darkmatter", ParticleTypes.SQUID_INK);
			ParticleOptions darkspots = getChaosParticle("darkspots", ParticleTypes.SQUID_INK);
			serverLevel.sendParticles(darkmatter, this.getX(), this.getY() + 0.3, this.getZ(), 30, this.getRadius() * 0.4, 0.3, this.getRadius() * 0.4, 0.08);
			serverLevel.sendParticles(darkspots, this.getX(), this.getY() + 0.1, this.getZ(), 25, this.getRadius() * 0.5, 0.1, this.getRadius() * 0.5, 0.04);
			serverLevel.sendParticles(ParticleTypes.SQUID_INK, this.getX(), this.getY() + 0.2, this.getZ(), 20, this.getRadius() * 0.4, 0.2, this.getRadius() * 0.4, 0.05);
			// Camera shake
			CameraShakeManager.addCameraShake(new CameraShakeData(level(), 15, this.position(), this.getRadius() + 6));
			// Sound
			playSound(getChaosSound("vortex_death1"), 1.0F, 1.0F);
		}
	}

	/** Roots up to maxRootedEntities living entities in the area. */
	private void rootEntities() {
		Level level = this.level();
		if (level instanceof ServerLevel serverLevel) {
			// Null when the owner is missing or not living, which drops the caster and ally checks
			// below.
			LivingEntity owner = this.getOwner() instanceof LivingEntity livingOwner ? livingOwner : null;

			// Skip unrootable entities, the caster and the caster's allies
			List<LivingEntity> entitiesInRange = serverLevel.getEntitiesOfClass(
					LivingEntity.class,
					this.getBoundingBox(),
					entity -> entity != null
							&& !entity.getType().is(ModTags.CANT_ROOT)
							&& !entity.equals(owner)
							&& (owner == null || !DamageSources.isFriendlyFireBetween(owner, entity))
			);

			int rootedCount = 0;
			// Entities are taken in the order the query returns them; once maxRootedEntities are
			// rooted the rest are left free.
			for (LivingEntity target : entitiesInRange) {
				if (rootedCount >= maxRootedEntities) {
					break;
				}
				DarkRootEntity rootEntity = new DarkRootEntity(serverLevel, target);
				rootEntity.setDuration(rootDuration);
				rootEntity.setTarget(target);
				rootEntity.moveTo(target.position());
				// The root is added to the level before the target mounts it; stopRiding first
				// frees the target from any current vehicle, and force = true skips the normal
				// mounting checks.
				serverLevel.addFreshEntity(rootEntity);
				target.stopRiding();
				target.startRiding(rootEntity, true);
				rootedCount++;
			}
		}
	}

	// Rooting is done in rootEntities, so the area applies no effect of its own
	@Override
	public void applyEffect(LivingEntity target) {
	}

	@Override
	public float getParticleCount() {
		// Parent particle count grows with size, e.g. radius 2.5 gives 3.0.
		return 1.2F * this.getRadius();
	}

	@Override
	protected float particleYOffset() {
		return 0.25F;
	}

	@Override
	protected float getParticleSpeedModifier() {
		return 1.4F;
	}

	@Override
	public Optional<ParticleOptions> getParticle() {
		return Optional.of(getChaosParticle("darkmatter", ParticleTypes.SQUID_INK));
	}

	@Override
	public void ambientParticles() {
		super.ambientParticles();
		float r = this.getRadius();

		// Dark spots on the ground
		if (this.random.nextFloat() < 0.60F) {
			// Because the product of two uniform values leans towards 0, distances lean towards
			// the rim: u = v = 0.5 gives 0.75 × r.
			float distance = r * (1.0F - this.random.nextFloat() * this.random.nextFloat());
			// Random angle over roughly one full turn in radians.
			float theta = this.random.nextFloat() * 6.282F;
			double px = this.getX() + distance * Mth.cos(theta);
			double py = this.getY() + 0.04;
			double pz = this.getZ() + distance * Mth.sin(theta);
			this.level().addParticle(
					getChaosParticle("darkspots", ParticleTypes.SQUID_INK),
					px, py, pz, 0.0, 0.01, 0.0
			);
		}

		// Ink
		if (this.random.nextFloat() < 0.40F) {
			float distance = r * (1.0F - this.random.nextFloat() * this.random.nextFloat());
			float theta = this.random.nextFloat() * 6.282F;
			double px = this.getX() + distance * Mth.cos(theta);
			double py = this.getY() + 0.08;
			double pz = this.getZ() + distance * Mth.sin(theta);
			this.level().addParticle(ParticleTypes.SQUID_INK, px, py, pz, 0.0, 0.02, 0.0);
		}

		// Smoke
		if (this.random.nextFloat() < 0.25F) {
			float distance = r * (1.0F - this.random.nextFloat() * this.random.nextFloat());
			float theta = this.random.nextFloat() * 6.282F;
			double px = this.getX() + distance * Mth.cos(theta);
			double py = this.getY() + 0.1;
			double pz = this.getZ() + distance * Mth.sin(theta);
			this.level().addParticle(ParticleTypes.SMOKE, px, py, pz, 0.0, 0.02, 0.0);
		}
	}

	@Override
	protected boolean canHitTargetForGroundContext(LivingEntity target) {
		return true;
	}

	@Override
	protected Vec3 getInflation() {
		// Extra vertical reach handed to the parent AoeEntity, which does the inflating.
		return new Vec3(0, 5, 0);
	}

	@Override
	public EntityDimensions getDimensions(Pose pPose) {
		// Width is the diameter, so the box changes whenever the radius does.
		return EntityDimensions.scalable(this.getRadius() * 2.0F, 3.0F);
	}

	@Override
	protected void addAdditionalSaveData(CompoundTag tag) {
		super.addAdditionalSaveData(tag);
		tag.putInt("TickCounter", this.tickCounter);
		tag.putInt("RootDuration", this.rootDuration);
		tag.putInt("MaxRootedEntities", this.maxRootedEntities);
	}

	@Override
	protected void readAdditionalSaveData(CompoundTag tag) {
		super.readAdditionalSaveData(tag);
		// Each key is optional, so older tags without it keep the field defaults.
		if (tag.contains("TickCounter")) {
			this.tickCounter = tag.getInt("TickCounter");
		}
		if (tag.contains("RootDuration")) {
			this.rootDuration = tag.getInt("RootDuration");
		}
		if (tag.contains("MaxRootedEntities")) {
			this.maxRootedEntities = tag.getInt("MaxRootedEntities");
		}
	}
}
