/*
 * A thrown projectile that looks like a glass bottle. Hitting an entity sets it burning for 5
 * seconds. Hitting a block puts fire in the space just in front of the struck face. Every hit also
 * plays a glass-break sound and removes the projectile on the server.
 */
package net.lanraria.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.projectile.ThrowableItemProjectile;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.BaseFireBlock;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.HitResult;

/**
 * A thrown molotov: the bottle breaks on impact, setting the entity it hits or the block face it
 * lands on alight.
 */
public class MolotovProjectile extends ThrowableItemProjectile {
	private static final float BURN_SECONDS = 5.0F;

	public MolotovProjectile(EntityType<? extends MolotovProjectile> entityType, Level level) {
		super(entityType, level);
	}

	@Override
	protected Item getDefaultItem() {
		// The item rendered for the projectile when no other item has been set on it.
		return Items.GLASS_BOTTLE;
	}

	@Override
	protected void onHitEntity(EntityHitResult result) {
		super.onHitEntity(result);
		result.getEntity().igniteForSeconds(BURN_SECONDS);
	}

	@Override
	protected void onHitBlock(BlockHitResult result) {
		super.onHitBlock(result);
		// Steps out from the struck face: hitting the top of a block at y=64 gives y=65.
		BlockPos firePos = result.getBlockPos().relative(result.getDirection());
		// Fire goes down only on the server and only into an empty block, so it never replaces an
		// existing block.
		if (!this.level().isClientSide && this.level().isEmptyBlock(firePos)) {
			// BaseFireBlock.getState chooses the fire variant for that position.
			this.level().setBlockAndUpdate(firePos, BaseFireBlock.getState(this.level(), firePos));
		}
	}

	@Override
	protected void onHit(HitResult result) {
		// super.onHit first dispatches to onHitEntity or onHitBlock, so the burning and fire
		// placement happen before the sound and the discard.
		super.onHit(result);
		if (!this.level().isClientSide) {
			// A null player means every nearby player hears the sound.
			this.level().playSound(null, this.getX(), this.getY(), this.getZ(), SoundEvents.GLASS_BREAK, SoundSource.NEUTRAL, 1.0F, 1.0F);
			this.discard();
		}
	}
}
