/*
 * Empty payload telling the client to close its UNO screen. It carries no data, and handling is
 * passed to the client dispatch.
 */
package net.lanraria.uno.network;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.neoforged.neoforge.network.handling.IPayloadContext;

public record CloseUnoScreenPacket() implements CustomPacketPayload {
    public static final Type<CloseUnoScreenPacket> TYPE = new Type<>(
        ResourceLocation.fromNamespaceAndPath("lanraria", "close_uno_screen")
    );
    /**
     * A unit codec writes no bytes and decodes to this single instance.
     */
    public static final StreamCodec<FriendlyByteBuf, CloseUnoScreenPacket> STREAM_CODEC =
        StreamCodec.unit(new CloseUnoScreenPacket());

    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }

    /**
     * Forwards to the dispatch, which queues whatever close handler the client has installed.
     */
    public static void handle(CloseUnoScreenPacket packet, IPayloadContext context) {
        UnoClientDispatch.handleClose(packet, context);
    }
}
