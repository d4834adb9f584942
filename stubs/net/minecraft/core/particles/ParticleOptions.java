// Stand-in for Minecraft: only the members this mod calls.
package net.minecraft.core.particles;

/** What a particle looks like; particles are not drawn here. */
public interface ParticleOptions {
}
