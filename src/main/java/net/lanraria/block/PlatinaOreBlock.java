/*
 * Copies every property of vanilla iron ore, so it breaks, resists blasts and sounds just like it.
 */
package net.lanraria.block;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockBehaviour;

public class PlatinaOreBlock extends Block {
    public PlatinaOreBlock() {
        super(BlockBehaviour.Properties.ofFullCopy(Blocks.IRON_ORE));
    }
}
