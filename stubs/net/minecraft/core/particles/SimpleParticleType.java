// Stand-in for Minecraft: only the members this mod calls.
package net.minecraft.core.particles;

/** A particle type without parameters, so it is its own options. */
public class SimpleParticleType extends ParticleType<SimpleParticleType> implements ParticleOptions {
    public SimpleParticleType(boolean overrideLimiter) {
        super(overrideLimiter);
    }
}
