/*
 * A two-block-tall flower with the vanilla tall-flower behaviour and every property supplied by
 * the caller.
 */
package net.lanraria.block;

import net.minecraft.world.level.block.TallFlowerBlock;
import net.minecraft.world.level.block.state.BlockBehaviour;

public class WitheredRoseBushBlock extends TallFlowerBlock {
    public WitheredRoseBushBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }
}
