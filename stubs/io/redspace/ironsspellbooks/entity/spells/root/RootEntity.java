// Stand-in for Iron's Spells 'n Spellbooks: only the members this mod calls.
package io.redspace.ironsspellbooks.entity.spells.root;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityDimensions;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;
import software.bernie.geckolib.animatable.GeoEntity;
import software.bernie.geckolib.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.animation.AnimatableManager;
import software.bernie.geckolib.util.GeckoLibUtil;

/**
 * Roots that hold the entity riding them where they stand. They cannot be hurt or aimed at, and
 * they let go (removeRoot) once their duration is over or their passenger is gone.
 */
public class RootEntity extends LivingEntity implements GeoEntity {
    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);
    private int duration = 100;

    public RootEntity(EntityType<? extends RootEntity> entityType, Level level) {
        super(entityType, level);
        this.setNoGravity(true);
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void setTarget(LivingEntity target) {
    }

    /**
     * Ignored in this stub, unlike the real roots, which remember who cast them.
     */
    public void setOwner(LivingEntity owner) {
    }

    @Override
    public void tick() {
        super.tick();
        Entity passenger = this.getFirstPassenger();
        if (this.level().isClientSide) {
            if (this.tickCount == 1 && passenger instanceof LivingEntity living) {
                clientDiggingParticles(living);
            }
        } else if (this.tickCount > this.duration || (this.tickCount > 1 && passenger == null)) {
            removeRoot();
        }
    }

    /** The burst of soil as the roots grab their passenger; none is drawn here. */
    protected void clientDiggingParticles(LivingEntity livingEntity) {
    }

    /** Lets the passenger go and disappears. */
    public void removeRoot() {
        this.ejectPassengers();
        this.discard();
    }

    /** The passenger stands where the roots are, not on top of them. */
    @Override
    protected Vec3 getPassengerAttachmentPoint(Entity passenger, EntityDimensions dimensions, float partialTick) {
        return Vec3.ZERO;
    }

    @Override
    public boolean hurt(DamageSource source, float amount) {
        return false;
    }

    @Override
    public boolean isPickable() {
        return false;
    }

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return cache;
    }

    @Override
    public void addAdditionalSaveData(CompoundTag tag) {
        super.addAdditionalSaveData(tag);
        tag.putInt("Age", this.tickCount);
        tag.putInt("Duration", this.duration);
    }

    @Override
    public void readAdditionalSaveData(CompoundTag tag) {
        super.readAdditionalSaveData(tag);
        this.tickCount = tag.getInt("Age");
        this.duration = tag.getInt("Duration");
    }
}
