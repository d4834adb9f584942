/*
 * LeavesBlock subclass that adds nothing, so decay and distance tracking come from the vanilla
 * leaves logic.
 */
package net.lanraria.block;

import net.minecraft.world.level.block.LeavesBlock;
import net.minecraft.world.level.block.state.BlockBehaviour;

public class MagnoliaLeavesBlock extends LeavesBlock {
    public MagnoliaLeavesBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }
}
