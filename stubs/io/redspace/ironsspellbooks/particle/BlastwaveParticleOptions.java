// Stand-in for Iron's Spells 'n Spellbooks: only the members this mod calls.
package io.redspace.ironsspellbooks.particle;

import net.minecraft.core.particles.ParticleOptions;

import org.joml.Vector3f;

/** A flat ring that spreads to its scale. */
public record BlastwaveParticleOptions(Vector3f color, float scale) implements ParticleOptions {
}
