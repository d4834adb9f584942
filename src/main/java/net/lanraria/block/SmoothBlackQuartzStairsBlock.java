/*
 * Stairs shaped on the given base state and copying every property of that state's block, so the
 * caller picks both.
 */
package net.lanraria.block;

import net.minecraft.world.level.block.StairBlock;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;

public class SmoothBlackQuartzStairsBlock extends StairBlock {
    public SmoothBlackQuartzStairsBlock(BlockState base) {
        super(base, BlockBehaviour.Properties.ofFullCopy(base.getBlock()));
    }
}
