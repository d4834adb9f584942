/*
 * Rotatable pillar copying vanilla chiseled quartz with the map colour forced to black.
 * RotatedPillarBlock supplies the axis, so placement follows the clicked face.
 */
package net.lanraria.block;

import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.RotatedPillarBlock;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.material.MapColor;

public class BlackQuartzChiseledPillarBlock extends RotatedPillarBlock {
    public BlackQuartzChiseledPillarBlock() {
        super(BlockBehaviour.Properties.ofFullCopy(Blocks.CHISELED_QUARTZ_BLOCK).mapColor(MapColor.COLOR_BLACK));
    }
}
