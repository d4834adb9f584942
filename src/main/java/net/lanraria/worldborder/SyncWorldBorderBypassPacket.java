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

    public static final Type<SyncWorldBorderBypassPacket> TYPE = new Type<>(
            ResourceLocation.fromNamespaceAndPath("lanraria", "sync_world_border_bypass"));

    public static final StreamCodec<FriendlyByteBuf, SyncWorldBorderBypassPacket> STREAM_CODEC = StreamCodec.of(
            (buf, packet) -> ByteBufCodecs.BOOL.encode(buf, packet.bypass()),
            buf -> new SyncWorldBorderBypassPacket(ByteBufCodecs.BOOL.decode(buf)));

    /**
     * The client's copy of the last value received; no client code in the tree reads it yet.
     */
    private static boolean clientBypass;

    public static boolean isClientBypass() {
        return clientBypass;
    }

    public static void handle(SyncWorldBorderBypassPacket packet, IPayloadContext ctx) {
        ctx.enqueueWork(() -> clientBypass = packet.bypass());
    }

    @Override
    public Type<SyncWorldBorderBypassPacket> type() {
        return TYPE;
    }
}
