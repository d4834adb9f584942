/*
 * A block entity with no data or logic of its own; its type is read from the mod's registered
 * holder at construction.
 */
package net.lanraria.blockentity;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.lanraria.init.LanrariaModBlockEntities;

public class EggGenTile extends BlockEntity {
	public EggGenTile(BlockPos pos, BlockState state) {
		super(LanrariaModBlockEntities.EGG_GEN_TILE.get(), pos, state);
	}
}
