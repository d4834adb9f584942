/*
 * Server-to-client payload carrying the point where a rainbow fireball burst. handle runs on the
 * game thread and spawns 40 firework particles at that point in the receiving player's level. Each
 * particle gets a random velocity, so the burst spreads in all directions.
 */
package net.lanraria.network;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.Level;
import net.neoforged.neoforge.network.handling.IPayloadContext;

/**
 * Tells the client where a rainbow fireball burst, so it can draw the burst there.
 */
public record RainbowExplosionParticlesPacket(double x, double y, double z) implements CustomPacketPayload {

    public static final Type<RainbowExplosionParticlesPacket> TYPE = new Type<>(ResourceLocation.fromNamespaceAndPath("lanraria", "rainbow_explosion_particles"));

    /**
     * composite writes x, y and z as doubles in that order and passes them to the constructor in
     * the same order.
     */
    public static final StreamCodec<RegistryFriendlyByteBuf, RainbowExplosionParticlesPacket> STREAM_CODEC = StreamCodec.composite(
            ByteBufCodecs.DOUBLE, RainbowExplosionParticlesPacket::x,
            ByteBufCodecs.DOUBLE, RainbowExplosionParticlesPacket::y,
            ByteBufCodecs.DOUBLE, RainbowExplosionParticlesPacket::z,
            RainbowExplosionParticlesPacket::new);

    /**
     * Particles spawned per burst.
     */
    private static final int PARTICLE_COUNT = 40;

    public static void handle(RainbowExplosionParticlesPacket packet, IPayloadContext ctx) {
        // The receiving player's level is the client level, so no client-only class is named here.
        ctx.enqueueWork(() -> {
            Level level = ctx.player().level();
            RandomSource random = level.getRandom();
            for (int i = 0; i < PARTICLE_COUNT; i++) {
                // Each velocity component is (nextDouble - 0.5) * 0.5, which falls in [-0.25,
                // 0.25); a roll of 0.9 gives 0.2.
                level.addParticle(ParticleTypes.FIREWORK, packet.x(), packet.y(), packet.z(),
                        (random.nextDouble() - 0.5) * 0.5,
                        (random.nextDouble() - 0.5) * 0.5,
                        (random.nextDouble() - 0.5) * 0.5);
            }
        });
    }

    @Override
    public Type<RainbowExplosionParticlesPacket> type() {
        return TYPE;
    }
}
