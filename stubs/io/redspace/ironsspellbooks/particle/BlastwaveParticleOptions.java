// Stand-in for Iron's Spells 'n Spellbooks: only the members this mod calls.
package io.redspace.ironsspellbooks.particle;

import io.redspace.ironsspellbooks.IronsSpellbooks;

import net.minecraft.core.Registry;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.core.particles.ParticleType;
import net.minecraft.core.registries.BuiltInRegistries;

import org.joml.Vector3f;

/** A flat ring that spreads to its scale. */
public record BlastwaveParticleOptions(Vector3f color, float scale) implements ParticleOptions {
    private static final ParticleType<BlastwaveParticleOptions> TYPE = Registry.register(BuiltInRegistries.PARTICLE_TYPE,
            IronsSpellbooks.id("blastwave"), new ParticleType<BlastwaveParticleOptions>(false) {
            });

    @Override
    public ParticleType<BlastwaveParticleOptions> getType() {
        return TYPE;
    }
}
