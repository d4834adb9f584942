package net.lanraria.block;

import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.RotatedPillarBlock;
import net.minecraft.world.level.block.state.BlockBehaviour;

/**
 * Shared by the graphene arrows and pillars; the axis turns them like a log.
 */
public class GrapheneBlock extends RotatedPillarBlock {
    /**
     * The axis follows the face it is placed against, as RotatedPillarBlock does.
     */
    public GrapheneBlock() {
        super(BlockBehaviour.Properties.ofFullCopy(Blocks.IRON_BLOCK));
    }
}
