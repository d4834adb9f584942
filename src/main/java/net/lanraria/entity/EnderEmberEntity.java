/*
 * Sets up a spherical zone entity that grows in, holds, then shrinks and fades over a set number
 * of ticks, and removes itself when its age reaches the duration. Radius, duration and damage live
 * in synced entity data. The constructor and NBT loading fill them on the server, spawn data
 * copies them to clients, and saves keep them along with age and owner. Each tick, clients draw
 * particles from the current radius. The server applies effects to living entities inside the zone
 * and periodically damages them on behalf of the owner, whom it looks up by UUID.
 */
package net.lanraria.entity;

import io.redspace.ironsspellbooks.damage.DamageSources;

import java.util.List;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.core.particles.ParticleType;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityDimensions;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Pose;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.neoforged.neoforge.entity.IEntityWithComplexSpawn;
import net.lanraria.init.LanrariaModEntities;
import net.lanraria.init.LanrariaModSpells;

public class EnderEmberEntity extends Entity implements IEntityWithComplexSpawn {
	/**
	 * Ticks between damage hits; with the check below requiring age of at least 12, the first hit
	 * lands at tick 20, and a default 300-tick zone hits at 20, 40 … 300, 15 times in all.
	 */
	private static final int DAMAGE_INTERVAL_TICKS = 20;
	private static final EntityDataAccessor<Float> DATA_RADIUS = SynchedEntityData.defineId(EnderEmberEntity.class, EntityDataSerializers.FLOAT);
	private static final EntityDataAccessor<Integer> DATA_DURATION = SynchedEntityData.defineId(EnderEmberEntity.class, EntityDataSerializers.INT);
	private static final EntityDataAccessor<Float> DATA_DAMAGE = SynchedEntityData.defineId(EnderEmberEntity.class, EntityDataSerializers.FLOAT);

	/**
	 * Only the UUID is stored, so the owner survives saving; resolveOwner looks it up again on
	 * every server tick.
	 */
	private UUID ownerUUID;

	public EnderEmberEntity(EntityType<?> entityType, Level level) {
		super(entityType, level);
	}

	public EnderEmberEntity(Level level, Vec3 position, float radius, int durationTicks, float damage, LivingEntity owner) {
		this(LanrariaModEntities.ENDER_EMBER.get(), level);
		setPos(position);
		setRadius(radius);
		setDuration(durationTicks);
		setDamage(damage);
		if (owner != null) {
			this.ownerUUID = owner.getUUID();
		}
	}

	/**
	 * Looks up a sound under a fixed namespace; when the registry returns null, it builds a
	 * variable-range event for the same location instead.
	 */
	public static SoundEvent getChaosSound(String id) {
		ResourceLocation loc = ResourceLocation.fromNamespaceAndPath("born_in_chaos_v1", id);
		SoundEvent sound = BuiltInRegistries.SOUND_EVENT.get(loc);
		return sound != null ? sound : SoundEvent.createVariableRangeEvent(loc);
	}

	/**
	 * Uses the registered type only when it is itself a ParticleOptions, meaning a parameterless
	 * particle; a missing or parameterized type yields the fallback.
	 */
	public static ParticleOptions getChaosParticle(String id, ParticleOptions fallback) {
		ParticleType<?> type = BuiltInRegistries.PARTICLE_TYPE.get(ResourceLocation.fromNamespaceAndPath("born_in_chaos_v1", id));
		if (type instanceof ParticleOptions particleOptions) {
			return particleOptions;
		}
		return fallback;
	}

	public float getRadius() {
		return this.entityData.get(DATA_RADIUS);
	}

	public void setRadius(float radius) {
		this.entityData.set(DATA_RADIUS, radius);
	}

	public int getDuration() {
		return this.entityData.get(DATA_DURATION);
	}

	public void setDuration(int duration) {
		this.entityData.set(DATA_DURATION, duration);
	}

	public float getDamage() {
		return this.entityData.get(DATA_DAMAGE);
	}

	public void setDamage(float damage) {
		this.entityData.set(DATA_DAMAGE, damage);
	}

	/**
	 * Eases the radius in with a sine over the first 12 ticks, then shrinks it linearly over the
	 * last 12 ticks down to a 10% floor. For example, radius 4.8 at age 6 gives sin(π/4)·4.8 ≈
	 * 3.39; with duration 300 at tick 294, remaining is 6, so the radius is 0.5·4.8 = 2.4.
	 */
	public float getCurrentRadius(float partialTick) {
		float maxRadius = getRadius();
		float age = this.tickCount + partialTick;
		if (age < 12f) {
			float progress = age / 12f;
			return maxRadius * (float) Math.sin(progress * (Math.PI / 2));
		}

		// Uses the integer tick count so that the ease-in and shrink windows start on whole ticks.
		int remaining = getDuration() - this.tickCount;
		if (remaining < 12) {
			float progress = Math.max(0f, (remaining - partialTick) / 12f);
			return maxRadius * Math.max(0.1f, progress);
		}
		return maxRadius;
	}

