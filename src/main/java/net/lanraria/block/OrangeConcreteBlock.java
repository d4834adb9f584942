/*
 * Copies every property of vanilla orange concrete, so hardness, blast resistance, sound and map
 * colour match it.
 */
package net.lanraria.block;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockBehaviour;

public class OrangeConcreteBlock extends Block {
    public OrangeConcreteBlock() {
        super(BlockBehaviour.Properties.ofFullCopy(Blocks.ORANGE_CONCRETE));
    }
}
