// Stand-in for Minecraft: only the members this mod calls.
package net.minecraft.world.item;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.core.component.DataComponents;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;

/** The item of a block: using it on a block face places the block. */
public class BlockItem extends Item {
    private final Block block;

    public BlockItem(Block block, Properties properties) {
        super(properties);
        this.block = block;
        BY_BLOCK.put(block, this);
    }

    public Block getBlock() {
        return block;
    }

    /** Places the block; food that cannot be placed is eaten instead. */
    @Override
    public InteractionResult useOn(UseOnContext context) {
        InteractionResult placed = place(new BlockPlaceContext(context));
        if (!placed.consumesAction() && context.getItemInHand().has(DataComponents.FOOD)) {
            InteractionResult used = use(context.getLevel(), context.getPlayer(), context.getHand()).getResult();
            return used == InteractionResult.CONSUME ? InteractionResult.CONSUME_PARTIAL : used;
        }
        return placed;
    }

    /**
     * Asks the block for its placement state, sets it, lets the block see who placed it, and takes one item
     * unless the player is in creative mode.
     */
    public InteractionResult place(BlockPlaceContext context) {
        if (!context.canPlace()) {
            return InteractionResult.FAIL;
        }
        BlockState state = getPlacementState(context);
        if (state == null) {
            return InteractionResult.FAIL;
        }
        Level level = context.getLevel();
        BlockPos pos = context.getClickedPos();
        if (!level.setBlock(pos, state, 11)) {
            return InteractionResult.FAIL;
        }
        Player player = context.getPlayer();
        ItemStack stack = context.getItemInHand();
        BlockState placed = level.getBlockState(pos);
        if (placed.is(state.getBlock())) {
            placed.getBlock().setPlacedBy(level, pos, placed, player, stack);
        }
        if (player == null || !player.isCreative()) {
            stack.shrink(1);
        }
        // Minecraft plays the place sound and sends a block-place game event before this; the stub
        // does neither.
        return InteractionResult.sidedSuccess(level.isClientSide());
    }

    @Nullable
    protected BlockState getPlacementState(BlockPlaceContext context) {
        return block.getStateForPlacement(context);
    }

    @Override
    public String getDescriptionId() {
        return block.getDescriptionId();
    }
}
