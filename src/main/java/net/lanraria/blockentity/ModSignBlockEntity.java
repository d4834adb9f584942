package net.lanraria.blockentity;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.entity.SignBlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.lanraria.init.LanrariaModBlockEntities;

/**
 * A vanilla sign under the mod's own type, which lists the mod's standing and wall signs.
 */
public class ModSignBlockEntity extends SignBlockEntity {
	public ModSignBlockEntity(BlockPos pos, BlockState state) {
		// Here the type goes through the constructor, so no getType override is needed.
		super(LanrariaModBlockEntities.MOD_SIGN.get(), pos, state);
	}
}
