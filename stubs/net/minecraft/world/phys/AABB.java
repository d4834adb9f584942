// Stand-in for Minecraft: only the members this mod calls.
package net.minecraft.world.phys;

import java.util.Optional;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;

/** An axis-aligned box; the constructors sort the corners. */
public class AABB {
    public final double minX;
    public final double minY;
    public final double minZ;
    public final double maxX;
    public final double maxY;
    public final double maxZ;

    public AABB(double x1, double y1, double z1, double x2, double y2, double z2) {
        this.minX = Math.min(x1, x2);
        this.minY = Math.min(y1, y2);
        this.minZ = Math.min(z1, z2);
        this.maxX = Math.max(x1, x2);
        this.maxY = Math.max(y1, y2);
        this.maxZ = Math.max(z1, z2);
    }

    /** The unit cube of a block. */
    public AABB(BlockPos pos) {
        this(pos.getX(), pos.getY(), pos.getZ(), pos.getX() + 1, pos.getY() + 1, pos.getZ() + 1);
    }

    public AABB(Vec3 first, Vec3 second) {
        this(first.x, first.y, first.z, second.x, second.y, second.z);
    }

    public double getYsize() {
        return maxY - minY;
    }

    public AABB inflate(double amount) {
        return inflate(amount, amount, amount);
    }

    public AABB inflate(double dx, double dy, double dz) {
        return new AABB(minX - dx, minY - dy, minZ - dz, maxX + dx, maxY + dy, maxZ + dz);
    }

    /** Grown on the side each component points to (negative components grow the min side). */
    public AABB expandTowards(Vec3 vector) {
        double dx = vector.x;
        double dy = vector.y;
        double dz = vector.z;
        return new AABB(dx < 0 ? minX + dx : minX, dy < 0 ? minY + dy : minY, dz < 0 ? minZ + dz : minZ,
                dx > 0 ? maxX + dx : maxX, dy > 0 ? maxY + dy : maxY, dz > 0 ? maxZ + dz : maxZ);
    }

    public AABB move(double dx, double dy, double dz) {
        return new AABB(minX + dx, minY + dy, minZ + dz, maxX + dx, maxY + dy, maxZ + dz);
    }

    public AABB move(BlockPos pos) {
        return move(pos.getX(), pos.getY(), pos.getZ());
    }

    /** Overlap with positive volume; boxes that only touch do not intersect. */
    public boolean intersects(AABB other) {
        return minX < other.maxX && maxX > other.minX && minY < other.maxY && maxY > other.minY && minZ < other.maxZ
                && maxZ > other.minZ;
    }

    public boolean contains(Vec3 point) {
        return point.x >= minX && point.x < maxX && point.y >= minY && point.y < maxY && point.z >= minZ && point.z < maxZ;
    }

    /** Where the segment from..to enters this box; empty when it misses or starts inside. */
    public Optional<Vec3> clip(Vec3 from, Vec3 to) {
        RayHit hit = RayHit.of(this, from, to);
        return hit == null || hit.face() == null ? Optional.empty() : Optional.of(hit.location(from, to));
    }

    /** The first of the boxes (placed at pos) that the segment meets, with the face it enters; null when none. */
    public static BlockHitResult clip(Iterable<AABB> boxes, Vec3 from, Vec3 to, BlockPos pos) {
        RayHit best = null;
        for (AABB box : boxes) {
            RayHit hit = RayHit.of(box.move(pos), from, to);
            if (hit != null && hit.face() != null && (best == null || hit.fraction() < best.fraction())) {
                best = hit;
            }
        }
        return best == null ? null : new BlockHitResult(best.location(from, to), best.face(), pos, false);
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof AABB box && Double.compare(box.minX, minX) == 0 && Double.compare(box.minY, minY) == 0
                && Double.compare(box.minZ, minZ) == 0 && Double.compare(box.maxX, maxX) == 0
                && Double.compare(box.maxY, maxY) == 0 && Double.compare(box.maxZ, maxZ) == 0;
    }

    @Override
    public int hashCode() {
        int hash = Double.hashCode(minX);
        hash = 31 * hash + Double.hashCode(minY);
        hash = 31 * hash + Double.hashCode(minZ);
        hash = 31 * hash + Double.hashCode(maxX);
        hash = 31 * hash + Double.hashCode(maxY);
        return 31 * hash + Double.hashCode(maxZ);
    }

    @Override
    public String toString() {
        return "AABB[" + minX + ", " + minY + ", " + minZ + "] -> [" + maxX + ", " + maxY + ", " + maxZ + "]";
    }

    /** Slab test of a segment against a box: the entry fraction along the segment and the face crossed. */
    record RayHit(double fraction, Direction face) {
        static RayHit of(AABB box, Vec3 from, Vec3 to) {
            double enter = 0.0;
            double exit = 1.0;
            Direction face = null;
            double[] start = {from.x, from.y, from.z};
            double[] delta = {to.x - from.x, to.y - from.y, to.z - from.z};
            double[] min = {box.minX, box.minY, box.minZ};
            double[] max = {box.maxX, box.maxY, box.maxZ};
            Direction.Axis[] axes = Direction.Axis.values();
            for (int i = 0; i < 3; i++) {
                if (Math.abs(delta[i]) < 1.0E-12) {
                    if (start[i] < min[i] || start[i] > max[i]) {
                        return null;
                    }
                    continue;
                }
                double t1 = (min[i] - start[i]) / delta[i];
                double t2 = (max[i] - start[i]) / delta[i];
                Direction near = Direction.fromAxisAndDirection(axes[i],
                        delta[i] > 0 ? Direction.AxisDirection.NEGATIVE : Direction.AxisDirection.POSITIVE);
                if (t1 > t2) {
                    double swap = t1;
                    t1 = t2;
                    t2 = swap;
                }
                if (t1 > enter) {
                    enter = t1;
                    face = near;
                }
                exit = Math.min(exit, t2);
                if (enter > exit) {
                    return null;
                }
            }
            // A start inside the box has no entry face; callers treat that as "inside".
            return new RayHit(enter, face);
        }

        Vec3 location(Vec3 from, Vec3 to) {
            return from.add(to.subtract(from).scale(fraction));
        }
    }
}
