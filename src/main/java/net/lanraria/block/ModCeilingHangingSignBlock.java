/*
 * Ceiling hanging sign that keeps the vanilla placement, shape and editing from
 * CeilingHangingSignBlock but creates the mod's own block entity.
 */
package net.lanraria.block;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.CeilingHangingSignBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.WoodType;
import net.lanraria.blockentity.ModHangingSignBlockEntity;

public class ModCeilingHangingSignBlock extends CeilingHangingSignBlock {
    public ModCeilingHangingSignBlock(WoodType woodType, BlockBehaviour.Properties properties) {
        super(woodType, properties);
    }

    /**
     * The inherited method returns the vanilla hanging sign entity; this override makes every
     * placed sign get a ModHangingSignBlockEntity instead.
     */
    @Override
    public BlockEntity newBlockEntity(BlockPos pos, BlockState state) {
        return new ModHangingSignBlockEntity(pos, state);
    }
}
