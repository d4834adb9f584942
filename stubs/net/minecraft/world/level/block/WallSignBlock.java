// Stand-in for Minecraft: only the members this mod calls.
package net.minecraft.world.level.block;

import com.mojang.serialization.MapCodec;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.DirectionProperty;
import net.minecraft.world.level.block.state.properties.WoodType;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.VoxelShape;

/** A sign on the side of a block, facing away from it. */
public class WallSignBlock extends SignBlock {
    public static final DirectionProperty FACING = HorizontalDirectionalBlock.FACING;

    public WallSignBlock(WoodType type, Properties properties) {
        super(type, properties);
        registerDefaultState(defaultBlockState().setValue(FACING, Direction.NORTH).setValue(WATERLOGGED, false));
    }

    @Override
    protected MapCodec<? extends WallSignBlock> codec() {
        return simpleCodec(properties -> new WallSignBlock(type(), properties));
    }

    @Override
    protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
        builder.add(FACING, WATERLOGGED);
    }

    @Override
    protected VoxelShape getShape(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
        return switch (state.getValue(FACING)) {
            case SOUTH -> Block.box(0.0, 4.5, 0.0, 16.0, 12.5, 2.0);
            case WEST -> Block.box(14.0, 4.5, 0.0, 16.0, 12.5, 16.0);
            case EAST -> Block.box(0.0, 4.5, 0.0, 2.0, 12.5, 16.0);
            default -> Block.box(0.0, 4.5, 14.0, 16.0, 12.5, 16.0);
        };
    }

    /** Only against the side of a block; null (no placement) on a top or bottom face. */
    @Override
    public BlockState getStateForPlacement(BlockPlaceContext context) {
        // Minecraft tries each horizontal direction the placer looks towards, keeps the first
        // where the sign can survive and sets WATERLOGGED; here only the clicked face counts, with
        // no survival check.
        return context.getClickedFace().getAxis().isHorizontal() ? defaultBlockState().setValue(FACING, context.getClickedFace()) : null;
    }
}
