// Stand-in for Minecraft: only the members this mod calls.
package net.minecraft.world.flag;

/** The experimental features something needs; this game runs the vanilla set only. */
public final class FeatureFlagSet {
    FeatureFlagSet() {
    }
}
