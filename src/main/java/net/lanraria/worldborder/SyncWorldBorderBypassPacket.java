package net.lanraria.worldborder;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.neoforged.neoforge.network.handling.IPayloadContext;

/**
 * Tells the client whether its player may pass the world border.
 */
public record SyncWorldBorderBypassPacket(boolean bypass) implements CustomPacketPayload {

    /**
     * Both sides must register this same id for the payload to be routed to its handler.
     */
    public static final Type<SyncWorldBorderBypassPacket> TYPE = new Type<>(
            ResourceLocation.fromNamespaceAndPath("lanraria", "sync_world_border_bypass"));

    /**
     * The payload is a single boolean, written and read by the same BOOL codec, so encode and
     * decode stay in step.
     */
    public static final StreamCodec<FriendlyByteBuf, SyncWorldBorderBypassPacket> STREAM_CODEC = StreamCodec.of(
            (buf, packet) -> ByteBufCodecs.BOOL.encode(buf, packet.bypass()),
            buf -> new SyncWorldBorderBypassPacket(ByteBufCodecs.BOOL.decode(buf)));

    // No client code reads the bypass yet, so the value is dropped.
    public static void handle(SyncWorldBorderBypassPacket packet, IPayloadContext ctx) {
    }

    @Override
    public Type<SyncWorldBorderBypassPacket> type() {
        return TYPE;
    }
}
