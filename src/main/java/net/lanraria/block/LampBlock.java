/*
 * Plain block copying glowstone's properties, including its light emission and glass-like sound.
 */
package net.lanraria.block;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockBehaviour;

public class LampBlock extends Block {
    public LampBlock() {
        super(BlockBehaviour.Properties.ofFullCopy(Blocks.GLOWSTONE));
    }
}
