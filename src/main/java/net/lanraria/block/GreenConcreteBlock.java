/*
 * Plain block copying every property of vanilla green concrete, so its hardness, sound and map
 * colour match.
 */
package net.lanraria.block;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockBehaviour;

public class GreenConcreteBlock extends Block {
    public GreenConcreteBlock() {
        super(BlockBehaviour.Properties.ofFullCopy(Blocks.GREEN_CONCRETE));
    }
}
