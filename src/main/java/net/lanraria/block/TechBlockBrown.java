/*
 * Iron block properties with only the map colour replaced by the brown dye colour; hardness,
 * resistance and sound stay iron's.
 */
package net.lanraria.block;

import net.minecraft.world.item.DyeColor;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockBehaviour;

public class TechBlockBrown extends Block {
    public TechBlockBrown() {
        super(BlockBehaviour.Properties.ofFullCopy(Blocks.IRON_BLOCK).mapColor(DyeColor.BROWN));
    }
}
