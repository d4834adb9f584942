// Stand-in for Minecraft: only the members this mod calls.
package net.minecraft.core;

import net.minecraft.util.Mth;
import net.minecraft.world.phys.Vec3;

/** An immutable block position. Packs into a long as 26 bits x, 26 bits z, 12 bits y (high to low). */
public class BlockPos extends Vec3i {
    public static final BlockPos ZERO = new BlockPos(0, 0, 0);
    private static final int XZ_BITS = 26;
    private static final int Y_BITS = 12;

    public BlockPos(int x, int y, int z) {
        super(x, y, z);
    }

    public static BlockPos of(long packed) {
        int x = (int) (packed >> (64 - XZ_BITS));
        int z = (int) (packed << XZ_BITS >> (64 - XZ_BITS));
        int y = (int) (packed << (2 * XZ_BITS) >> (64 - Y_BITS));
        return new BlockPos(x, y, z);
    }

    public long asLong() {
        long xzMask = (1L << XZ_BITS) - 1L;
        return ((getX() & xzMask) << (XZ_BITS + Y_BITS)) | ((getZ() & xzMask) << Y_BITS) | (getY() & ((1L << Y_BITS) - 1L));
    }

    public static BlockPos containing(double x, double y, double z) {
        return new BlockPos(Mth.floor(x), Mth.floor(y), Mth.floor(z));
    }

    public static BlockPos containing(Vec3 position) {
        return containing(position.x, position.y, position.z);
    }

    public BlockPos offset(int dx, int dy, int dz) {
        return dx == 0 && dy == 0 && dz == 0 ? this : new BlockPos(getX() + dx, getY() + dy, getZ() + dz);
    }

    public BlockPos above() {
        return relative(Direction.UP);
    }

    public BlockPos below() {
        return relative(Direction.DOWN);
    }

    public BlockPos relative(Direction direction) {
        return offset(direction.getStepX(), direction.getStepY(), direction.getStepZ());
    }

    public Vec3 getCenter() {
        return Vec3.atCenterOf(this);
    }

    public double distToCenterSqr(Vec3 point) {
        return distToCenterSqr(point.x, point.y, point.z);
    }

    public BlockPos immutable() {
        return this;
    }

    @Override
    public String toString() {
        return "BlockPos{x=" + getX() + ", y=" + getY() + ", z=" + getZ() + "}";
    }
}
