/*
 * Carries a client's selected resource pack ids to the server, which logs them with the player's
 * name and the count. The wire format is ClientModListResponsePacket.NAMES_CODEC, so the same
 * limits apply: at most 1024 names of at most 256 characters.
 */
package net.lanraria.network;

import java.util.List;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.neoforged.neoforge.network.handling.IPayloadContext;
import net.lanraria.LanrariaMod;

/**
 * The client's answer to ClientResourcePackListRequestPacket: the ids of its selected resource
 * packs, logged by the server.
 */
public record ClientResourcePackListResponsePacket(List<String> packIds) implements CustomPacketPayload {

    public static final Type<ClientResourcePackListResponsePacket> TYPE = new Type<>(
            ResourceLocation.fromNamespaceAndPath("lanraria", "client_resource_pack_list_response"));

    /**
     * Because the codec is shared, a list longer than 1024 entries or a negative count makes
     * decoding on the server throw instead of building the packet.
     */
    public static final StreamCodec<FriendlyByteBuf, ClientResourcePackListResponsePacket> STREAM_CODEC = StreamCodec.of(
            (buf, packet) -> ClientModListResponsePacket.NAMES_CODEC.encode(buf, packet.packIds()),
            buf -> new ClientResourcePackListResponsePacket(ClientModListResponsePacket.NAMES_CODEC.decode(buf)));

    public ClientResourcePackListResponsePacket {
        // The copy is unmodifiable and throws on a null id; decoding does not pass through it
        // twice, since NAMES_CODEC returns its own ArrayList that is copied here once.
        packIds = List.copyOf(packIds);
    }

    public static void handle(ClientResourcePackListResponsePacket packet, IPayloadContext ctx) {
        ctx.enqueueWork(() -> {
            // The log line is written only when the sender resolves to a ServerPlayer; the ids are
            // joined with commas as received.
            if (ctx.player() instanceof ServerPlayer player) {
                LanrariaMod.LOGGER.info("Resource packs do cliente {} ({}): {}", player.getScoreboardName(),
                        packet.packIds().size(), String.join(", ", packet.packIds()));
            }
        });
    }

    @Override
    public Type<ClientResourcePackListResponsePacket> type() {
        return TYPE;
    }
}
