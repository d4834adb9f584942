/*
 * Plain block copying every property of vanilla blue concrete, including its hardness, sound and
 * map colour.
 */
package net.lanraria.block;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockBehaviour;

public class BlueConcreteBlock extends Block {
    public BlueConcreteBlock() {
        super(BlockBehaviour.Properties.ofFullCopy(Blocks.BLUE_CONCRETE));
    }
}
