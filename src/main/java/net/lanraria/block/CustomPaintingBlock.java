/*
 * Wooden-sounding block with strength 1.0 and no occlusion, so the faces of neighbouring blocks
 * behind it are not culled. Its only behaviour is creating its block entity.
 */
package net.lanraria.block;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.MapColor;
import net.lanraria.blockentity.CustomPaintingBlockEntity;

/**
 * Holds a CustomPaintingBlockEntity, which the client draws with its own renderer.
 */
public class CustomPaintingBlock extends Block implements EntityBlock {
    public CustomPaintingBlock() {
        super(BlockBehaviour.Properties.of().mapColor(MapColor.WOOD).strength(1.0F).sound(SoundType.WOOD).noOcclusion());
    }

    /**
     * The game calls this for each placed block, so every position gets its own
     * CustomPaintingBlockEntity rather than a shared one.
     */
    @Override
    public BlockEntity newBlockEntity(BlockPos pos, BlockState state) {
        return new CustomPaintingBlockEntity(pos, state);
    }
}
