/*
 * Server-to-client payload that describes a particle shape: an id, a shape kind, a centre, a
 * particle type, a size and a duration in ticks. The codec writes the shape as its enum ordinal
 * and the particle as text. Decode refuses any ordinal that names no Shape. handle passes the
 * whole packet to ParticleShapeClientManager on the game thread.
 */
package net.lanraria.network;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.phys.Vec3;
import net.neoforged.neoforge.network.handling.IPayloadContext;
import net.lanraria.client.particle.ParticleShapeClientManager;

/**
 * Starts drawing a shape of particles around a centre on the client. The id names the shape for
 * CancelParticleShapePacket; a duration of 0 or less lasts until cancelled.
 */
public record RenderParticleShapePacket(
        String id,
        Shape shape,
        Vec3 center,
        ResourceLocation particle,
        float size,
        int durationTicks) implements CustomPacketPayload {

    /**
     * Both writeUtf and readUtf use this limit on the id.
     */
    public static final int MAX_ID_LENGTH = 64;

    /**
     * Constants travel by ordinal, so reordering them changes what existing numbers mean; adding
     * new ones at the end keeps them.
     */
    public enum Shape {
        CIRCLE,
        SPHERE
    }

    public static final Type<RenderParticleShapePacket> TYPE = new Type<>(
            ResourceLocation.fromNamespaceAndPath("lanraria", "render_particle_shape"));

    public static final StreamCodec<FriendlyByteBuf, RenderParticleShapePacket> STREAM_CODEC = StreamCodec.of(
            (buf, packet) -> {
                buf.writeUtf(packet.id(), MAX_ID_LENGTH);
                // CIRCLE is sent as 0 and SPHERE as 1.
                buf.writeVarInt(packet.shape().ordinal());
                buf.writeDouble(packet.center().x);
                buf.writeDouble(packet.center().y);
                buf.writeDouble(packet.center().z);
                // The particle id is sent as text and parsed back with ResourceLocation.parse.
                buf.writeUtf(packet.particle().toString());
                buf.writeFloat(packet.size());
                // The duration is written as a VarInt, so zero and negative values travel as they
                // are.
                buf.writeVarInt(packet.durationTicks());
            },
            buf -> {
                String id = buf.readUtf(MAX_ID_LENGTH);
                int shape = buf.readVarInt();
                // Only 0 and 1 are valid; a value of 2 throws and fails the decode.
                if (shape < 0 || shape >= Shape.values().length) {
                    throw new IllegalArgumentException("Forma de particulas invalida: " + shape);
                }
                // Java evaluates arguments left to right, so the reads run in written order: x, y,
                // z, then the particle, size and duration.
                return new RenderParticleShapePacket(id, Shape.values()[shape],
                        new Vec3(buf.readDouble(), buf.readDouble(), buf.readDouble()),
                        ResourceLocation.parse(buf.readUtf()), buf.readFloat(), buf.readVarInt());
            });

    public static void handle(RenderParticleShapePacket packet, IPayloadContext ctx) {
        ctx.enqueueWork(() -> ParticleShapeClientManager.start(packet));
    }

    @Override
    public Type<RenderParticleShapePacket> type() {
        return TYPE;
    }
}
