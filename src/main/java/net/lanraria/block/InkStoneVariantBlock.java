/*
 * Plain block that adds nothing; all of its traits come from the properties passed to the
 * constructor.
 */
package net.lanraria.block;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;

public class InkStoneVariantBlock extends Block {
    public InkStoneVariantBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }
}
