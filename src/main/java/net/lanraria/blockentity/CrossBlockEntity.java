/*
 * GeckoLib block entity bound to the CROSS type. It owns the per-instance animatable cache that
 * GeckoLib asks for and registers no animation controllers, so no animation is set to play.
 */
package net.lanraria.blockentity;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.lanraria.init.LanrariaModBlockEntities;

import software.bernie.geckolib.animatable.GeoBlockEntity;
import software.bernie.geckolib.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.animation.AnimatableManager;
import software.bernie.geckolib.util.GeckoLibUtil;

public final class CrossBlockEntity extends BlockEntity implements GeoBlockEntity {
	/**
	 * Created once per instance and returned on every getAnimatableInstanceCache call.
	 */
	private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);

	public CrossBlockEntity(BlockPos pos, BlockState state) {
		super(LanrariaModBlockEntities.CROSS.get(), pos, state);
	}

	@Override
	public void registerControllers(final AnimatableManager.ControllerRegistrar registrar) {
	}

	@Override
	public AnimatableInstanceCache getAnimatableInstanceCache() {
		return cache;
	}
}
