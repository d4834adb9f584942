/*
 * Fills each non-anchor block that a cross covers. The part is invisible, has no loot of its own
 * and supplies that block's slice of the collision shape. Its state stores the offset to the
 * anchor and the cross's facing, which lets anchor() find the owner. Breaking a part destroys a
 * matching anchor, whose removal clears the other parts. A tick scheduled after placement removes
 * any part whose anchor is missing or faces another way.
 */
package net.lanraria.block;

import com.mojang.serialization.MapCodec;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.IntegerProperty;
import net.minecraft.world.level.material.PushReaction;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.VoxelShape;
import net.lanraria.block.CrossGeometry.Cell;

public final class CrossPartBlock extends Block {
    public static final MapCodec<CrossPartBlock> CODEC = simpleCodec(CrossPartBlock::new);
    // Offset from the anchor; X and Z are stored shifted by 2 so negative offsets fit.
    public static final IntegerProperty X = IntegerProperty.create("offset_x", 0, 4);
    /**
     * Y is stored unshifted, so parts lie only at the anchor's level or up to five blocks above
     * it.
     */
    public static final IntegerProperty Y = IntegerProperty.create("offset_y", 0, 5);
    public static final IntegerProperty Z = IntegerProperty.create("offset_z", 0, 4);

    public CrossPartBlock(Properties properties) {
        super(properties.noOcclusion().noLootTable().pushReaction(PushReaction.BLOCK));
        // The default state decodes to offset (0,0,0), the anchor's own cell.
        registerDefaultState(stateDefinition.any().setValue(X, 2).setValue(Y, 0).setValue(Z, 2).setValue(CrossBlock.FACING, Direction.NORTH));
    }

    public CrossPartBlock() { this(Properties.of().strength(3.0F).sound(SoundType.WOOD)); }
    @Override protected MapCodec<? extends Block> codec() { return CODEC; }
    @Override protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
        builder.add(X, Y, Z, CrossBlock.FACING);
    }

    /**
     * Undoes the shift: a part stored as X=3, Y=3, Z=0 sits at offset (1, 3, -2), so its anchor is
     * position plus (-1, -3, 2).
     */
    public static BlockPos anchor(BlockPos position, BlockState state) {
        return position.offset(2 - state.getValue(X), -state.getValue(Y), 2 - state.getValue(Z));
    }

    @Override protected RenderShape getRenderShape(BlockState state) { return RenderShape.INVISIBLE; }

    @Override protected VoxelShape getShape(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
        // Decodes its cell and takes the matching slice from the anchor's baked shapes, which is
        // empty if the cross does not reach that cell.
        return CrossBlock.shape(state.getValue(CrossBlock.FACING), new Cell(state.getValue(X) - 2, state.getValue(Y), state.getValue(Z) - 2));
    }

    @Override public BlockState playerWillDestroy(Level level, BlockPos pos, BlockState state, Player player) {
        // Runs before the part is removed and destroys the anchor, with drops only outside
        // creative mode. When onRemove's own call, which always drops, runs later, it no longer
        // finds a matching anchor.
        if (!level.isClientSide) removeAnchor(level, pos, state, !player.isCreative());
        return super.playerWillDestroy(level, pos, state, player);
    }

    private static void removeAnchor(Level level, BlockPos pos, BlockState state, boolean drop) {
        BlockPos anchor = anchor(pos, state);
        BlockState anchorState = level.getBlockState(anchor);
        // The facing check keeps a part from breaking a different cross whose anchor happens to
        // sit at the computed position.
        if (anchorState.getBlock() instanceof CrossBlock && anchorState.getValue(CrossBlock.FACING) == state.getValue(CrossBlock.FACING))
            level.destroyBlock(anchor, drop);
    }

    @Override protected void onRemove(BlockState state, Level level, BlockPos pos, BlockState next, boolean moving) {
        // Changes that keep the same block, client-side copies and snapshot restores leave the
        // anchor untouched.
        if (!state.is(next.getBlock()) && !level.isClientSide && !level.restoringBlockSnapshots) removeAnchor(level, pos, state, true);
        super.onRemove(state, level, pos, next, moving);
    }

    @Override protected void onPlace(BlockState state, Level level, BlockPos pos, BlockState old, boolean moving) {
        // One tick later the part checks for its anchor, so a part left without one is removed.
        if (!level.isClientSide) level.scheduleTick(pos, this, 1);
    }

    // Removes parts whose anchor is gone; waits while the anchor's chunk is not loaded.
    @Override protected void tick(BlockState state, ServerLevel level, BlockPos pos, RandomSource random) {
        BlockPos anchor = anchor(pos, state);
        if (!level.hasChunkAt(anchor)) { level.scheduleTick(pos, this, 20); return; }
        BlockState anchorState = level.getBlockState(anchor);
        // Removes the part without drops when the anchor is gone or faces another way. Once the
        // anchor is found, nothing schedules the tick again.
        if (!(anchorState.getBlock() instanceof CrossBlock) || anchorState.getValue(CrossBlock.FACING) != state.getValue(CrossBlock.FACING))
            level.removeBlock(pos, false);
    }
}
