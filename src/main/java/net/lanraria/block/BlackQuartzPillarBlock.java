/*
 * Rotatable pillar copying the vanilla quartz pillar except for the map colour, which is set to
 * black afterwards, so it lies sideways when placed on a side face.
 */
package net.lanraria.block;

import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.RotatedPillarBlock;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.material.MapColor;

public class BlackQuartzPillarBlock extends RotatedPillarBlock {
    public BlackQuartzPillarBlock() {
        super(BlockBehaviour.Properties.ofFullCopy(Blocks.QUARTZ_PILLAR).mapColor(MapColor.COLOR_BLACK));
    }
}
