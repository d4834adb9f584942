/*
 * Smooth quartz copy whose map colour is overridden to black; the later mapColor call wins over
 * the copied value.
 */
package net.lanraria.block;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.material.MapColor;

public class BlackQuartzSmoothBlock extends Block {
    public BlackQuartzSmoothBlock() {
        super(BlockBehaviour.Properties.ofFullCopy(Blocks.SMOOTH_QUARTZ).mapColor(MapColor.COLOR_BLACK));
    }
}
