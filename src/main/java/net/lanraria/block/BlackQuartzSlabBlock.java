package net.lanraria.block;

import net.lanraria.init.LanrariaModBlocks;
import net.minecraft.world.level.block.SlabBlock;
import net.minecraft.world.level.block.state.BlockBehaviour;

/**
 * Copies its full block, which LanrariaModBlocks registers before this slab.
 */
public class BlackQuartzSlabBlock extends SlabBlock {
    /**
     * Picks up the black map colour already set on the full block.
     */
    public BlackQuartzSlabBlock() {
        super(BlockBehaviour.Properties.ofFullCopy(LanrariaModBlocks.BLACK_QUARTZ.get()));
    }
}