	/**
	 * Fades in over 10 ticks and out over the last 15; at duration 300 and tick 294 the alpha is
	 * 6/15 = 0.4, and it clamps to 0 past the end.
	 */
	public float getAlpha(float partialTick) {
		float age = this.tickCount + partialTick;
		if (age < 10f) {
			return Math.min(1f, age / 10f);
		}
		int remaining = getDuration() - this.tickCount;
		if (remaining < 15) {
			return Math.max(0f, (remaining - partialTick) / 15f);
		}
		return 1f;
	}

	@Override
	public void tick() {
		super.tick();

		if (this.tickCount == 1) {
			level().playSound(null, getX(), getY(), getZ(), getChaosSound("vortex_hurt1"), SoundSource.PLAYERS, 1.3f, 0.85f);
		}
		// With the default duration this plays at ticks 50, 100, 150, 200 and 250; the cutoff at
		// duration − 20 skips 300.
		if (this.tickCount % 50 == 0 && this.tickCount < getDuration() - 20) {
			level().playSound(null, getX(), getY(), getZ(), getChaosSound("vortex_idle2"), SoundSource.AMBIENT, 0.6f, 0.9f);
		}

		// Partial tick is 0 here because tick logic works on whole ticks; the same radius sizes
		// the particles, the search box and the hit test.
		float currentRadius = getCurrentRadius(0f);
		Vec3 sphereCenter = position();

		if (level().isClientSide) {
			ParticleOptions darkmatter = getChaosParticle("darkmatter", ParticleTypes.SQUID_INK);
			ParticleOptions darkspots = getChaosParticle("darkspots", ParticleTypes.SQUID_INK);

			for (int i = 0; i < 6; i++) {
				double theta = random.nextDouble() * 2.0 * Math.PI;
				double phi = random.nextDouble() * Math.PI;
				// Scatters particles within ±5% of the shell radius so the surface looks slightly
				// fuzzy.
				double r = currentRadius * (0.95 + random.nextDouble() * 0.1);

				double px = sphereCenter.x + r * Math.sin(phi) * Math.cos(theta);
				double py = sphereCenter.y + r * Math.cos(phi);
				double pz = sphereCenter.z + r * Math.sin(phi) * Math.sin(theta);

				level().addParticle(darkmatter, px, py, pz,
						(random.nextDouble() - 0.5) * 0.02,
						(random.nextDouble() - 0.5) * 0.02,
						(random.nextDouble() - 0.5) * 0.02);
			}

			// Draws the ground ring only when the block just below the entity is not air.
			BlockPos groundCheck = BlockPos.containing(getX(), getY() - 0.2D, getZ());
			if (!level().getBlockState(groundCheck).isAir()) {
				for (int i = 0; i < 2; i++) {
					double angle = random.nextDouble() * 2.0 * Math.PI;
					double r = currentRadius * (0.90 + random.nextDouble() * 0.35);
					double px = getX() + r * Math.cos(angle);
					double pz = getZ() + r * Math.sin(angle);
					level().addParticle(darkmatter, px, getY() + 0.05, pz,
							(random.nextDouble() - 0.5) * 0.01,
							0.01,
							(random.nextDouble() - 0.5) * 0.01);
					if (random.nextFloat() < 0.5f) {
						level().addParticle(darkspots, px, getY() + 0.02, pz, 0, 0.005, 0);
					}
				}
			}

			if (random.nextFloat() < 0.5f) {
				double theta = random.nextDouble() * 2.0 * Math.PI;
				double phi = random.nextDouble() * Math.PI;
				double r = currentRadius * random.nextDouble() * 0.85;
				double px = sphereCenter.x + r * Math.sin(phi) * Math.cos(theta);
				double py = sphereCenter.y + r * Math.cos(phi);
				double pz = sphereCenter.z + r * Math.sin(phi) * Math.sin(theta);
				level().addParticle(ParticleTypes.DRAGON_BREATH, px, py, pz, 0, 0.005, 0);
			}
		} else {
			// A null owner still lets darkness and slowness apply, but it blocks all damage below.
			LivingEntity owner = resolveOwner();
			AABB searchBox = new AABB(
					sphereCenter.x - currentRadius,
					sphereCenter.y - currentRadius,
					sphereCenter.z - currentRadius,
					sphereCenter.x + currentRadius,
					sphereCenter.y + currentRadius,
					sphereCenter.z + currentRadius
			);

			// The box narrows the query, and the distance test keeps entities whose feet lie
			// within the radius plus 0.5.
			List<LivingEntity> insideEntities = level().getEntitiesOfClass(LivingEntity.class, searchBox,
					candidate -> candidate.isAlive() && candidate.position().distanceTo(sphereCenter) <= currentRadius + 0.5);
			for (LivingEntity entity : insideEntities) {
				// The 45-tick effects are renewed each tick while inside, so they linger for about
				// two seconds after an entity leaves; the owner is affected too, since only damage
				// excludes it.
				entity.addEffect(new MobEffectInstance(MobEffects.DARKNESS, 45, 0, true, false, false));
				if (entity instanceof Monster) {
					entity.addEffect(new MobEffectInstance(MobEffects.MOVEMENT_SLOWDOWN, 45, 0, true, false, false));
				}
				// Skips the first 12 ticks while the sphere is still growing, and skips the owner
				// and anyone the friendly-fire check protects.
				if (owner != null && this.tickCount >= 12 && this.tickCount % DAMAGE_INTERVAL_TICKS == 0 && entity != owner && !DamageSources.isFriendlyFireBetween(owner, entity)) {
					DamageSources.applyDamage(entity, getDamage(), LanrariaModSpells.ENDER_EMBER.get().getDamageSource(this, owner));
				}
			}
		}

		// This runs after the damage pass, so a hit that falls on the final tick still lands
		// before removal.
		if (this.tickCount >= getDuration()) {
			if (level().isClientSide) {
				ParticleOptions darkmatter = getChaosParticle("darkmatter", ParticleTypes.SQUID_INK);
				for (int i = 0; i < 35; i++) {
					double theta = random.nextDouble() * 2.0 * Math.PI;
					double phi = random.nextDouble() * Math.PI;
					double r = currentRadius * random.nextDouble();
					double px = sphereCenter.x + r * Math.sin(phi) * Math.cos(theta);
					double py = sphereCenter.y + r * Math.cos(phi);
					double pz = sphereCenter.z + r * Math.sin(phi) * Math.sin(theta);
					level().addParticle(darkmatter, px, py, pz,
							(random.nextDouble() - 0.5) * 0.05,
							(random.nextDouble() - 0.5) * 0.05,
							(random.nextDouble() - 0.5) * 0.05);
				}
			}
			level().playSound(null, getX(), getY(), getZ(), getChaosSound("vortex_death1"), SoundSource.AMBIENT, 0.8f, 1.2f);
			discard();
		}
	}

