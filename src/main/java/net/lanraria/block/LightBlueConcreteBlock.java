/*
 * Plain block copying every property of vanilla light blue concrete, including its hardness, sound
 * and map colour.
 */
package net.lanraria.block;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockBehaviour;

public class LightBlueConcreteBlock extends Block {
    public LightBlueConcreteBlock() {
        super(BlockBehaviour.Properties.ofFullCopy(Blocks.LIGHT_BLUE_CONCRETE));
    }
}
