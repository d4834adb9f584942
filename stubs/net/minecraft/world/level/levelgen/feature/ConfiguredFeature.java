// Stand-in for Minecraft: only the members this mod calls.
package net.minecraft.world.level.levelgen.feature;

/** A world generation feature with its settings; only its registry key is used here. */
public final class ConfiguredFeature<FC, F> {
    private ConfiguredFeature() {
    }
}
