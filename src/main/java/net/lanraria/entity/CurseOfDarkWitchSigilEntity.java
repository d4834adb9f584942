/*
 * Places a marker entity, with no physics or gravity, on a living target and moves it to the
 * target's position every tick while the curse lasts. The target is held only as a synced entity
 * id, so server and client both look it up through getTarget. The sigil removes itself once that
 * lookup fails or the target dies; on the server it also goes once the curse effect is gone.
 * Nothing is saved, so a sigil never outlives a world reload.
 */
package net.lanraria.entity;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;
import net.lanraria.init.LanrariaModEntities;
import net.lanraria.init.LanrariaModMobEffects;

public class CurseOfDarkWitchSigilEntity extends Entity {
	/**
	 * Holds the target's entity id rather than a reference, so the client can find the same
	 * entity; 0 means no target, and getTarget treats any id of 0 or less as none.
	 */
	private static final EntityDataAccessor<Integer> TARGET_ID = SynchedEntityData.defineId(CurseOfDarkWitchSigilEntity.class, EntityDataSerializers.INT);

	public CurseOfDarkWitchSigilEntity(EntityType<? extends CurseOfDarkWitchSigilEntity> entityType, Level level) {
		super(entityType, level);
		this.noPhysics = true;
		this.setNoGravity(true);
	}

	public CurseOfDarkWitchSigilEntity(Level level, LivingEntity target) {
		this(LanrariaModEntities.CURSE_OF_DARK_WITCH_SIGIL.get(), level);
		this.setTarget(target);
		// Placed on the target at once so the sigil does not appear at the origin before its first
		// tick.
		this.setPos(target.position());
	}

	@Override
	protected void defineSynchedData(SynchedEntityData.Builder builder) {
		builder.define(TARGET_ID, 0);
	}

	public void setTarget(LivingEntity target) {
		this.entityData.set(TARGET_ID, target != null ? target.getId() : 0);
	}

	public LivingEntity getTarget() {
		int id = this.entityData.get(TARGET_ID);
		if (id <= 0) return null;
		Entity target = this.level().getEntity(id);
		return target instanceof LivingEntity living ? living : null;
	}

	public float getRadius() {
		LivingEntity target = this.getTarget();
		if (target != null) {
			// Scales with the target's width with a floor of 1.3: width 0.6 gives 1.14, raised to
			// 1.3; width 1.4 gives 2.66.
			return Math.max(1.3F, target.getBbWidth() * 1.9F);
		}
		return 1.5F;
	}

	@Override
	public void tick() {
		super.tick();

		// The server removes the sigil once the curse effect is gone; the client only follows the target
		LivingEntity target = this.getTarget();
		if (target == null || !target.isAlive() || (!this.level().isClientSide && !target.hasEffect(LanrariaModMobEffects.CURSE_OF_DARK_WITCH))) {
			this.discard();
			return;
		}

		this.setPos(target.getX(), target.getY(), target.getZ());
	}

	@Override
	protected void readAdditionalSaveData(CompoundTag tag) {
	}

	@Override
	protected void addAdditionalSaveData(CompoundTag tag) {
	}

	@Override
	public boolean shouldBeSaved() {
		// Kept out of the world save, which is why both save-data hooks are left empty.
		return false;
	}
}
