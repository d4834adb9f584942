// Stand-in for Minecraft: only the members this mod calls.
package net.minecraft.world.entity;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.control.LookControl;
import net.minecraft.world.entity.ai.control.MoveControl;
import net.minecraft.world.entity.ai.goal.GoalSelector;
import net.minecraft.world.entity.ai.navigation.GroundPathNavigation;
import net.minecraft.world.entity.ai.navigation.PathNavigation;
import net.minecraft.world.entity.ai.sensing.Sensing;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.living.MobDespawnEvent;

import org.jetbrains.annotations.Nullable;

/** A living entity with goals (registered in registerGoals), a target, navigation and look/move controls. */
public abstract class Mob extends LivingEntity {
    public final GoalSelector goalSelector = new GoalSelector();
    public final GoalSelector targetSelector = new GoalSelector();
    protected LookControl lookControl;
    protected MoveControl moveControl;
    protected PathNavigation navigation;
    private final Sensing sensing;
    @Nullable
    private LivingEntity target;
    private boolean persistenceRequired;
    protected int xpReward;

    protected Mob(EntityType<? extends Mob> type, Level level) {
        super(type, level);
        this.lookControl = new LookControl(this);
        this.moveControl = new MoveControl(this);
        this.navigation = createNavigation(level);
        this.sensing = new Sensing(this);
        if (level != null && !level.isClientSide) {
            registerGoals();
        }
    }

    protected void registerGoals() {
    }

    public static AttributeSupplier.Builder createMobAttributes() {
        return LivingEntity.createLivingAttributes().add(Attributes.FOLLOW_RANGE, 16.0).add(Attributes.ATTACK_KNOCKBACK);
    }

    protected PathNavigation createNavigation(Level level) {
        return new GroundPathNavigation(this, level);
    }

    public PathNavigation getNavigation() {
        return navigation;
    }

    public LookControl getLookControl() {
        return lookControl;
    }

    public MoveControl getMoveControl() {
        return moveControl;
    }

    public Sensing getSensing() {
        return sensing;
    }

    @Nullable
    public LivingEntity getTarget() {
        return target;
    }

    public void setTarget(@Nullable LivingEntity target) {
        this.target = target;
    }

    /** Only the attack animation would show it. */
    public void setAggressive(boolean aggressive) {
    }

    public int getMaxHeadXRot() {
        return 40;
    }

    /** Target goals and goals run on every other tick (those needing every tick run always), then movement. */
    @Override
    protected void serverAiStep() {
        // Minecraft also calls the customServerAiStep hook and ticks a jump control in this step;
        // this stub does neither.
        sensing.tick();
        if ((tickCount + getId()) % 2 != 0 && tickCount > 1) {
            targetSelector.tickRunningGoals(false);
            goalSelector.tickRunningGoals(false);
        } else {
            targetSelector.tick();
            goalSelector.tick();
        }
        navigation.tick();
        moveControl.tick();
        lookControl.tick();
    }

    @Override
    public void tick() {
        if (!level().isClientSide && !isRemoved()) {
            // Minecraft's server level calls checkDespawn before it ticks each entity, rather than
            // Mob.tick calling it.
            checkDespawn();
        }
        if (!isRemoved()) {
            super.tick();
        }
    }

    /** Melee: hurts the target by the ATTACK_DAMAGE attribute. */
    public boolean doHurtTarget(Entity target) {
        // Minecraft also applies ATTACK_KNOCKBACK knockback, enchantment effects and
        // setLastHurtMob on a hit; this stub only deals the damage.
        return target.hurt(damageSources().mobAttack(this), (float) getAttributeValue(Attributes.ATTACK_DAMAGE));
    }

    @Override
    public int getExperienceReward(ServerLevel level, @Nullable Entity killer) {
        return xpReward;
    }

    public void setPersistenceRequired() {
        persistenceRequired = true;
    }

    public boolean removeWhenFarAway(double distanceToClosestPlayer) {
        return true;
    }

    /**
     * Posts MobDespawnEvent; by default a mob that is not persistent despawns when no player is within 128
     * blocks.
     */
    @Override
    public void checkDespawn() {
        if (!(level() instanceof ServerLevel serverLevel)) {
            return;
        }
        MobDespawnEvent.Result result = NeoForge.EVENT_BUS.post(new MobDespawnEvent(this, serverLevel)).getResult();
        if (result == MobDespawnEvent.Result.DENY) {
            return;
        }
        if (result == MobDespawnEvent.Result.ALLOW) {
            discard();
            return;
        }
        if (persistenceRequired || isPassenger()) {
            return;
        }
        Player nearest = null;
        double best = Double.MAX_VALUE;
        for (Player player : serverLevel.players()) {
            double distance = player.distanceToSqr(this);
            if (distance < best) {
                best = distance;
                nearest = player;
            }
        }
        // Minecraft takes this distance from the mob's category, also despawns idle mobs at random
        // closer in, and removes monsters on peaceful difficulty; this stub has only the fixed far
        // check.
        if (nearest != null && best > 128.0 * 128.0 && removeWhenFarAway(best)) {
            discard();
        }
    }

    @Override
    protected void addAdditionalSaveData(CompoundTag tag) {
        super.addAdditionalSaveData(tag);
        // Minecraft also saves equipment, drop chances, leash and loot pickup data here.
        tag.putBoolean("PersistenceRequired", persistenceRequired);
    }

    @Override
    protected void readAdditionalSaveData(CompoundTag tag) {
        super.readAdditionalSaveData(tag);
        persistenceRequired = tag.getBoolean("PersistenceRequired");
    }
}
