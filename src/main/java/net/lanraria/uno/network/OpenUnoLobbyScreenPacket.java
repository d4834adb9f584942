/*
 * Empty payload telling the client to open the UNO lobby screen. It carries no fields, and the
 * client dispatch decides what opening means.
 */
package net.lanraria.uno.network;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.neoforged.neoforge.network.handling.IPayloadContext;

public record OpenUnoLobbyScreenPacket() implements CustomPacketPayload {
    public static final Type<OpenUnoLobbyScreenPacket> TYPE = new Type<>(
        ResourceLocation.fromNamespaceAndPath("lanraria", "open_uno_lobby_screen")
    );
    /**
     * A unit codec writes nothing on the wire and always yields this same instance on decode.
     */
    public static final StreamCodec<FriendlyByteBuf, OpenUnoLobbyScreenPacket> STREAM_CODEC =
        StreamCodec.unit(new OpenUnoLobbyScreenPacket());

    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }

    /**
     * Forwards to the dispatch, which queues whichever lobby handler the client has installed.
     */
    public static void handle(OpenUnoLobbyScreenPacket packet, IPayloadContext context) {
        UnoClientDispatch.handleOpenLobby(packet, context);
    }
}
