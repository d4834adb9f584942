/*
 * Copies every property of vanilla purple concrete, so hardness, blast resistance, sound and map
 * colour match it.
 */
package net.lanraria.block;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockBehaviour;

public class PurpleConcreteBlock extends Block {
    public PurpleConcreteBlock() {
        super(BlockBehaviour.Properties.ofFullCopy(Blocks.PURPLE_CONCRETE));
    }
}
