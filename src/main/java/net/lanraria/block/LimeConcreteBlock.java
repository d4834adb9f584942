/*
 * Plain block copying every property of vanilla lime concrete, including its hardness, sound and
 * map colour.
 */
package net.lanraria.block;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockBehaviour;

public class LimeConcreteBlock extends Block {
    public LimeConcreteBlock() {
        super(BlockBehaviour.Properties.ofFullCopy(Blocks.LIME_CONCRETE));
    }
}
