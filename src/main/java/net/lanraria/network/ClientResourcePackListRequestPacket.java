/*
 * A request with no payload: the unit codec writes nothing and always decodes to the same
 * instance. On receipt, the client reads the resource pack ids selected in its options and sends
 * them back in a ClientResourcePackListResponsePacket.
 */
package net.lanraria.network;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.neoforged.neoforge.network.PacketDistributor;
import net.neoforged.neoforge.network.handling.IPayloadContext;

/**
 * Asks the client for its selected resource packs; it answers with
 * ClientResourcePackListResponsePacket.
 */
public record ClientResourcePackListRequestPacket() implements CustomPacketPayload {

    public static final Type<ClientResourcePackListRequestPacket> TYPE = new Type<>(
            ResourceLocation.fromNamespaceAndPath("lanraria", "client_resource_pack_list_request"));

    public static final StreamCodec<FriendlyByteBuf, ClientResourcePackListRequestPacket> STREAM_CODEC =
            StreamCodec.unit(new ClientResourcePackListRequestPacket());

    public static void handle(ClientResourcePackListRequestPacket packet, IPayloadContext ctx) {
        // List.copyOf takes a snapshot of options.resourcePacks on the main thread, so the
        // response does not hold the live options list, which can change while the packet is
        // queued.
        ctx.enqueueWork(() -> PacketDistributor.sendToServer(new ClientResourcePackListResponsePacket(
                List.copyOf(Minecraft.getInstance().options.resourcePacks))));
    }

    @Override
    public Type<ClientResourcePackListRequestPacket> type() {
        return TYPE;
    }
}
