// Stand-in for Iron's Spells 'n Spellbooks: only the members this mod calls.
package io.redspace.ironsspellbooks.entity.spells;

import java.util.Optional;

import net.minecraft.core.Holder;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.projectile.Projectile;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;

/**
 * A spell projectile: it flies straight at its speed, hits the first entity (other than its
 * owner) or block on its way each tick, and expires after EXPIRE_TIME ticks.
 */
public abstract class AbstractMagicProjectile extends Projectile {
    protected static final int EXPIRE_TIME = 15 * 20;

    protected float damage;

    public AbstractMagicProjectile(EntityType<? extends AbstractMagicProjectile> entityType, Level level) {
        super(entityType, level);
    }

    public abstract void trailParticles();

    public abstract void impactParticles(double x, double y, double z);

    public abstract float getSpeed();

    public abstract Optional<Holder<SoundEvent>> getImpactSound();

    public float getDamage() {
        return damage;
    }

    public void setDamage(float damage) {
        this.damage = damage;
    }

    /** Sends it along the direction at its speed. */
    public void shoot(Vec3 direction) {
        this.setDeltaMovement(direction.normalize().scale(getSpeed()));
    }

    @Override
    protected void defineSynchedData(SynchedEntityData.Builder builder) {
    }

    @Override
    public void tick() {
        super.tick();
        if (this.tickCount > EXPIRE_TIME) {
            this.discard();
            return;
        }
        if (this.level().isClientSide) {
            trailParticles();
        }
        HitResult hit = findHit();
        if (hit != null) {
            onHit(hit);
            if (this.isRemoved()) {
                return;
            }
        }
        this.setPos(this.position().add(this.getDeltaMovement()));
    }

    /** The first block or entity between here and where this tick's motion leads, or null. */
    private HitResult findHit() {
        Vec3 start = this.position();
        Vec3 end = start.add(this.getDeltaMovement());
        HitResult result = null;
        HitResult blockHit = this.level().clip(new ClipContext(start, end, ClipContext.Block.COLLIDER, ClipContext.Fluid.NONE, this));
        if (blockHit.getType() != HitResult.Type.MISS) {
            end = blockHit.getLocation();
            result = blockHit;
        }
        Entity owner = this.getOwner();
        AABB searchArea = this.getBoundingBox().expandTowards(end.subtract(start)).inflate(1.0);
        double closest = Double.MAX_VALUE;
        for (Entity candidate : this.level().getEntities(this, searchArea,
                entity -> entity != owner && !entity.isSpectator() && canHitEntity(entity))) {
            Optional<Vec3> point = candidate.getBoundingBox().inflate(this.getBbWidth() * 0.5).clip(start, end);
            if (point.isPresent() && start.distanceToSqr(point.get()) < closest) {
                closest = start.distanceToSqr(point.get());
                result = new EntityHitResult(candidate, point.get());
            }
        }
        return result;
    }

    @Override
    protected void onHit(HitResult result) {
        super.onHit(result);
        Vec3 pos = result.getLocation();
        impactParticles(pos.x, pos.y, pos.z);
        getImpactSound().ifPresent(sound ->
                this.level().playSound(null, pos.x, pos.y, pos.z, sound, SoundSource.NEUTRAL, 2.0f, 1.0f));
    }

    @Override
    protected void addAdditionalSaveData(CompoundTag tag) {
        super.addAdditionalSaveData(tag);
        tag.putFloat("Damage", this.damage);
    }

    @Override
    protected void readAdditionalSaveData(CompoundTag tag) {
        super.readAdditionalSaveData(tag);
        this.damage = tag.getFloat("Damage");
    }
}
