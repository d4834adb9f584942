package net.lanraria.network;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.neoforged.neoforge.network.handling.IPayloadContext;

/**
 * Carries the server's enableLogo setting (GeneralConfig.ENABLE_LOGO) to the client.
 */
public record SyncLogoPacket(boolean enabled) implements CustomPacketPayload {

    public static final Type<SyncLogoPacket> TYPE = new Type<>(ResourceLocation.fromNamespaceAndPath("lanraria", "sync_logo"));

    /**
     * Decoding still reads the boolean, so the packet stays well-formed even though the handler
     * ignores it.
     */
    public static final StreamCodec<FriendlyByteBuf, SyncLogoPacket> STREAM_CODEC = StreamCodec.of(
            (buf, packet) -> ByteBufCodecs.BOOL.encode(buf, packet.enabled()),
            buf -> new SyncLogoPacket(ByteBufCodecs.BOOL.decode(buf)));

    // No logo overlay exists on the client yet, so the value is dropped.
    public static void handle(SyncLogoPacket packet, IPayloadContext ctx) {
    }

    @Override
    public Type<SyncLogoPacket> type() {
        return TYPE;
    }
}
