/*
 * Block with no behaviour of its own; every trait comes from the properties the caller passes in.
 */
package net.lanraria.block;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;

public class CloudBlock extends Block {
    public CloudBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }
}
