// Stand-in for Minecraft: only the members this mod calls.
package net.minecraft.client.particle;

import net.minecraft.client.multiplayer.ClientLevel;

/** A client-side particle; none is ever made here. */
public abstract class Particle {
    protected double x;
    protected double y;
    protected double z;
    protected double xd;
    protected double yd;
    protected double zd;
    protected int age;
    protected int lifetime;

    protected Particle(ClientLevel level, double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    /** Moves by its speed and ages; it stops once it reaches its lifetime. */
    public void tick() {
        // Unlike Minecraft's, this tick has no gravity, friction or collision, and never removes
        // the particle.
        if (age++ >= lifetime) {
            return;
        }
        x += xd;
        y += yd;
        z += zd;
    }

    public abstract ParticleRenderType getRenderType();
}
