/*
 * Draws a client particle whose frame follows its age, so its sprite set plays through once over a
 * 20-tick life before it is removed. The particle engine calls Provider with the spawn position
 * and speed, and each new particle gets the provider's shared sprite set.
 */
package net.lanraria.client.particle;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.particle.Particle;
import net.minecraft.client.particle.ParticleProvider;
import net.minecraft.client.particle.ParticleRenderType;
import net.minecraft.client.particle.SpriteSet;
import net.minecraft.client.particle.TextureSheetParticle;
import net.minecraft.core.particles.SimpleParticleType;

/**
 * Plays the frames of its sprite set once over its lifetime, moving with the given speed.
 */
public class DarkAnimParticle extends TextureSheetParticle {
    private final SpriteSet sprites;

    protected DarkAnimParticle(ClientLevel level, double x, double y, double z, double xSpeed, double ySpeed, double zSpeed, SpriteSet sprites) {
        super(level, x, y, z);
        this.sprites = sprites;
        this.xd = xSpeed;
        this.yd = ySpeed;
        this.zd = zSpeed;
        // Frames are picked by age relative to this lifetime, so changing it speeds up or slows
        // down the animation.
        this.lifetime = 20;
        // Picking the frame here means the first frame shows before the first tick.
        this.setSpriteFromAge(sprites);
    }

    @Override
    public void tick() {
        // super.tick ages the particle, moves it and removes it at the end of its life; only then
        // is the frame for the new age chosen.
        super.tick();
        this.setSpriteFromAge(this.sprites);
    }

    @Override
    public ParticleRenderType getRenderType() {
        return ParticleRenderType.PARTICLE_SHEET_TRANSLUCENT;
    }

    public static class Provider implements ParticleProvider<SimpleParticleType> {
        private final SpriteSet sprites;

        public Provider(SpriteSet sprites) {
            this.sprites = sprites;
        }

        @Override
        public Particle createParticle(SimpleParticleType type, ClientLevel level, double x, double y, double z, double xSpeed, double ySpeed, double zSpeed) {
            return new DarkAnimParticle(level, x, y, z, xSpeed, ySpeed, zSpeed, this.sprites);
        }
    }
}
