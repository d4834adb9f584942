package net.lanraria.block;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.VoxelShape;

/**
 * Writing lying flat on the ground. The constructor takes the drawing's rectangle in sixteenths
 * of a block (x0, z0, x1, z1); it may reach past the block's own space, like the large graffiti.
 */
public class EscritaSurfaceBlock extends Block {
    private final VoxelShape shape;

    /**
     * Example: (0, 0, 32, 16) covers two blocks along x and one along z, half a pixel high.
     */
    public EscritaSurfaceBlock(double x0, double z0, double x1, double z1) {
        // noCollission lets entities walk through, while the shape still gives the outline and the
        // click area.
        super(BlockBehaviour.Properties.of().sound(SoundType.WOOL).strength(0.2F).noCollission().noOcclusion());
        // Half a pixel thick, like the graffiti slab.
        this.shape = box(x0, 0, z0, x1, 0.5, z1);
    }

    @Override
    protected VoxelShape getShape(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
        return shape;
    }
}
