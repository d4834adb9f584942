/*
 * Hardness and blast resistance of 1.0, builder defaults otherwise, and faces behind it still
 * render.
 */
package net.lanraria.block;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;

public class WhitePlasticChairBlock extends Block {
    public WhitePlasticChairBlock() {
        super(BlockBehaviour.Properties.of().strength(1.0F).noOcclusion());
    }
}
