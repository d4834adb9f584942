/*
 * TransparentBlock with vanilla glass properties, so it renders see-through and hides shared faces
 * between adjacent copies of itself.
 */
package net.lanraria.block;

import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.TransparentBlock;
import net.minecraft.world.level.block.state.BlockBehaviour;

public class GrapheneGlassBlock extends TransparentBlock {
    public GrapheneGlassBlock() {
        super(BlockBehaviour.Properties.ofFullCopy(Blocks.GLASS));
    }
}
