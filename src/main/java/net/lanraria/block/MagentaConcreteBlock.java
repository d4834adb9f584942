/*
 * Plain block copying every property of vanilla magenta concrete, so its hardness, sound and map
 * colour match.
 */
package net.lanraria.block;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockBehaviour;

public class MagentaConcreteBlock extends Block {
    public MagentaConcreteBlock() {
        super(BlockBehaviour.Properties.ofFullCopy(Blocks.MAGENTA_CONCRETE));
    }
}
