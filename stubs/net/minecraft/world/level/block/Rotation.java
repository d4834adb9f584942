// Stand-in for Minecraft: only the members this mod calls.
package net.minecraft.world.level.block;

import net.minecraft.core.Direction;

/** A turn about the vertical axis, clockwise seen from above. */
public enum Rotation {
    NONE(0),
    CLOCKWISE_180(2);

    private final int quarterTurns;

    Rotation(int quarterTurns) {
        this.quarterTurns = quarterTurns;
    }

    /** Turns a horizontal direction; up and down stay. */
    public Direction rotate(Direction direction) {
        if (direction.getAxis() == Direction.Axis.Y) {
            return direction;
        }
        Direction result = direction;
        for (int i = 0; i < quarterTurns; i++) {
            result = result.getClockWise();
        }
        return result;
    }
}
