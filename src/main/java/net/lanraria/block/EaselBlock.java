/*
 * Easel block that stores one canvas in an EaselBlockEntity and mirrors whether it holds one in
 * the HAS_CANVAS state property. useItemOn runs on both sides, but only the server changes the
 * state, fills the block entity and takes the item. onRemove drops the stored canvas when the
 * easel is replaced by a different block. createBlockStateDefinition must declare HAS_CANVAS
 * before the constructor's default state can set it.
 */
package net.lanraria.block;

import net.minecraft.core.BlockPos;
import net.minecraft.world.Containers;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.ItemInteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.level.material.MapColor;
import net.minecraft.world.phys.BlockHitResult;
import net.lanraria.blockentity.EaselBlockEntity;
import net.lanraria.init.LanrariaModItems;

/**
 * Holds one canvas. Right-clicking an empty easel with a painting item puts one on it; removing
 * the easel drops the canvas again.
 */
public class EaselBlock extends Block implements EntityBlock {
    /**
     * Checked in useItemOn to refuse a second canvas; it is false in the default state.
     */
    public static final BooleanProperty HAS_CANVAS = BooleanProperty.create("has_canvas");

    public EaselBlock() {
        super(BlockBehaviour.Properties.of().mapColor(MapColor.WOOD).strength(1.0F).sound(SoundType.WOOD).noOcclusion());
        registerDefaultState(stateDefinition.any().setValue(HAS_CANVAS, false));
    }

    @Override
    public BlockEntity newBlockEntity(BlockPos pos, BlockState state) {
        return new EaselBlockEntity(pos, state);
    }

    @Override
    protected ItemInteractionResult useItemOn(ItemStack stack, BlockState state, Level level, BlockPos pos, Player player,
            InteractionHand hand, BlockHitResult hitResult) {
        // Returning PASS_TO_DEFAULT_BLOCK_INTERACTION lets any other item, or a click on an easel
        // that already holds a canvas, fall through to the block's plain use handling.
        if (!stack.is(LanrariaModItems.CUSTOM_PAINTING_ITEM.get()) || state.getValue(HAS_CANVAS)) {
            return ItemInteractionResult.PASS_TO_DEFAULT_BLOCK_INTERACTION;
        }

        if (!level.isClientSide) {
            // The state changes first so the stored canvas and HAS_CANVAS agree once both are set;
            // the block stays an easel, so its block entity is kept.
            level.setBlock(pos, state.setValue(HAS_CANVAS, true), Block.UPDATE_ALL);
            if (level.getBlockEntity(pos) instanceof EaselBlockEntity easel) {
                easel.setCanvas(stack);
            }
            // consume takes one item from the stack, but it leaves the stack unchanged for a
            // player with infinite materials, such as one in creative mode.
            stack.consume(1, player);
        }
        // sidedSuccess gives SUCCESS on the client, so the arm swings, and CONSUME on the server.
        return ItemInteractionResult.sidedSuccess(level.isClientSide);
    }

    @Override
    protected void onRemove(BlockState state, Level level, BlockPos pos, BlockState next, boolean moving) {
        // Read before super.onRemove, which discards the block entity.
        if (!level.isClientSide && !state.is(next.getBlock()) && level.getBlockEntity(pos) instanceof EaselBlockEntity easel) {
            // dropItemStack spawns items only while the stack is non-empty, so an easel with no
            // canvas drops nothing here.
            Containers.dropItemStack(level, pos.getX(), pos.getY(), pos.getZ(), easel.removeCanvas());
        }
        super.onRemove(state, level, pos, next, moving);
    }

    @Override
    protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
        builder.add(HAS_CANVAS);
    }
}
