package net.lanraria.entity;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;
import net.neoforged.neoforge.entity.IEntityWithComplexSpawn;
import net.lanraria.init.LanrariaModEntities;

/**
 * The drawn beam of a Plasma Laser cast. It deals no damage; the spell already did. It sits at the
 * beam start facing the end and is gone after LIFETIME_TICKS, the renderer's fade cycle.
 */
public class PlasmaLaserVisualEntity extends Entity implements IEntityWithComplexSpawn {
	/**
	 * 18 ticks is 0.9 seconds.
	 */
	private static final int LIFETIME_TICKS = 18;

	/**
	 * Beam length in blocks, read by PlasmaLaserRenderer. It reaches the client with the spawn data.
	 */
	public float distance;

	public PlasmaLaserVisualEntity(EntityType<? extends PlasmaLaserVisualEntity> entityType, Level level) {
		super(entityType, level);
		// With no physics or gravity it stays exactly where it was placed at the start of the
		// beam.
		this.noPhysics = true;
		this.setNoGravity(true);
	}

	public PlasmaLaserVisualEntity(Level level, Vec3 start, Vec3 end, LivingEntity owner) {
		this(LanrariaModEntities.PLASMA_LASER.get(), level);
		Vec3 direction = end.subtract(start);
		// This is the full 3D length. For example, start (0,0,0) and end (3,4,0) give 5.
		this.distance = (float) direction.length();
		// The renderer draws from half the box height above the entity, so the entity sits that
		// much below the start point.
		this.setPos(start.x, start.y - this.getBbHeight() * 0.5, start.z);
		// For example, a direction of (1,0,0) gives yaw atan2(0,1) - 90 = -90 and pitch 0.
		double horizontal = Math.sqrt(direction.x * direction.x + direction.z * direction.z);
		// Same yaw/pitch convention as a look vector: yaw 0 faces +Z, negative pitch looks up.
		this.setYRot((float) Math.toDegrees(Math.atan2(direction.z, direction.x)) - 90.0F);
		// For example, a direction of (0,1,1) has a horizontal length of 1 and a pitch of -45, so
		// it looks up.
		this.setXRot((float) -Math.toDegrees(Math.atan2(direction.y, horizontal)));
	}

	@Override
	public void tick() {
		super.tick();
		// Each side counts its own ticks and removes the entity by itself.
		if (this.tickCount >= LIFETIME_TICKS) {
			this.discard();
		}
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

	@Override
	public boolean shouldBeSaved() {
		// Lives under a second, so it is never written to disk.
		return false;
	}

	@Override
	public void writeSpawnData(RegistryFriendlyByteBuf buffer) {
		// This must write exactly what readSpawnData reads, in the same order.
		buffer.writeFloat(this.distance);
	}

	@Override
	public void readSpawnData(RegistryFriendlyByteBuf additionalData) {
		this.distance = additionalData.readFloat();
	}
}
