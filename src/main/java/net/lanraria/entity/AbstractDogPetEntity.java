/*
 * Gives the mod's dog pets a shared base: a pathfinding mob with 20 health, 0.3 speed and 4 attack
 * damage. Its goal set makes it swim, wander and look around, and it bites back only at whoever
 * hurt it. Subclasses just pass their entity type through the constructor.
 */
package net.lanraria.entity;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.FloatGoal;
import net.minecraft.world.entity.ai.goal.LookAtPlayerGoal;
import net.minecraft.world.entity.ai.goal.MeleeAttackGoal;
import net.minecraft.world.entity.ai.goal.RandomLookAroundGoal;
import net.minecraft.world.entity.ai.goal.WaterAvoidingRandomStrollGoal;
import net.minecraft.world.entity.ai.goal.target.HurtByTargetGoal;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

/**
 * Base of the mod's pet dogs: a creature with wolf-like stats that wanders and fights whatever
 * hurts it.
 */
public abstract class AbstractDogPetEntity extends PathfinderMob {
	protected AbstractDogPetEntity(EntityType<? extends AbstractDogPetEntity> entityType, Level level) {
		super(entityType, level);
	}

	public static AttributeSupplier.Builder createAttributes() {
		return Mob.createMobAttributes()
				.add(Attributes.MAX_HEALTH, 20.0D)
				.add(Attributes.MOVEMENT_SPEED, 0.3D)
				.add(Attributes.ATTACK_DAMAGE, 4.0D);
	}

	@Override
	protected void registerGoals() {
		this.goalSelector.addGoal(1, new FloatGoal(this));
		// The only attack goal. It starts only after HurtByTargetGoal has set a target, so the dog
		// fights back but never starts a fight. The true flag keeps it chasing a target it can no
		// longer see.
		this.goalSelector.addGoal(3, new MeleeAttackGoal(this, 1.0D, true));
		this.goalSelector.addGoal(5, new WaterAvoidingRandomStrollGoal(this, 1.0D));
		this.goalSelector.addGoal(6, new LookAtPlayerGoal(this, Player.class, 8.0F));
		this.goalSelector.addGoal(6, new RandomLookAroundGoal(this));
		// This is the only target goal, so the dog's sole target is its last attacker.
		this.targetSelector.addGoal(1, new HurtByTargetGoal(this));
	}
}
