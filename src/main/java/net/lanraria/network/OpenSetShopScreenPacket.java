/*
 * An empty signal: the unit codec writes no bytes and always decodes to the same instance. On
 * receipt, handle opens the set-shop screen through ClientProxy.openSetShopScreen.
 */
package net.lanraria.network;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.neoforged.neoforge.network.handling.IPayloadContext;
import net.lanraria.client.ClientProxy;

/**
 * Empty signal that opens the set-shop screen on the client.
 */
public record OpenSetShopScreenPacket() implements CustomPacketPayload {

    public static final Type<OpenSetShopScreenPacket> TYPE = new Type<>(
            ResourceLocation.fromNamespaceAndPath("lanraria", "open_set_shop_screen"));

    public static final StreamCodec<FriendlyByteBuf, OpenSetShopScreenPacket> STREAM_CODEC =
            StreamCodec.unit(new OpenSetShopScreenPacket());

    public static void handle(OpenSetShopScreenPacket packet, IPayloadContext ctx) {
        // The method reference is queued with enqueueWork, so the screen opens on the client's
        // main thread rather than on the network thread.
        ctx.enqueueWork(ClientProxy::openSetShopScreen);
    }

    @Override
    public Type<OpenSetShopScreenPacket> type() {
        return TYPE;
    }
}
