package net.lanraria.block;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockBehaviour;

/**
 * Registered as WallFlagBlock::new, so it keeps only the no-argument constructor.
 */
public class WallFlagBlock extends Block {
    public WallFlagBlock() {
        // noCollission lets entities walk through the flag; noOcclusion keeps the faces behind it
        // drawn.
        super(BlockBehaviour.Properties.of().strength(0.8F).sound(SoundType.WOOL).noCollission().noOcclusion());
    }
}
