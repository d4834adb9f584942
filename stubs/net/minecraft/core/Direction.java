// Stand-in for Minecraft: only the members this mod calls.
package net.minecraft.core;

import java.util.Iterator;
import java.util.List;
import java.util.function.Predicate;

import net.minecraft.util.StringRepresentable;

/** The six block faces. 2D data values run south, west, north, east; y rotation 0 faces south. */
public enum Direction implements StringRepresentable {
    DOWN("down", -1, Axis.Y, AxisDirection.NEGATIVE, 0, -1, 0),
    UP("up", -1, Axis.Y, AxisDirection.POSITIVE, 0, 1, 0),
    NORTH("north", 2, Axis.Z, AxisDirection.NEGATIVE, 0, 0, -1),
    SOUTH("south", 0, Axis.Z, AxisDirection.POSITIVE, 0, 0, 1),
    WEST("west", 1, Axis.X, AxisDirection.NEGATIVE, -1, 0, 0),
    EAST("east", 3, Axis.X, AxisDirection.POSITIVE, 1, 0, 0);

    private static final Direction[] BY_2D = {SOUTH, WEST, NORTH, EAST};

    private final String name;
    private final int data2d;
    private final Axis axis;
    private final AxisDirection axisDirection;
    private final int stepX;
    private final int stepY;
    private final int stepZ;

    Direction(String name, int data2d, Axis axis, AxisDirection axisDirection, int stepX, int stepY, int stepZ) {
        this.name = name;
        this.data2d = data2d;
        this.axis = axis;
        this.axisDirection = axisDirection;
        this.stepX = stepX;
        this.stepY = stepY;
        this.stepZ = stepZ;
    }

    public static Direction from2DDataValue(int value) {
        return BY_2D[Math.floorMod(value, 4)];
    }

    /** The horizontal direction an entity with this y rotation faces. */
    public static Direction fromYRot(double yRot) {
        return from2DDataValue((int) Math.floor(yRot / 90.0 + 0.5));
    }

    /** The direction closest to the given vector (NORTH for a zero vector). */
    public static Direction getNearest(double x, double y, double z) {
        Direction best = NORTH;
        double bestDot = 0.0;
        for (Direction direction : values()) {
            double dot = x * direction.stepX + y * direction.stepY + z * direction.stepZ;
            if (dot > bestDot) {
                bestDot = dot;
                best = direction;
            }
        }
        return best;
    }

    public static Direction fromAxisAndDirection(Axis axis, AxisDirection axisDirection) {
        for (Direction direction : values()) {
            if (direction.axis == axis && direction.axisDirection == axisDirection) {
                return direction;
            }
        }
        throw new IllegalArgumentException("No direction for " + axis + " " + axisDirection);
    }

    public float toYRot() {
        return (data2d & 3) * 90.0F;
    }

    public Direction getOpposite() {
        return switch (this) {
            case DOWN -> UP;
            case UP -> DOWN;
            case NORTH -> SOUTH;
            case SOUTH -> NORTH;
            case WEST -> EAST;
            case EAST -> WEST;
        };
    }

    /** Clockwise seen from above; only horizontal directions turn. */
    public Direction getClockWise() {
        return switch (this) {
            case NORTH -> EAST;
            case EAST -> SOUTH;
            case SOUTH -> WEST;
            case WEST -> NORTH;
            default -> throw new IllegalStateException("Unable to get Y-rotated facing of " + this);
        };
    }

    public Axis getAxis() {
        return axis;
    }

    public int getStepX() {
        return stepX;
    }

    public int getStepY() {
        return stepY;
    }

    public int getStepZ() {
        return stepZ;
    }

    @Override
    public String getSerializedName() {
        return name;
    }

    @Override
    public String toString() {
        return name;
    }

    public enum Axis implements StringRepresentable {
        X("x"),
        Y("y"),
        Z("z");

        private final String name;

        Axis(String name) {
            this.name = name;
        }

        public boolean isHorizontal() {
            return this != Y;
        }

        @Override
        public String getSerializedName() {
            return name;
        }

        @Override
        public String toString() {
            return name;
        }
    }

    public enum AxisDirection {
        POSITIVE,
        NEGATIVE
    }

    public enum Plane implements Iterable<Direction>, Predicate<Direction> {
        HORIZONTAL(NORTH, EAST, SOUTH, WEST);

        private final List<Direction> faces;

        Plane(Direction... faces) {
            this.faces = List.of(faces);
        }

        @Override
        public boolean test(Direction direction) {
            return direction != null && faces.contains(direction);
        }

        @Override
        public Iterator<Direction> iterator() {
            return faces.iterator();
        }
    }
}
