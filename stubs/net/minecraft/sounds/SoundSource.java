// Stand-in for Minecraft: only the members this mod calls.
package net.minecraft.sounds;

/** The volume slider a sound belongs to. */
public enum SoundSource {
    HOSTILE,
    NEUTRAL,
    PLAYERS,
    AMBIENT
}
