/*
 * Block with strength 1.0 and no occlusion, so faces behind it still render; every other property
 * keeps its default.
 */
package net.lanraria.block;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;

public class CadeiraEscritorioBlock extends Block {
    public CadeiraEscritorioBlock() {
        super(BlockBehaviour.Properties.of().strength(1.0F).noOcclusion());
    }
}
