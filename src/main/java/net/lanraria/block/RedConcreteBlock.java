/*
 * Copies every property of vanilla red concrete, so hardness, blast resistance, sound and map
 * colour match it.
 */
package net.lanraria.block;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockBehaviour;

public class RedConcreteBlock extends Block {
    public RedConcreteBlock() {
        super(BlockBehaviour.Properties.ofFullCopy(Blocks.RED_CONCRETE));
    }
}
