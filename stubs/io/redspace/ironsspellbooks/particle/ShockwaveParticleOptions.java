// Stand-in for Iron's Spells 'n Spellbooks: only the members this mod calls.
package io.redspace.ironsspellbooks.particle;

import io.redspace.ironsspellbooks.IronsSpellbooks;

import net.minecraft.core.Registry;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.core.particles.ParticleType;
import net.minecraft.core.registries.BuiltInRegistries;

import org.joml.Vector3f;

/** A ring that spreads to its scale; a negative scale pulls inward. */
public record ShockwaveParticleOptions(Vector3f color, float scale, boolean isFullbright) implements ParticleOptions {
    private static final ParticleType<ShockwaveParticleOptions> TYPE = Registry.register(BuiltInRegistries.PARTICLE_TYPE,
            IronsSpellbooks.id("shockwave"), new ParticleType<ShockwaveParticleOptions>(false) {
            });

    @Override
    public ParticleType<ShockwaveParticleOptions> getType() {
        return TYPE;
    }
}
