/*
 * A request with no payload: the unit codec writes nothing and always decodes to the same
 * instance. The client answers by sending its loaded mod ids, in the order ModList's sorted list
 * gives them, back in a ClientModListResponsePacket.
 */
package net.lanraria.network;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.ModList;
import net.neoforged.neoforge.network.PacketDistributor;
import net.neoforged.neoforge.network.handling.IPayloadContext;

/**
 * Asks the client for its loaded mods; it answers with ClientModListResponsePacket.
 */
public record ClientModListRequestPacket() implements CustomPacketPayload {

    public static final Type<ClientModListRequestPacket> TYPE = new Type<>(
            ResourceLocation.fromNamespaceAndPath("lanraria", "client_mod_list_request"));

    public static final StreamCodec<FriendlyByteBuf, ClientModListRequestPacket> STREAM_CODEC =
            StreamCodec.unit(new ClientModListRequestPacket());

    public static void handle(ClientModListRequestPacket packet, IPayloadContext ctx) {
        // The ids are read from ModList on the client's main thread at the moment the request
        // arrives, so each request gets the current list rather than a stored one.
        ctx.enqueueWork(() -> PacketDistributor.sendToServer(new ClientModListResponsePacket(
                ModList.get().getSortedMods().stream().map(ModContainer::getModId).toList())));
    }

    @Override
    public Type<ClientModListRequestPacket> type() {
        return TYPE;
    }
}
