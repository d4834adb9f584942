// Stand-in for Minecraft: only the members this mod calls.
package net.minecraft.client;

/** How far the frame being drawn is into the game ticks. */
public interface DeltaTracker {
    /** One whole tick per frame, what the host's frames use. */
    DeltaTracker ONE = () -> 1.0F;

    float getGameTimeDeltaTicks();
}
