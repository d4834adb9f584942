/*
 * A plain block that adds nothing; the properties passed by the caller alone define it.
 */
package net.lanraria.block;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;

public class VhsTapePlayerBlock extends Block {
    public VhsTapePlayerBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }
}
