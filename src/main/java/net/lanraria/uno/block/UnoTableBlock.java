/*
 * Defines the UNO table, a wooden block-entity block whose only state property is FACING. A
 * right-click on the server hands the player to the server's UnoMatchManager. Replacing the table
 * with a different block asks any existing manager to drop the table at that position before
 * vanilla removal runs. Rotating and mirroring only turn FACING.
 */
package net.lanraria.uno.block;

import com.mojang.serialization.MapCodec;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.context.BlockPlaceContext;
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
import net.minecraft.world.phys.BlockHitResult;
import net.lanraria.uno.blockentity.UnoTableBlockEntity;
import net.lanraria.uno.game.UnoMatchManager;

/**
 * The UNO table. Right-clicking it opens the table's lobby; breaking it ends the match played on it.
 */
public final class UnoTableBlock extends BaseEntityBlock {
    /**
     * simpleCodec rebuilds the block from its Properties, which is why the Properties constructor
     * must stay.
     */
    public static final MapCodec<UnoTableBlock> CODEC = simpleCodec(UnoTableBlock::new);
    public static final DirectionProperty FACING = HorizontalDirectionalBlock.FACING;

    public UnoTableBlock(Properties properties) {
        // noOcclusion stops the table from hiding the faces of the blocks next to it.
        super(properties.noOcclusion());
        registerDefaultState(stateDefinition.any().setValue(FACING, Direction.NORTH));
    }

    public UnoTableBlock() {
        // The default wooden table uses wood map colour and sound, with 2.5 for both hardness and
        // resistance.
        this(Properties.of().mapColor(MapColor.WOOD).sound(SoundType.WOOD).strength(2.5F));
    }

    @Override protected MapCodec<? extends BaseEntityBlock> codec() { return CODEC; }
    // Drawn from its block model; the renderer only adds the cards on top.
    @Override protected RenderShape getRenderShape(BlockState state) { return RenderShape.MODEL; }
    @Override public BlockEntity newBlockEntity(BlockPos pos, BlockState state) { return new UnoTableBlockEntity(pos, state); }

    /**
     * A player looking north gets a table facing south, toward them.
     */
    @Override
    public BlockState getStateForPlacement(BlockPlaceContext context) {
        // The table faces the placing player.
        return defaultBlockState().setValue(FACING, context.getHorizontalDirection().getOpposite());
    }

    @Override
    protected InteractionResult useWithoutItem(BlockState state, Level level, BlockPos pos, Player player, BlockHitResult hitResult) {
        // Only the server opens the lobby; the client just reports success.
        if (!level.isClientSide && player instanceof ServerPlayer serverPlayer) {
            UnoMatchManager.get(serverPlayer.server).open(serverPlayer);
        }
        // sidedSuccess gives SUCCESS on the client, which swings the arm, and CONSUME on the
        // server.
        return InteractionResult.sidedSuccess(level.isClientSide);
    }

    @Override
    protected void onRemove(BlockState state, Level level, BlockPos pos, BlockState next, boolean moving) {
        // A facing change keeps the table, and so the match.
        if (!state.is(next.getBlock()) && level instanceof ServerLevel serverLevel) {
            // getIfPresent returns null when no manager exists for this server, and then there is
            // no match to end.
            UnoMatchManager manager = UnoMatchManager.getIfPresent(serverLevel.getServer());
            if (manager != null) {
                manager.removeTable(serverLevel, pos);
            }
        }
        // Called after the manager is told, so the vanilla removal of the block entity comes last.
        super.onRemove(state, level, pos, next, moving);
    }

    @Override protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) { builder.add(FACING); }
    /**
     * For example, CLOCKWISE_90 turns NORTH into EAST.
     */
    @Override public BlockState rotate(BlockState state, Rotation rotation) { return state.setValue(FACING, rotation.rotate(state.getValue(FACING))); }
    /**
     * The mirror becomes a rotation: FRONT_BACK turns an EAST-facing table to WEST and leaves
     * NORTH as it is.
     */
    @Override public BlockState mirror(BlockState state, Mirror mirror) { return state.rotate(mirror.getRotation(state.getValue(FACING))); }
}
