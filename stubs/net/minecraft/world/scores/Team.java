// Stand-in for Minecraft: only the members this mod calls.
package net.minecraft.world.scores;

import org.jetbrains.annotations.Nullable;

public abstract class Team {
    public boolean isAlliedTo(@Nullable Team other) {
        return other == this;
    }
}
