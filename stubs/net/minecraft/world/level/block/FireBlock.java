// Stand-in for Minecraft: only the members this mod calls.
package net.minecraft.world.level.block;

import com.mojang.serialization.MapCodec;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.IntegerProperty;

/**
 * Fire: it ages on its own ticks and goes out once old, unless a block that burns is next to it or it sits on
 * netherrack. It does not spread here.
 */
public class FireBlock extends BaseFireBlock {
    public static final MapCodec<FireBlock> CODEC = simpleCodec(FireBlock::new);
    public static final IntegerProperty AGE = BlockStateProperties.AGE_15;

    public FireBlock(Properties properties) {
        super(properties);
        registerDefaultState(defaultBlockState().setValue(AGE, 0));
    }

    @Override
    protected MapCodec<FireBlock> codec() {
        return CODEC;
    }

    @Override
    protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
        builder.add(AGE);
    }

    @Override
    protected boolean canSurvive(BlockState state, LevelReader level, BlockPos pos) {
        return level.getBlockState(pos.below()).isSolid() || burningNeighbour(level, pos);
    }

    @Override
    protected void onPlace(BlockState state, Level level, BlockPos pos, BlockState oldState, boolean movedByPiston) {
        if (!oldState.is(this)) {
            level.scheduleTick(pos, this, 30 + level.random.nextInt(10));
        }
    }

    @Override
    protected void tick(BlockState state, ServerLevel level, BlockPos pos, RandomSource random) {
        if (!state.canSurvive(level, pos)) {
            level.removeBlock(pos, false);
            return;
        }
        // Unlike Minecraft, fire here neither spreads, burns blocks nor goes out in rain, and only
        // netherrack below makes it last, where Minecraft reads the dimension's infiniburn tag.
        boolean eternal = level.getBlockState(pos.below()).is(Blocks.NETHERRACK);
        int age = Math.min(15, state.getValue(AGE) + random.nextInt(3) / 2);
        if (!eternal && age > 3 && !burningNeighbour(level, pos)) {
            level.removeBlock(pos, false);
            return;
        }
        if (age != state.getValue(AGE)) {
            level.setBlock(pos, state.setValue(AGE, age), Block.UPDATE_INVISIBLE);
        }
        level.scheduleTick(pos, this, 30 + random.nextInt(10));
    }

    private static boolean burningNeighbour(LevelReader level, BlockPos pos) {
        for (Direction direction : Direction.values()) {
            // A burning neighbour here is any block ignited by lava, not one from Minecraft's
            // flammability table.
            if (level.getBlockState(pos.relative(direction)).ignitedByLava()) {
                return true;
            }
        }
        return false;
    }
}
