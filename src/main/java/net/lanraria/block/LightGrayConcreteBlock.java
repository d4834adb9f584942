/*
 * Plain block with all of vanilla light gray concrete's properties, so its hardness, sound and map
 * colour match.
 */
package net.lanraria.block;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockBehaviour;

public class LightGrayConcreteBlock extends Block {
    public LightGrayConcreteBlock() {
        super(BlockBehaviour.Properties.ofFullCopy(Blocks.LIGHT_GRAY_CONCRETE));
    }
}
