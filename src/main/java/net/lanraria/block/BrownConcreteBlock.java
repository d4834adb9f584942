/*
 * Plain block with all of vanilla brown concrete's properties copied, so its hardness, sound and
 * map colour match.
 */
package net.lanraria.block;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockBehaviour;

public class BrownConcreteBlock extends Block {
    public BrownConcreteBlock() {
        super(BlockBehaviour.Properties.ofFullCopy(Blocks.BROWN_CONCRETE));
    }
}
