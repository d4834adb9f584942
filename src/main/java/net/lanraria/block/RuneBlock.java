/*
 * Copies every property of vanilla stone, so it breaks, resists blasts and sounds just like stone.
 */
package net.lanraria.block;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockBehaviour;

public class RuneBlock extends Block {
    public RuneBlock() {
        super(BlockBehaviour.Properties.ofFullCopy(Blocks.STONE));
    }
}
