/*
 * Tells the client to stop the particle shape started under a string id. The codec carries only
 * that id, and handle passes it to ParticleShapeClientManager.cancel on the client's main thread.
 */
package net.lanraria.network;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.neoforged.neoforge.network.handling.IPayloadContext;
import net.lanraria.client.particle.ParticleShapeClientManager;

/**
 * Stops the particle shape started under this id.
 */
public record CancelParticleShapePacket(String id) implements CustomPacketPayload {

    public static final Type<CancelParticleShapePacket> TYPE = new Type<>(
            ResourceLocation.fromNamespaceAndPath("lanraria", "cancel_particle_shape"));

    /**
     * Borrowing RenderParticleShapePacket.MAX_ID_LENGTH keeps the cancel limit equal to the start
     * limit, so any id that can start a shape can also stop it.
     */
    public static final StreamCodec<FriendlyByteBuf, CancelParticleShapePacket> STREAM_CODEC = StreamCodec.of(
            (buf, packet) -> buf.writeUtf(packet.id(), RenderParticleShapePacket.MAX_ID_LENGTH),
            buf -> new CancelParticleShapePacket(buf.readUtf(RenderParticleShapePacket.MAX_ID_LENGTH)));

    public static void handle(CancelParticleShapePacket packet, IPayloadContext ctx) {
        ctx.enqueueWork(() -> ParticleShapeClientManager.cancel(packet.id()));
    }

    @Override
    public Type<CancelParticleShapePacket> type() {
        return TYPE;
    }
}
