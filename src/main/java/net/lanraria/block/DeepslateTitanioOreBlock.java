/*
 * Plain block with all of deepslate iron ore's properties copied, so it mines and sounds the same
 * as that ore.
 */
package net.lanraria.block;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockBehaviour;

public class DeepslateTitanioOreBlock extends Block {
    public DeepslateTitanioOreBlock() {
        super(BlockBehaviour.Properties.ofFullCopy(Blocks.DEEPSLATE_IRON_ORE));
    }
}
