/*
 * Quartz bricks with a black map colour; mapColor is applied after ofFullCopy, so it replaces the
 * copied colour.
 */
package net.lanraria.block;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.material.MapColor;

public class BlackQuartzBricksBlock extends Block {
    public BlackQuartzBricksBlock() {
        super(BlockBehaviour.Properties.ofFullCopy(Blocks.QUARTZ_BRICKS).mapColor(MapColor.COLOR_BLACK));
    }
}
