// Stand-in for Minecraft: only the members this mod calls.
package net.minecraft.world.damagesource;

/**
 * Minecraft's record also holds scaling, effects and death message type.
 */
public record DamageType(String msgId, float exhaustion) {
}
