/*
 * Plain block copying all of vanilla gray concrete's properties, including its hardness, sound and
 * map colour.
 */
package net.lanraria.block;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockBehaviour;

public class GrayConcreteBlock extends Block {
    public GrayConcreteBlock() {
        super(BlockBehaviour.Properties.ofFullCopy(Blocks.GRAY_CONCRETE));
    }
}
