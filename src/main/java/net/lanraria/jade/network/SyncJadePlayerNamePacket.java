/*
 * Carries the name Jade should show for one player from server to client. The codec writes the
 * UUID and then the name, capped at MAX_NAME_LENGTH. On receipt, handle passes both to
 * JadePlayerNameClientState.set, which stores the name or, if it is blank, removes that UUID's
 * entry, so the same packet both sets and clears a name.
 */
package net.lanraria.jade.network;

import java.util.UUID;

import net.minecraft.core.UUIDUtil;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.neoforged.neoforge.network.handling.IPayloadContext;
import net.lanraria.jade.client.JadePlayerNameClientState;

/**
 * The name Jade shows for one player; a blank name drops it.
 */
public record SyncJadePlayerNamePacket(UUID playerUUID, String name) implements CustomPacketPayload {

    /**
     * The one cap is used by both writeUtf and readUtf, so sender and receiver agree on the
     * longest name that can cross the wire.
     */
    private static final int MAX_NAME_LENGTH = 256;

    public static final Type<SyncJadePlayerNamePacket> TYPE = new Type<>(
            ResourceLocation.fromNamespaceAndPath("lanraria", "sync_jade_player_name"));

    public static final StreamCodec<FriendlyByteBuf, SyncJadePlayerNamePacket> STREAM_CODEC = StreamCodec.of(
            (buf, packet) -> {
                UUIDUtil.STREAM_CODEC.encode(buf, packet.playerUUID());
                buf.writeUtf(packet.name(), MAX_NAME_LENGTH);
            },
            buf -> new SyncJadePlayerNamePacket(UUIDUtil.STREAM_CODEC.decode(buf), buf.readUtf(MAX_NAME_LENGTH)));

    public static void handle(SyncJadePlayerNamePacket packet, IPayloadContext ctx) {
        // enqueueWork runs the update on the client's main thread, so the unsynchronized static
        // map in JadePlayerNameClientState is not touched from the network thread.
        ctx.enqueueWork(() -> JadePlayerNameClientState.set(packet.playerUUID(), packet.name()));
    }

    @Override
    public Type<SyncJadePlayerNamePacket> type() {
        return TYPE;
    }
}
