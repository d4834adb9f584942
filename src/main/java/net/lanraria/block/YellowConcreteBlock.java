/*
 * Copies every property of vanilla yellow concrete, so hardness, blast resistance, sound and map
 * colour match it.
 */
package net.lanraria.block;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockBehaviour;

public class YellowConcreteBlock extends Block {
    public YellowConcreteBlock() {
        super(BlockBehaviour.Properties.ofFullCopy(Blocks.YELLOW_CONCRETE));
    }
}
