// Stand-in for Minecraft: only the members this mod calls.
package net.minecraft.core.particles;

/** A kind of particle; particles are not drawn here, so the limiter flag is not kept. */
public abstract class ParticleType<T extends ParticleOptions> {
    protected ParticleType(boolean overrideLimiter) {
    }
}
