/*
 * Copies every property of vanilla white concrete, so hardness, blast resistance, sound and map
 * colour match it.
 */
package net.lanraria.block;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockBehaviour;

public class WhiteConcreteBlock extends Block {
    public WhiteConcreteBlock() {
        super(BlockBehaviour.Properties.ofFullCopy(Blocks.WHITE_CONCRETE));
    }
}
