// Stand-in for Minecraft: only the members this mod calls.
package net.minecraft.client.particle;

/** How a group of particles is drawn. */
public interface ParticleRenderType {
    ParticleRenderType PARTICLE_SHEET_TRANSLUCENT = new ParticleRenderType() {
        @Override
        public String toString() {
            return "PARTICLE_SHEET_TRANSLUCENT";
        }
    };
}
