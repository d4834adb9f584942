// Stand-in for Iron's Spells 'n Spellbooks: only the members this mod calls.
package io.redspace.ironsspellbooks.entity.spells;

import java.util.List;
import java.util.Optional;

import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.world.entity.EntityDimensions;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Pose;
import net.minecraft.world.entity.projectile.Projectile;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

/**
 * A lingering spell area. Every reapplication delay (from its first tick) it calls applyEffect on
 * each living entity inside its box (grown by getInflation); a circular area also requires the
 * entity within the radius horizontally. It disappears after its duration.
 */
public abstract class AoeEntity extends Projectile {
    private static final EntityDataAccessor<Float> DATA_RADIUS = SynchedEntityData.defineId(AoeEntity.class, EntityDataSerializers.FLOAT);
    private static final EntityDataAccessor<Boolean> DATA_CIRCULAR = SynchedEntityData.defineId(AoeEntity.class, EntityDataSerializers.BOOLEAN);

    protected int duration = 600;
    protected int reapplicationDelay = 10;

    public AoeEntity(EntityType<? extends Projectile> entityType, Level level) {
        super(entityType, level);
        this.noPhysics = true;
    }

    @Override
    protected void defineSynchedData(SynchedEntityData.Builder builder) {
        builder.define(DATA_RADIUS, 2.0f);
        builder.define(DATA_CIRCULAR, false);
    }

    public abstract void applyEffect(LivingEntity target);

    public abstract Optional<ParticleOptions> getParticle();

    public float getRadius() {
        return this.entityData.get(DATA_RADIUS);
    }

    public void setRadius(float radius) {
        this.entityData.set(DATA_RADIUS, Math.max(0.0f, radius));
        this.refreshDimensions();
    }

    public boolean isCircular() {
        return this.entityData.get(DATA_CIRCULAR);
    }

    public void setCircular() {
        this.entityData.set(DATA_CIRCULAR, true);
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    @Override
    public void tick() {
        super.tick();
        if (this.tickCount > this.duration) {
            this.discard();
            return;
        }
        if (this.level().isClientSide) {
            ambientParticles();
        } else if (this.tickCount % this.reapplicationDelay == 1) {
            checkHits();
        }
    }

    protected void checkHits() {
        Vec3 inflation = getInflation();
        List<LivingEntity> targets = this.level().getEntitiesOfClass(LivingEntity.class,
                this.getBoundingBox().inflate(inflation.x, inflation.y, inflation.z));
        float radiusSqr = getRadius() * getRadius();
        for (LivingEntity target : targets) {
            if (!target.isAlive() || target.isSpectator() || !canHitTargetForGroundContext(target)) {
                continue;
            }
            if (isCircular()) {
                double dx = target.getX() - this.getX();
                double dz = target.getZ() - this.getZ();
                if (dx * dx + dz * dz > radiusSqr) {
                    continue;
                }
            }
            applyEffect(target);
        }
    }

    /** A ground area only reaches entities standing about level with it. */
    protected boolean canHitTargetForGroundContext(LivingEntity target) {
        return Math.abs(target.getY() - this.getY()) <= 1.5;
    }

    protected Vec3 getInflation() {
        return Vec3.ZERO;
    }

    /** Client particles; none are drawn here. */
    public void ambientParticles() {
    }

    /**
     * In this stub, nothing reads this, particleYOffset, getParticleSpeedModifier or getParticle,
     * since ambientParticles draws nothing; in the library, ambientParticles uses them to size,
     * place and speed its particles.
     */
    public float getParticleCount() {
        return getRadius();
    }

    protected float particleYOffset() {
        return 0.0f;
    }

    protected float getParticleSpeedModifier() {
        return 1.0f;
    }

    @Override
    public EntityDimensions getDimensions(Pose pose) {
        return EntityDimensions.scalable(getRadius() * 2.0f, 0.8f);
    }

    @Override
    protected void addAdditionalSaveData(CompoundTag tag) {
        super.addAdditionalSaveData(tag);
        tag.putInt("Age", this.tickCount);
        tag.putInt("Duration", this.duration);
        tag.putInt("ReapplicationDelay", this.reapplicationDelay);
        tag.putFloat("Radius", getRadius());
        tag.putBoolean("Circular", isCircular());
    }

    @Override
    protected void readAdditionalSaveData(CompoundTag tag) {
        super.readAdditionalSaveData(tag);
        this.tickCount = tag.getInt("Age");
        this.duration = tag.getInt("Duration");
        this.reapplicationDelay = Math.max(1, tag.getInt("ReapplicationDelay"));
        setRadius(tag.getFloat("Radius"));
        this.entityData.set(DATA_CIRCULAR, tag.getBoolean("Circular"));
    }
}
