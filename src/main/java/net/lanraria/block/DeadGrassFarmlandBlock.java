/*
 * FarmBlock with vanilla farmland properties, so it inherits farmland's moisture and trampling
 * behaviour from the superclass.
 */
package net.lanraria.block;

import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.FarmBlock;
import net.minecraft.world.level.block.state.BlockBehaviour;

public class DeadGrassFarmlandBlock extends FarmBlock {
    public DeadGrassFarmlandBlock() {
        super(BlockBehaviour.Properties.ofFullCopy(Blocks.FARMLAND));
    }
}
