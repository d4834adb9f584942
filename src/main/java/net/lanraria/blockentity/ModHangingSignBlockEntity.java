package net.lanraria.blockentity;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.entity.HangingSignBlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.lanraria.init.LanrariaModBlockEntities;

/**
 * A vanilla hanging sign under the mod's own type. HangingSignBlockEntity takes no type in its
 * constructor, so the type is reported through getType, which saving and validity checks read.
 */
public class ModHangingSignBlockEntity extends HangingSignBlockEntity {
	public ModHangingSignBlockEntity(BlockPos pos, BlockState state) {
		// The superclass fixes the vanilla hanging sign type here. The override below replaces it
		// on every read of getType.
		super(pos, state);
	}

	@Override
	public BlockEntityType<?> getType() {
		// A fresh lookup each call, so the type is reported the same way on both sides.
		return LanrariaModBlockEntities.MOD_HANGING_SIGN.get();
	}
}
