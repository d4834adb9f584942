/*
 * Ore block copying every property of vanilla deepslate iron ore, including its hardness, blast
 * resistance and sound.
 */
package net.lanraria.block;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockBehaviour;

public class DeepslatePaladioOreBlock extends Block {
    public DeepslatePaladioOreBlock() {
        super(BlockBehaviour.Properties.ofFullCopy(Blocks.DEEPSLATE_IRON_ORE));
    }
}
