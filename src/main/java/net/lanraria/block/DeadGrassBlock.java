/*
 * Copies only the grass block's properties; as a plain Block it has none of GrassBlock's spreading
 * or bonemeal behaviour.
 */
package net.lanraria.block;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockBehaviour;

public class DeadGrassBlock extends Block {
    public DeadGrassBlock() {
        super(BlockBehaviour.Properties.ofFullCopy(Blocks.GRASS_BLOCK));
    }
}
