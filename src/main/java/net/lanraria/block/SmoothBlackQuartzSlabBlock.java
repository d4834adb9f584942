package net.lanraria.block;

import net.lanraria.init.LanrariaModBlocks;
import net.minecraft.world.level.block.SlabBlock;
import net.minecraft.world.level.block.state.BlockBehaviour;

/**
 * Copies its full block, which LanrariaModBlocks registers before this slab.
 */
public class SmoothBlackQuartzSlabBlock extends SlabBlock {
    public SmoothBlackQuartzSlabBlock() {
        // get() reads the full block at construction, so that block must already be bound.
        super(BlockBehaviour.Properties.ofFullCopy(LanrariaModBlocks.BLACK_QUARTZ_SMOOTH.get()));
    }
}