	@Override
	public boolean shouldRender(double x, double y, double z) {
		return true;
	}

	@Override
	public AABB getBoundingBoxForCulling() {
		float r = getCurrentRadius(0f);
		return new AABB(
				getX() - r, getY() - r, getZ() - r,
				getX() + r, getY() + r, getZ() + r);
	}

	@Override
	public boolean shouldBeSaved() {
		return true;
	}

	@Override
	protected void defineSynchedData(SynchedEntityData.Builder builder) {
		// Defaults apply when the entity is built from the type-only constructor, for example when
		// the spawn packet or loaded data supplies the real values.
		builder.define(DATA_RADIUS, 4.8f);
		builder.define(DATA_DURATION, 300);
		builder.define(DATA_DAMAGE, 1.0f);
	}

	@Override
	protected void readAdditionalSaveData(CompoundTag compound) {
		if (compound.contains("Radius")) {
			setRadius(compound.getFloat("Radius"));
		}
		if (compound.contains("Duration")) {
			setDuration(compound.getInt("Duration"));
		}
		if (compound.contains("Damage")) {
			setDamage(compound.getFloat("Damage"));
		}
		if (compound.hasUUID("Owner")) {
			this.ownerUUID = compound.getUUID("Owner");
		}
		// Restores age so the fade timing continues after loading; getInt returns 0 when the Age
		// key is absent, which restarts the animation.
		this.tickCount = compound.getInt("Age");
	}

	@Override
	protected void addAdditionalSaveData(CompoundTag compound) {
		compound.putFloat("Radius", getRadius());
		compound.putInt("Duration", getDuration());
		compound.putFloat("Damage", getDamage());
		compound.putInt("Age", this.tickCount);
		if (ownerUUID != null) {
			compound.putUUID("Owner", this.ownerUUID);
		}
	}

	@Override
	public void writeSpawnData(RegistryFriendlyByteBuf buffer) {
		buffer.writeFloat(getRadius());
		buffer.writeInt(getDuration());
		buffer.writeFloat(getDamage());
	}

	@Override
	public void readSpawnData(RegistryFriendlyByteBuf additionalData) {
		setRadius(additionalData.readFloat());
		setDuration(additionalData.readInt());
		setDamage(additionalData.readFloat());
	}

	@Override
	public EntityDimensions getDimensions(Pose pose) {
		float r = getRadius();
		return EntityDimensions.scalable(r * 2f, r * 2f);
	}

	/**
	 * Returns null on clients, when the owner is unloaded or missing, or when the UUID belongs to
	 * an entity that is not living.
	 */
	private LivingEntity resolveOwner() {
		if (ownerUUID != null && level() instanceof ServerLevel serverLevel) {
			Entity owner = serverLevel.getEntity(ownerUUID);
			return owner instanceof LivingEntity livingOwner ? livingOwner : null;
		}
		return null;
	}
}
