/*
 * Dead bush subclass that adds nothing; all of its behaviour comes from DeadBushBlock and the
 * properties passed in.
 */
package net.lanraria.block;

import net.minecraft.world.level.block.DeadBushBlock;
import net.minecraft.world.level.block.state.BlockBehaviour;

public class BigDeadBushBlock extends DeadBushBlock {
    public BigDeadBushBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }
}
