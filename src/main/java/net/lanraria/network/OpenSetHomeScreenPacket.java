/*
 * An empty signal: the unit codec writes no bytes and always decodes to the same instance. On
 * receipt, handle opens the set-home screen through ClientProxy.openSetHomeScreen.
 */
package net.lanraria.network;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.neoforged.neoforge.network.handling.IPayloadContext;
import net.lanraria.client.ClientProxy;

/**
 * Empty signal that opens the set-home screen on the client.
 */
public record OpenSetHomeScreenPacket() implements CustomPacketPayload {

    public static final Type<OpenSetHomeScreenPacket> TYPE = new Type<>(
            ResourceLocation.fromNamespaceAndPath("lanraria", "open_set_home_screen"));

    public static final StreamCodec<FriendlyByteBuf, OpenSetHomeScreenPacket> STREAM_CODEC =
            StreamCodec.unit(new OpenSetHomeScreenPacket());

    public static void handle(OpenSetHomeScreenPacket packet, IPayloadContext ctx) {
        // The method reference is queued with enqueueWork, so the screen opens on the client's
        // main thread rather than on the network thread.
        ctx.enqueueWork(ClientProxy::openSetHomeScreen);
    }

    @Override
    public Type<OpenSetHomeScreenPacket> type() {
        return TYPE;
    }
}
