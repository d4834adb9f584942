/*
 * Defines a tamable owl that flies using flying move control and flying navigation, fights through
 * the blood-spell goal and exposes GeckoLib animations. HurtByTargetGoal is its only target goal,
 * so it gets a target only from something that hurt it. Its attack animations sit on a controller
 * that plays nothing by itself; they appear only when "attack" or "air_attack" is triggered by
 * name on "action_controller", so those names must match the ones registered here. The owl accepts
 * no item as food and produces no offspring.
 */
package net.lanraria.entity;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.AgeableMob;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.TamableAnimal;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.control.FlyingMoveControl;
import net.minecraft.world.entity.ai.goal.FloatGoal;
import net.minecraft.world.entity.ai.goal.LookAtPlayerGoal;
import net.minecraft.world.entity.ai.goal.WaterAvoidingRandomFlyingGoal;
import net.minecraft.world.entity.ai.goal.target.HurtByTargetGoal;
import net.minecraft.world.entity.ai.navigation.FlyingPathNavigation;
import net.minecraft.world.entity.ai.navigation.PathNavigation;
import net.minecraft.world.entity.animal.FlyingAnimal;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.lanraria.entity.ai.HornedOwlBloodSpellAttackGoal;

import software.bernie.geckolib.animatable.GeoEntity;
import software.bernie.geckolib.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.animation.AnimatableManager;
import software.bernie.geckolib.animation.AnimationController;
import software.bernie.geckolib.animation.PlayState;
import software.bernie.geckolib.animation.RawAnimation;
import software.bernie.geckolib.util.GeckoLibUtil;

/**
 * A tamable flying owl that fights by casting blood spells (HornedOwlBloodSpellAttackGoal). Its
 * cast animations run on the "action_controller" as the triggerable anims "attack" (on the
 * ground) and "air_attack".
 */
public class HornedOwlEntity extends TamableAnimal implements FlyingAnimal, GeoEntity {
	private static final RawAnimation ATTACK_ANIM = RawAnimation.begin().thenPlay("attack");
	private static final RawAnimation AIR_ATTACK_ANIM = RawAnimation.begin().thenPlay("air_attack");

	/**
	 * Per-instance GeckoLib animation state, handed back by getAnimatableInstanceCache.
	 */
	private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);

	public HornedOwlEntity(EntityType<? extends HornedOwlEntity> entityType, Level level) {
		super(entityType, level);
		// Replaces the ground move control. The owl can turn at most 10 degrees per tick, and
		// false means it does not hold itself in the air when it has nowhere to move.
		this.moveControl = new FlyingMoveControl(this, 10, false);
	}

	public static AttributeSupplier.Builder createAttributes() {
		// It has 16 health, 0.25 ground speed and 0.6 flying speed. The 32-block follow range sets
		// how far it tracks a target.
		return Mob.createMobAttributes()
				.add(Attributes.MAX_HEALTH, 16.0D)
				.add(Attributes.MOVEMENT_SPEED, 0.25D)
				.add(Attributes.FLYING_SPEED, 0.6D)
				.add(Attributes.FOLLOW_RANGE, 32.0D);
	}

	@Override
	protected void registerGoals() {
		this.goalSelector.addGoal(0, new FloatGoal(this));
		// At priority 2 the spell attack comes before the wandering flight at 4, so combat
		// interrupts idle flying.
		this.goalSelector.addGoal(2, new HornedOwlBloodSpellAttackGoal(this));
		this.goalSelector.addGoal(4, new WaterAvoidingRandomFlyingGoal(this, 1.0D));
		this.goalSelector.addGoal(5, new LookAtPlayerGoal(this, Player.class, 8.0F));
		this.targetSelector.addGoal(1, new HurtByTargetGoal(this));
	}

	@Override
	protected PathNavigation createNavigation(Level level) {
		// Matches the flying move control, so paths are planned through the air rather than along
		// the ground.
		return new FlyingPathNavigation(this, level);
	}

	@Override
	public boolean isFlying() {
		// Counts as flying whenever it is off the ground, which includes falling.
		return !this.onGround();
	}

	@Override
	public boolean isFood(ItemStack stack) {
		// No item is accepted as food, so the animal base class never accepts an item for feeding
		// or breeding.
		return false;
	}

	@Override
	public AgeableMob getBreedOffspring(ServerLevel level, AgeableMob otherParent) {
		// Owls do not breed.
		return null;
	}

	@Override
	public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
		// The controller idles; it only plays what the attack goal triggers.
		controllers.add(new AnimationController<>(this, "action_controller", 0, state -> PlayState.STOP)
				.triggerableAnim("attack", ATTACK_ANIM)
				.triggerableAnim("air_attack", AIR_ATTACK_ANIM));
	}

	@Override
	public AnimatableInstanceCache getAnimatableInstanceCache() {
		return cache;
	}
}
