// Stand-in for Minecraft: only the members this mod calls.
package net.minecraft.world.level.block;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.level.block.state.properties.DirectionProperty;
import net.minecraft.world.level.block.state.properties.EnumProperty;
import net.minecraft.world.level.block.state.properties.Half;
import net.minecraft.world.level.block.state.properties.StairsShape;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

/** Stairs facing the way the placer looks; the corner shapes are not worked out here (always straight). */
public class StairBlock extends Block {
    public static final DirectionProperty FACING = HorizontalDirectionalBlock.FACING;
    public static final EnumProperty<Half> HALF = BlockStateProperties.HALF;
    public static final EnumProperty<StairsShape> SHAPE = BlockStateProperties.STAIRS_SHAPE;
    public static final BooleanProperty WATERLOGGED = BlockStateProperties.WATERLOGGED;

    /**
     * The baseState is ignored here; Minecraft keeps it and passes some behaviour on to that
     * block.
     */
    public StairBlock(BlockState baseState, Properties properties) {
        super(properties);
        registerDefaultState(defaultBlockState().setValue(FACING, Direction.NORTH).setValue(HALF, Half.BOTTOM)
                .setValue(SHAPE, StairsShape.STRAIGHT).setValue(WATERLOGGED, false));
    }

    @Override
    protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
        builder.add(FACING, HALF, SHAPE, WATERLOGGED);
    }

    @Override
    protected VoxelShape getShape(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
        boolean top = state.getValue(HALF) == Half.TOP;
        VoxelShape slab = top ? SlabBlock.TOP_AABB : SlabBlock.BOTTOM_AABB;
        double y0 = top ? 0 : 8;
        double y1 = top ? 8 : 16;
        VoxelShape step = switch (state.getValue(FACING)) {
            case NORTH -> Block.box(0, y0, 0, 16, y1, 8);
            case SOUTH -> Block.box(0, y0, 8, 16, y1, 16);
            case WEST -> Block.box(0, y0, 0, 8, y1, 16);
            default -> Block.box(8, y0, 0, 16, y1, 16);
        };
        return Shapes.or(slab, step);
    }

    @Override
    public BlockState getStateForPlacement(BlockPlaceContext context) {
        boolean top = SlabBlock.placesTopHalf(context);
        // Minecraft also sets WATERLOGGED from the fluid here and works out the corner SHAPE from
        // neighbouring stairs; here both stay at their defaults.
        return defaultBlockState().setValue(FACING, context.getHorizontalDirection()).setValue(HALF, top ? Half.TOP : Half.BOTTOM);
    }
}
