/*
 * Plain block copying vanilla dirt's properties, so its hardness, sound and map colour match dirt.
 */
package net.lanraria.block;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockBehaviour;

public class DeadDirtBlock extends Block {
    public DeadDirtBlock() {
        super(BlockBehaviour.Properties.ofFullCopy(Blocks.DIRT));
    }
}
