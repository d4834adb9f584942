// Stand-in for Minecraft: only the members this mod calls.
package net.minecraft.world.effect;

/**
 * Minecraft also has NEUTRAL.
 */
public enum MobEffectCategory {
    BENEFICIAL,
    HARMFUL
}
