package net.lanraria.entity;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;

/**
 * Max, the pet dog registered as "lanraria:max". Its stats and goals come from
 * AbstractDogPetEntity.
 */
public class MaxDogEntity extends AbstractDogPetEntity {
	/**
	 * This only passes the type through; all behaviour is inherited.
	 */
	public MaxDogEntity(EntityType<? extends MaxDogEntity> entityType, Level level) {
		super(entityType, level);
	}
}
