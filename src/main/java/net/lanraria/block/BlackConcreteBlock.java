/*
 * Plain block copying all of vanilla black concrete's properties, including its hardness, sound
 * and map colour.
 */
package net.lanraria.block;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockBehaviour;

public class BlackConcreteBlock extends Block {
    public BlackConcreteBlock() {
        super(BlockBehaviour.Properties.ofFullCopy(Blocks.BLACK_CONCRETE));
    }
}
