/*
 * Copies the vanilla quartz block's properties, then overrides the map colour to black, so maps
 * show it dark rather than white.
 */
package net.lanraria.block;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.material.MapColor;

public class BlackQuartzBlock extends Block {
    public BlackQuartzBlock() {
        super(BlockBehaviour.Properties.ofFullCopy(Blocks.QUARTZ_BLOCK).mapColor(MapColor.COLOR_BLACK));
    }
}
