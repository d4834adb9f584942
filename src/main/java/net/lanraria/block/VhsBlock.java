/*
 * A plain block that adds nothing; the caller's properties alone define it.
 */
package net.lanraria.block;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;

public class VhsBlock extends Block {
    public VhsBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }
}
