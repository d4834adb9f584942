/*
 * Copies every property of vanilla pink concrete, so hardness, blast resistance, sound and map
 * colour match it.
 */
package net.lanraria.block;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockBehaviour;

public class PinkConcreteBlock extends Block {
    public PinkConcreteBlock() {
        super(BlockBehaviour.Properties.ofFullCopy(Blocks.PINK_CONCRETE));
    }
}
