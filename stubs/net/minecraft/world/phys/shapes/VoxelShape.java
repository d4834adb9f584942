// Stand-in for Minecraft: only the members this mod calls.
package net.minecraft.world.phys.shapes;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;

/** A shape as the union of boxes, in block-local coordinates (a full block is 0..1). */
public final class VoxelShape {
    private final List<AABB> boxes;

    VoxelShape(List<AABB> boxes) {
        this.boxes = List.copyOf(boxes);
    }

    public boolean isEmpty() {
        return boxes.isEmpty();
    }

    public List<AABB> toAabbs() {
        return boxes;
    }

    public VoxelShape move(double dx, double dy, double dz) {
        return new VoxelShape(boxes.stream().map(box -> box.move(dx, dy, dz)).toList());
    }

    /** The same space; a list of boxes needs no merging here. */
    public VoxelShape optimize() {
        // Returns this very shape, unlike Minecraft, which builds a new merged one.
        return this;
    }

    /** The first part of this shape, placed at pos, that the segment from..to meets; null when none. */
    public BlockHitResult clip(Vec3 from, Vec3 to, BlockPos pos) {
        if (boxes.isEmpty()) {
            return null;
        }
        Vec3 local = from.subtract(pos.getX(), pos.getY(), pos.getZ());
        for (AABB box : boxes) {
            if (box.contains(local)) {
                return new BlockHitResult(from, Direction.getNearest(to.x - from.x, to.y - from.y, to.z - from.z).getOpposite(), pos, true);
            }
        }
        return AABB.clip(boxes, from, to, pos);
    }
}
