// Stand-in for Minecraft: only the members this mod calls.
package net.minecraft.world.level.border;

import net.minecraft.core.BlockPos;

/** The default border: 29999984 blocks from the centre 0,0 on each side. */
public class WorldBorder {
    private static final int HALF_SIZE = 29999984;

    public boolean isWithinBounds(BlockPos pos) {
        return pos.getX() >= -HALF_SIZE && pos.getX() < HALF_SIZE && pos.getZ() >= -HALF_SIZE && pos.getZ() < HALF_SIZE;
    }
}
