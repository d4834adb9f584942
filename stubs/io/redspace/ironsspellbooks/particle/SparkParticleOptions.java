// Stand-in for Iron's Spells 'n Spellbooks: only the members this mod calls.
package io.redspace.ironsspellbooks.particle;

import net.minecraft.core.particles.ParticleOptions;

import org.joml.Vector3f;

/** A spark of a colour. */
public record SparkParticleOptions(Vector3f color) implements ParticleOptions {
}
