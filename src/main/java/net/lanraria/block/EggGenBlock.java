/*
 * Block whose only addition is creating a fresh EggGenTile block entity for each placed position.
 * All of its other behaviour comes from the properties passed to the constructor.
 */
package net.lanraria.block;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.lanraria.blockentity.EggGenTile;

public class EggGenBlock extends Block implements EntityBlock {
    public EggGenBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }

    @Override
    public BlockEntity newBlockEntity(BlockPos pos, BlockState state) {
        return new EggGenTile(pos, state);
    }
}
