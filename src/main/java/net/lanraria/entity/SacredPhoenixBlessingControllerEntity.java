package net.lanraria.entity;

import io.redspace.ironsspellbooks.damage.DamageSources;

import java.util.List;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;
import net.lanraria.init.LanrariaModEntities;
import net.lanraria.init.LanrariaModMobEffects;
import net.lanraria.init.LanrariaModSpells;

/**
 * Holds a Sacred Phoenix Blessing link between a caster and an ally. The caster rides it while it
 * lasts; every PULSE_INTERVAL_TICKS it burns the enemies within the radius around it. When the link
 * ends the caster is set down and exhausted for the stun time.
 */
public class SacredPhoenixBlessingControllerEntity extends Entity {
	/**
	 * The first pulse at tick 12, then one every 24, the same timing as the renderer's pillar.
	 */
	private static final int FIRST_PULSE_TICK = 12;
	private static final int PULSE_INTERVAL_TICKS = 24;
	/**
	 * The radius is synced so the client sees the same value as the server. Until the constructor
	 * sets it, it is 4.0.
	 */
	private static final EntityDataAccessor<Float> DATA_RADIUS = SynchedEntityData.defineId(SacredPhoenixBlessingControllerEntity.class, EntityDataSerializers.FLOAT);

	// Server-side link state; the link is never saved, so none of it is written to disk.
	private LivingEntity caster;
	private LivingEntity target;
	private int durationTicks;
	private int stunTicks;
	private float pulseDamage;

	public SacredPhoenixBlessingControllerEntity(EntityType<? extends SacredPhoenixBlessingControllerEntity> entityType, Level level) {
		super(entityType, level);
		this.noPhysics = true;
		this.setNoGravity(true);
	}

	public SacredPhoenixBlessingControllerEntity(ServerLevel level, LivingEntity caster, LivingEntity target, int spellLevel,
			int durationTicks, int stunTicks, float pulseDamage, float radius) {
		this(LanrariaModEntities.SACRED_PHOENIX_BLESSING_CONTROLLER.get(), level);
		this.caster = caster;
		this.target = target;
		this.durationTicks = durationTicks;
		this.stunTicks = stunTicks;
		this.pulseDamage = pulseDamage;
		this.entityData.set(DATA_RADIUS, radius);
		// The controller starts at the caster's position.
		this.setPos(caster.position());
	}

	/**
	 * True while a live controller linked to this caster exists in the level.
	 */
	public static boolean hasActiveLink(ServerLevel level, LivingEntity caster) {
		// This scans every controller of this type and compares casters by identity. A controller
		// without a caster never matches.
		return !level.getEntities(LanrariaModEntities.SACRED_PHOENIX_BLESSING_CONTROLLER.get(),
				controller -> controller.isAlive() && controller.caster == caster).isEmpty();
	}

	public float getRadius() {
		return this.entityData.get(DATA_RADIUS);
	}

	@Override
	public void tick() {
		super.tick();
		if (this.level().isClientSide) {
			return;
		}

		// The link ends when either side is missing or dead, or once durationTicks is reached. A
		// controller built from the type alone has no caster and ends on its first server tick.
		if (this.caster == null || this.target == null || !this.caster.isAlive() || !this.target.isAlive()
				|| this.tickCount >= this.durationTicks) {
			this.endLink();
			return;
		}

		// Pulses fall on ticks 12, 36, 60 and so on. With durationTicks 60 only ticks 12 and 36
		// fire, because at tick 60 the link ends first.
		if (this.tickCount >= FIRST_PULSE_TICK && (this.tickCount - FIRST_PULSE_TICK) % PULSE_INTERVAL_TICKS == 0) {
			this.pulse();
		}
	}

	private void pulse() {
		float radius = this.getRadius();
		// The caster, the linked ally and anyone friendly fire spares are left unharmed.
		List<LivingEntity> victims = this.level().getEntitiesOfClass(LivingEntity.class, this.getBoundingBox().inflate(radius),
				entity -> entity.isAlive() && entity != this.caster && entity != this.target
						&& entity.distanceToSqr(this) <= radius * radius
						&& !DamageSources.isFriendlyFireBetween(this.caster, entity));
		for (LivingEntity victim : victims) {
			DamageSources.applyDamage(victim, this.pulseDamage, LanrariaModSpells.SACRED_PHOENIX_BLESSING.get().getDamageSource(this, this.caster));
		}
	}

	private void endLink() {
		// Passengers are dropped first, so the caster is off before the exhaustion starts.
		this.ejectPassengers();
		// The channel leaves a living caster stunned; the stun shortens with spell level.
		if (this.caster != null && this.caster.isAlive()) {
			// A dead caster just loses the link and gets no effect.
			this.caster.addEffect(new MobEffectInstance(LanrariaModMobEffects.SACRED_PHOENIX_EXHAUSTION, this.stunTicks, 0));
		}
		this.discard();
	}

	@Override
	protected void defineSynchedData(SynchedEntityData.Builder builder) {
		// The default radius is 4.0 until the constructor overwrites it.
		builder.define(DATA_RADIUS, 4.0F);
	}

	@Override
	protected void readAdditionalSaveData(CompoundTag tag) {
	}

	@Override
	protected void addAdditionalSaveData(CompoundTag tag) {
	}

	@Override
	public boolean shouldBeSaved() {
		// The caster and ally are live references, so a reloaded link would have neither.
		return false;
	}
}
