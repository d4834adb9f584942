/*
 * Anchors a multi-block cross. The block at the placed position owns a block entity and the
 * facing, and every other block the cross covers is filled with a CrossPartBlock that records its
 * offset back to this anchor. Collision shapes for each facing are baked once from CrossGeometry
 * and shared with the parts through shape(). Placement first checks every covered cell in
 * getStateForPlacement. On the server, setPlacedBy checks again and fills the parts, and onRemove
 * clears those parts when the anchor goes.
 */
package net.lanraria.block;

import com.mojang.serialization.MapCodec;

import java.util.EnumMap;
import java.util.HashMap;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.BaseEntityBlock;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.HorizontalDirectionalBlock;
import net.minecraft.world.level.block.Mirror;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.Rotation;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.DirectionProperty;
import net.minecraft.world.level.material.MapColor;
import net.minecraft.world.level.material.PushReaction;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;
import net.lanraria.block.CrossGeometry.Box;
import net.lanraria.block.CrossGeometry.Cell;
import net.lanraria.blockentity.CrossBlockEntity;
import net.lanraria.init.LanrariaModBlocks;

public final class CrossBlock extends BaseEntityBlock {
    public static final MapCodec<CrossBlock> CODEC = simpleCodec(CrossBlock::new);
    public static final DirectionProperty FACING = HorizontalDirectionalBlock.FACING;
    /**
     * Built once at class load, and each inner map is immutable. A map holds only the cells that
     * some model box reaches, so the anchor cell (0,0,0) may be absent.
     */
    private static final Map<Direction, Map<Cell, VoxelShape>> SHAPES = bakeShapes();

    // Per facing, the collision shape of every cell the cross occupies, relative to the anchor.
    private static Map<Direction, Map<Cell, VoxelShape>> bakeShapes() {
        Map<Direction, Map<Cell, VoxelShape>> result = new EnumMap<>(Direction.class);
        for (Direction direction : Direction.Plane.HORIZONTAL) {
            // Counts quarter turns clockwise from north as seen from above, matching the rotation
            // in CrossGeometry.cells. Only horizontal directions are iterated, so the default
            // branch is never taken.
            int turns = switch (direction) {
                case NORTH -> 0; case EAST -> 1; case SOUTH -> 2; case WEST -> 3; default -> throw new IllegalArgumentException();
            };
            Map<Cell, VoxelShape> cells = new HashMap<>();
            CrossGeometry.cells(turns).forEach((cell, boxes) -> {
                VoxelShape shape = Shapes.empty();
                // Unions every clipped box in the cell, and optimize merges them into fewer boxes
                // for cheaper collision tests.
                for (Box box : boxes) shape = Shapes.or(shape, Shapes.box(box.x0(), box.y0(), box.z0(), box.x1(), box.y1(), box.z1()));
                cells.put(cell, shape.optimize());
            });
            result.put(direction, Map.copyOf(cells));
        }
        return result;
    }

    /**
     * Returns an empty shape for cells the cross does not reach, so callers need no null check.
     * The facing must be horizontal, because SHAPES has no entry for UP or DOWN.
     */
    public static VoxelShape shape(Direction facing, Cell cell) {
        return SHAPES.get(facing).getOrDefault(cell, Shapes.empty());
    }

    public CrossBlock(Properties properties) {
        // noOcclusion keeps neighbouring faces drawn next to the partial shape, and
        // PushReaction.BLOCK stops pistons from moving the anchor away from its parts.
        super(properties.noOcclusion().pushReaction(PushReaction.BLOCK));
        registerDefaultState(stateDefinition.any().setValue(FACING, Direction.NORTH));
    }

    public CrossBlock() {
        this(Properties.of().mapColor(MapColor.WOOD).sound(SoundType.WOOD).strength(3.0F));
    }

    @Override protected MapCodec<? extends BaseEntityBlock> codec() { return CODEC; }
    /**
     * The block model itself is not drawn; rendering is left to the block entity's renderer.
     */
    @Override protected RenderShape getRenderShape(BlockState state) { return RenderShape.ENTITYBLOCK_ANIMATED; }
    @Override public BlockEntity newBlockEntity(BlockPos pos, BlockState state) { return new CrossBlockEntity(pos, state); }

    @Override
    public BlockState getStateForPlacement(BlockPlaceContext context) {
        // Faces toward the player, so a player looking north places a cross facing south.
        // Returning null cancels the placement when any covered cell is unusable.
        var state = defaultBlockState().setValue(FACING, context.getHorizontalDirection().getOpposite());
        return canPlaceParts(context.getLevel(), context.getClickedPos(), state, context.getPlayer(), context) ? state : null;
    }

