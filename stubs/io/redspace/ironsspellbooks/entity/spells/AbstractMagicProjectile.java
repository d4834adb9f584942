// Stand-in for Iron's Spells 'n Spellbooks: only the members this mod calls.
package io.redspace.ironsspellbooks.entity.spells;

import io.redspace.ironsspellbooks.api.util.Utils;

import java.util.Optional;

import net.minecraft.core.Holder;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.projectile.Projectile;
import net.minecraft.world.level.Level;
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
        // The first entity (other than its owner) or block between here and where this tick's motion leads.
        Entity owner = this.getOwner();
        HitResult hit = Utils.raycastForEntity(this.level(), this, this.position(), this.position().add(this.getDeltaMovement()),
                true, this.getBbWidth() * 0.5f, entity -> entity != owner && canHitEntity(entity));
        if (hit.getType() != HitResult.Type.MISS) {
            onHit(hit);
            if (this.isRemoved()) {
                return;
            }
        }
        this.setPos(this.position().add(this.getDeltaMovement()));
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
