/*
 * Copies every property of the vanilla iron block, so it breaks, resists blasts and sounds like
 * it.
 */
package net.lanraria.block;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockBehaviour;

public class SheetMetalBlock extends Block {
    public SheetMetalBlock() {
        super(BlockBehaviour.Properties.ofFullCopy(Blocks.IRON_BLOCK));
    }
}
