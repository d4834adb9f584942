/*
 * Log that adds nothing to RotatedPillarBlock; its axis follows the face it is placed against.
 */
package net.lanraria.block;

import net.minecraft.world.level.block.RotatedPillarBlock;
import net.minecraft.world.level.block.state.BlockBehaviour;

public class MagnoliaLogBlock extends RotatedPillarBlock {
    public MagnoliaLogBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }
}