    /**
     * Checks every cell the cross covers at pos for the given facing. The anchor's own cell may
     * already be occupied, which lets setPlacedBy run this again after the anchor is set. A null
     * player skips the permission checks, and a null context skips only mayUseItemAt.
     */
    private static boolean canPlaceParts(Level level, BlockPos pos, BlockState state, Player player, BlockPlaceContext context) {
        for (var cellShape : SHAPES.get(state.getValue(FACING)).entrySet()) {
            Cell cell = cellShape.getKey();
            BlockPos candidate = pos.offset(cell.x(), cell.y(), cell.z());
            // A cell above or below the build height, outside the border or in an unloaded chunk
            // fails at once, before the level is read there.
            if (level.isOutsideBuildHeight(candidate) || !level.getWorldBorder().isWithinBounds(candidate) || !level.hasChunkAt(candidate)) return false;
            if (candidate.equals(pos) || level.getBlockState(candidate).isAir()) {
                if (player != null && (!level.mayInteract(player, candidate) || (context != null && !player.mayUseItemAt(candidate, context.getClickedFace(), context.getItemInHand())))) return false;
                // Fails if any entity's collision box overlaps this cell's shape once it is moved
                // from block-local to world coordinates.
                if (!level.isUnobstructed(null, cellShape.getValue().move(candidate.getX(), candidate.getY(), candidate.getZ()))) return false;
            } else return false;
        }
        return true;
    }

    @Override
    public void setPlacedBy(Level level, BlockPos pos, BlockState state, LivingEntity placer, ItemStack stack) {
        super.setPlacedBy(level, pos, state, placer, stack);
        if (level.isClientSide) return;
        // Checks again because the level may have changed since getStateForPlacement. On failure
        // the anchor is broken with drops.
        if (!canPlaceParts(level, pos, state, placer instanceof Player player ? player : null, null)) {
            level.destroyBlock(pos, true); return;
        }
        for (Cell cell : SHAPES.get(state.getValue(FACING)).keySet()) {
            // The anchor already sits at offset (0,0,0).
            if (cell.equals(new Cell(0, 0, 0))) continue;
            BlockPos candidate = pos.offset(cell.x(), cell.y(), cell.z());
            // Stores offsets shifted by 2 on X and Z, so a cell at (-1, 3, 2) becomes X=1, Y=3,
            // Z=4. setValue rejects values outside the property ranges, so every cell must have x
            // and z in -2..2 and y in 0..5.
            BlockState part = LanrariaModBlocks.CROSS_PART.get().defaultBlockState().setValue(FACING, state.getValue(FACING))
                    .setValue(CrossPartBlock.X, cell.x() + 2).setValue(CrossPartBlock.Y, cell.y()).setValue(CrossPartBlock.Z, cell.z() + 2);
            // UPDATE_CLIENTS sends the change to clients without neighbour updates; those are sent once
            // every part is in place.
            if (!level.getBlockState(candidate).isAir() || !level.setBlock(candidate, part, Block.UPDATE_CLIENTS)) { level.destroyBlock(pos, true); return; }
        }
        // Runs only after every part exists, so neighbours react to the complete cross. It
        // includes the anchor's own position whenever cell (0,0,0) is in the map.
        for (Cell cell : SHAPES.get(state.getValue(FACING)).keySet()) {
            BlockPos candidate = pos.offset(cell.x(), cell.y(), cell.z());
            level.updateNeighborsAt(candidate, level.getBlockState(candidate).getBlock());
        }
    }

    @Override protected VoxelShape getShape(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
        // The anchor's shape is the slice of the model that falls in cell (0,0,0), or empty when
        // no box reaches it.
        return shape(state.getValue(FACING), new Cell(0, 0, 0));
    }

    @Override
    protected void onRemove(BlockState state, Level level, BlockPos pos, BlockState next, boolean moving) {
        // Skips changes that keep the same block, such as a new facing, as well as client-side
        // copies and snapshot restores. Parts are cleared only when the anchor really goes.
        if (!level.isClientSide && !level.restoringBlockSnapshots && !state.is(next.getBlock())) {
            for (Cell cell : SHAPES.get(state.getValue(FACING)).keySet()) {
                BlockPos candidate = pos.offset(cell.x(), cell.y(), cell.z());
                BlockState part = level.getBlockState(candidate);
                // Removes a part only if it points back to this anchor with the same facing. Parts
                // of another cross that happen to lie in these cells are left alone.
                if (part.getBlock() instanceof CrossPartBlock && CrossPartBlock.anchor(candidate, part).equals(pos)
                        && part.getValue(FACING) == state.getValue(FACING)) level.removeBlock(candidate, false);
            }
        }
        super.onRemove(state, level, pos, next, moving);
    }

    @Override protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) { builder.add(FACING); }
    @Override public BlockState rotate(BlockState state, Rotation rotation) { return state.setValue(FACING, rotation.rotate(state.getValue(FACING))); }
    /**
     * Expresses the mirror as the rotation that maps the current facing to its mirror image.
     */
    @Override public BlockState mirror(BlockState state, Mirror mirror) { return state.rotate(mirror.getRotation(state.getValue(FACING))); }
}
