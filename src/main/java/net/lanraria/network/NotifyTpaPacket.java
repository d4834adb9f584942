/*
 * Tells a client that the named player has asked to teleport to it. The codec carries only the
 * sender's name, and handle shows it through ClientProxy.showTpaToast on the client's main thread.
 */
package net.lanraria.network;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.neoforged.neoforge.network.handling.IPayloadContext;
import net.lanraria.client.ClientProxy;

/**
 * Tells the client that the named player asked to teleport to it; shown as a toast.
 */
public record NotifyTpaPacket(String senderName) implements CustomPacketPayload {

    /**
     * Both writeUtf and readUtf use this limit, so a sender name over 64 characters cannot be sent
     * or read.
     */
    private static final int MAX_NAME_LENGTH = 64;

    public static final Type<NotifyTpaPacket> TYPE = new Type<>(ResourceLocation.fromNamespaceAndPath("lanraria", "notify_tpa"));

    public static final StreamCodec<FriendlyByteBuf, NotifyTpaPacket> STREAM_CODEC = StreamCodec.of(
            (buf, packet) -> buf.writeUtf(packet.senderName(), MAX_NAME_LENGTH),
            buf -> new NotifyTpaPacket(buf.readUtf(MAX_NAME_LENGTH)));

    public static void handle(NotifyTpaPacket packet, IPayloadContext ctx) {
        // The toast is raised from the main thread because enqueueWork defers it there rather than
        // running it on the network thread.
        ctx.enqueueWork(() -> ClientProxy.showTpaToast(packet.senderName()));
    }

    @Override
    public Type<NotifyTpaPacket> type() {
        return TYPE;
    }
}
