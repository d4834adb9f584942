// Stand-in for Iron's Spells 'n Spellbooks: only the members this mod calls.
package io.redspace.ironsspellbooks.particle;

import io.redspace.ironsspellbooks.IronsSpellbooks;

import net.minecraft.core.Registry;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.core.particles.ParticleType;
import net.minecraft.core.registries.BuiltInRegistries;

import org.joml.Vector3f;

/** A spark of a colour. */
public record SparkParticleOptions(Vector3f color) implements ParticleOptions {
    private static final ParticleType<SparkParticleOptions> TYPE = Registry.register(BuiltInRegistries.PARTICLE_TYPE,
            IronsSpellbooks.id("spark"), new ParticleType<SparkParticleOptions>(false) {
            });

    @Override
    public ParticleType<SparkParticleOptions> getType() {
        return TYPE;
    }
}
