// Stand-in for Minecraft: only the members this mod calls.
package net.minecraft.world.level.block;

import com.mojang.serialization.MapCodec;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.state.BlockState;

public abstract class BaseFireBlock extends Block {
    protected BaseFireBlock(Properties properties) {
        super(properties);
    }

    @Override
    protected abstract MapCodec<? extends BaseFireBlock> codec();

    /** The fire to place at the position. */
    public static BlockState getState(BlockGetter level, BlockPos pos) {
        // Level and position are ignored here; Minecraft may give soul fire.
        return Blocks.FIRE.defaultBlockState();
    }
}
