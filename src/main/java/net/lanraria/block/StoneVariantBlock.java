/*
 * A plain block with no behaviour of its own; all properties come from the caller.
 */
package net.lanraria.block;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;

public class StoneVariantBlock extends Block {
    public StoneVariantBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }
}
