package net.lanraria.entity;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;
import net.lanraria.init.LanrariaModEntities;

/**
 * The visible shell of a Spirit Barrier. The server keeps it on the caster until the barrier's
 * duration runs out or the caster dies.
 */
public class SpiritBarrierVisualEntity extends Entity {
	// Server-side only; the type is noSave, so none of this is written to disk.
	private LivingEntity caster;
	private int durationTicks;

	public SpiritBarrierVisualEntity(EntityType<? extends SpiritBarrierVisualEntity> entityType, Level level) {
		super(entityType, level);
		this.noPhysics = true;
		this.setNoGravity(true);
	}

	public SpiritBarrierVisualEntity(Level level, LivingEntity caster, int durationTicks) {
		this(LanrariaModEntities.SPIRIT_BARRIER_VISUAL.get(), level);
		this.caster = caster;
		this.durationTicks = durationTicks;
		// The barrier starts at the caster's position.
		this.setPos(caster.position());
	}

	@Override
	public void tick() {
		super.tick();
		// Only the server moves or removes the barrier; clients follow through normal sync.
		if (this.level().isClientSide) {
			return;
		}
		// The barrier is removed when the caster is missing or dead, or after durationTicks. Built
		// from the type alone, it has no caster and goes on its first server tick.
		if (this.caster == null || !this.caster.isAlive() || this.tickCount >= this.durationTicks) {
			this.discard();
			return;
		}
		// It follows the caster's position every server tick.
		this.setPos(this.caster.getX(), this.caster.getY(), this.caster.getZ());
	}

	@Override
	protected void defineSynchedData(SynchedEntityData.Builder builder) {
	}

	@Override
	protected void readAdditionalSaveData(CompoundTag tag) {
	}

	@Override
	protected void addAdditionalSaveData(CompoundTag tag) {
	}
}
