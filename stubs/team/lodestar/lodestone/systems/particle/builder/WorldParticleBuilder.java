// Stand-in for Lodestone: only the members this mod calls.
package team.lodestar.lodestone.systems.particle.builder;

import java.util.function.Supplier;

import net.minecraft.core.particles.ParticleType;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;
import team.lodestar.lodestone.systems.particle.data.GenericParticleData;
import team.lodestar.lodestone.systems.particle.data.color.ColorParticleData;

/** Client particle effects; here every setting is accepted and nothing is spawned. */
public class WorldParticleBuilder {
    private WorldParticleBuilder() {
    }

    /**
     * The type is ignored and no setting is kept, unlike Lodestone, whose builder stores them.
     */
    public static WorldParticleBuilder create(Supplier<? extends ParticleType<?>> type) {
        return new WorldParticleBuilder();
    }

    public WorldParticleBuilder setScaleData(GenericParticleData data) {
        return this;
    }

    public WorldParticleBuilder setTransparencyData(GenericParticleData data) {
        return this;
    }

    public WorldParticleBuilder setColorData(ColorParticleData data) {
        return this;
    }

    public WorldParticleBuilder setLifetime(int lifetime) {
        return this;
    }

    public WorldParticleBuilder setRandomOffset(double offset) {
        return this;
    }

    public WorldParticleBuilder setRandomMotion(double motion) {
        return this;
    }

    public WorldParticleBuilder enableNoClip() {
        return this;
    }

    public WorldParticleBuilder setFullBrightLighting() {
        return this;
    }

    /**
     * Nothing is spawned here, whereas Lodestone spawns the configured particles on the client.
     */
    public WorldParticleBuilder repeat(Level level, Vec3 pos, int count) {
        return this;
    }

    public WorldParticleBuilder spawnLine(Level level, Vec3 from, Vec3 to) {
        return this;
    }
}
