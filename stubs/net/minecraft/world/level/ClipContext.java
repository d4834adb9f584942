// Stand-in for Minecraft: only the members this mod calls.
package net.minecraft.world.level;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;
import net.minecraft.world.phys.shapes.VoxelShape;

/** A ray from one point to another, stopped by the blocks' collision shapes (fluids let it through). */
public class ClipContext {
    private final Vec3 from;
    private final Vec3 to;

    /**
     * Block, fluid and entity are ignored here; Minecraft takes the shape through the entity's
     * collision context.
     */
    public ClipContext(Vec3 from, Vec3 to, Block block, Fluid fluid, Entity entity) {
        this.from = from;
        this.to = to;
    }

    public Vec3 getFrom() {
        return from;
    }

    public Vec3 getTo() {
        return to;
    }

    public VoxelShape getBlockShape(BlockState state, BlockGetter level, BlockPos pos) {
        return state.getCollisionShape(level, pos);
    }

    /** Which block shape stops the ray. */
    public enum Block {
        COLLIDER
    }

    /** Which fluids stop the ray. */
    public enum Fluid {
        NONE
    }
}
