// Stand-in for Minecraft: only the members this mod calls.
package net.minecraft.world.level.block;

import net.minecraft.core.Direction;

/** A flip of the horizontal plane: LEFT_RIGHT swaps north and south, FRONT_BACK swaps west and east. */
public enum Mirror {
    NONE(null),
    LEFT_RIGHT(Direction.Axis.Z),
    FRONT_BACK(Direction.Axis.X);

    private final Direction.Axis flippedAxis;

    Mirror(Direction.Axis flippedAxis) {
        this.flippedAxis = flippedAxis;
    }

    /** The rotation that has the same effect on this facing as the mirror. */
    public Rotation getRotation(Direction direction) {
        return direction.getAxis() == flippedAxis ? Rotation.CLOCKWISE_180 : Rotation.NONE;
    }
}
