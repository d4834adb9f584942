/*
 * Plain block copying every property of vanilla cyan concrete, so its hardness, sound and map
 * colour match.
 */
package net.lanraria.block;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockBehaviour;

public class CyanConcreteBlock extends Block {
    public CyanConcreteBlock() {
        super(BlockBehaviour.Properties.ofFullCopy(Blocks.CYAN_CONCRETE));
    }
}
