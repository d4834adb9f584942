// Stand-in for Minecraft: only the members this mod calls.
package net.minecraft.world.item;

import javax.annotation.Nullable;

import net.minecraft.core.Direction;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;

/** The item of a sign: on the top of a block it places the standing sign, against a side face the wall sign. */
public class SignItem extends BlockItem {
    private final Block wallBlock;
    private final Direction standingFace;

    public SignItem(Properties properties, Block standingBlock, Block wallBlock) {
        this(standingBlock, wallBlock, properties, Direction.UP);
    }

    /** The standing block goes on the clicked face that is standingFace. */
    SignItem(Block standingBlock, Block wallBlock, Properties properties, Direction standingFace) {
        super(standingBlock, properties);
        this.wallBlock = wallBlock;
        this.standingFace = standingFace;
        BY_BLOCK.put(wallBlock, this);
    }

    @Nullable
    @Override
    protected BlockState getPlacementState(BlockPlaceContext context) {
        Direction face = context.getClickedFace();
        // Chooses by clicked face alone, with no survival check; Minecraft tries the looking
        // directions and checks survival.
        if (face.getAxis().isHorizontal()) {
            return wallBlock.getStateForPlacement(context);
        }
        return face == standingFace ? super.getPlacementState(context) : null;
    }
}
