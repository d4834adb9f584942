/*
 * A block entity with no data or logic of its own; its type is read from the mod's registered
 * holder when each instance is built.
 */
package net.lanraria.blockentity;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.lanraria.init.LanrariaModBlockEntities;

public class CustomPaintingBlockEntity extends BlockEntity {
	public CustomPaintingBlockEntity(BlockPos pos, BlockState state) {
		super(LanrariaModBlockEntities.CUSTOM_PAINTING_BE.get(), pos, state);
	}
}
