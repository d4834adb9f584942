/*
 * Plain block with every property copied from the vanilla iron block, including its hardness,
 * resistance and sound.
 */
package net.lanraria.block;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockBehaviour;

public class GrapheneTapeBlock extends Block {
    public GrapheneTapeBlock() {
        super(BlockBehaviour.Properties.ofFullCopy(Blocks.IRON_BLOCK));
    }
}
