// Stand-in for Minecraft: only the members this mod calls.
package net.minecraft.server.level;

import net.minecraft.core.BlockPos;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

/** What a player's clicks on blocks do: here, breaking a block. */
public class ServerPlayerGameMode {
    protected final ServerPlayer player;

    public ServerPlayerGameMode(ServerPlayer player) {
        this.player = player;
    }

    /**
     * The player breaks the block: the block's playerWillDestroy runs, the block is removed (its onRemove runs),
     * and outside creative mode it drops what it drops when the tool may harvest it.
     */
    public boolean destroyBlock(BlockPos pos) {
        Level level = player.level();
        BlockState state = level.getBlockState(pos);
        if (state.isAir() || !level.mayInteract(player, pos)) {
            return false;
        }
        BlockEntity blockEntity = level.getBlockEntity(pos);
        Block block = state.getBlock();
        BlockState destroyed = block.playerWillDestroy(level, pos, state, player);
        boolean removed = level.removeBlock(pos, false);
        if (removed) {
            block.destroy(level, pos, destroyed);
        }
        if (player.isCreative()) {
            return true;
        }
        ItemStack tool = player.getMainHandItem().copy();
        // The held tool is ignored here. Minecraft also gives drops when the tool suits the block.
        if (removed && !destroyed.requiresCorrectToolForDrops()) {
            block.playerDestroy(level, player, pos, destroyed, blockEntity, tool);
        }
        return true;
    }
}
