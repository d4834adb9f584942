// Stand-in for Iron's Spells 'n Spellbooks: only the members this mod calls.
package io.redspace.ironsspellbooks.particle;

import net.minecraft.core.particles.ParticleOptions;

import org.joml.Vector3f;

/** A ring that spreads to its scale; a negative scale pulls inward. */
public record ShockwaveParticleOptions(Vector3f color, float scale, boolean isFullbright) implements ParticleOptions {
}
