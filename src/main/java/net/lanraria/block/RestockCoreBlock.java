/*
 * A metal block with hardness 3 and blast resistance 6 that carries a RestockCoreBlockEntity
 * holding its state. On the server, a right-click with an empty hand opens that entity as a menu.
 * When the block is replaced by a different block, the entity first drops its contents and unlinks
 * its endpoints, and only then does the superclass remove it.
 */
package net.lanraria.block;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.MapColor;
import net.minecraft.world.phys.BlockHitResult;
import net.lanraria.blockentity.RestockCoreBlockEntity;

/**
 * The block of a restock core: right-click opens its storage, and removing it drops the contents
 * and releases every linked endpoint.
 */
public class RestockCoreBlock extends Block implements EntityBlock {
    public RestockCoreBlock() {
        super(BlockBehaviour.Properties.of().mapColor(MapColor.METAL).strength(3.0F, 6.0F).sound(SoundType.METAL));
    }

    @Override
    public BlockEntity newBlockEntity(BlockPos pos, BlockState state) {
        return new RestockCoreBlockEntity(pos, state);
    }

    @Override
    protected InteractionResult useWithoutItem(BlockState state, Level level, BlockPos pos, Player player, BlockHitResult hitResult) {
        // Only the server opens the menu, and only when the entity at this position really is a
        // core.
        if (!level.isClientSide && level.getBlockEntity(pos) instanceof RestockCoreBlockEntity core) {
            player.openMenu(core);
        }
        // The client gets success at once, so the hand swings without waiting for the server's
        // reply.
        return InteractionResult.sidedSuccess(level.isClientSide);
    }

    @Override
    protected void onRemove(BlockState state, Level level, BlockPos pos, BlockState next, boolean moving) {
        // Read before super.onRemove, which discards the block entity.
        if (!state.is(next.getBlock()) && level instanceof ServerLevel serverLevel
                && level.getBlockEntity(pos) instanceof RestockCoreBlockEntity core) {
            // Skipped when the new state is still this block, so only a real removal empties the
            // core; unlinking needs a ServerLevel.
            core.dropContents();
            core.clearLinkedEndpoints(serverLevel);
        }
        super.onRemove(state, level, pos, next, moving);
    }
}
