/*
 * A network payload that carries a player's UUID and ghost flag. The codec writes the UUID and
 * then the boolean, and the decoder reads them back in that same order, so both lambdas must
 * change together. handle queues its work onto the main thread, looks the player up in the
 * receiver's level, and writes the flag into that player's GHOST_DATA attachment.
 */
package net.lanraria.ghost.network;

import java.util.UUID;

import net.minecraft.core.UUIDUtil;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Player;
import net.neoforged.neoforge.network.handling.IPayloadContext;
import net.lanraria.ghost.capabilities.GhostAttachments;

/**
 * Carries one player's ghost flag to the client, which keeps it in that player's ghost attachment.
 */
public record SyncGhostPacket(UUID playerUUID, boolean ghost) implements CustomPacketPayload {

    /**
     * Both ends match the payload by this id, lanraria:sync_ghost.
     */
    public static final Type<SyncGhostPacket> TYPE = new Type<>(ResourceLocation.fromNamespaceAndPath("lanraria", "sync_ghost"));

    public static final StreamCodec<FriendlyByteBuf, SyncGhostPacket> STREAM_CODEC = StreamCodec.of(
            (buf, packet) -> {
                UUIDUtil.STREAM_CODEC.encode(buf, packet.playerUUID());
                ByteBufCodecs.BOOL.encode(buf, packet.ghost());
            },
            buf -> new SyncGhostPacket(UUIDUtil.STREAM_CODEC.decode(buf), ByteBufCodecs.BOOL.decode(buf)));

    public static void handle(SyncGhostPacket packet, IPayloadContext ctx) {
        // enqueueWork moves the lookup off the network thread onto the main thread, where the
        // level may be touched.
        ctx.enqueueWork(() -> {
            // A player the client has not loaded yet keeps the default until the next sync.
            Player player = ctx.player().level().getPlayerByUUID(packet.playerUUID());
            if (player != null) {
                player.getData(GhostAttachments.GHOST_DATA).setGhost(packet.ghost());
            }
        });
    }

    @Override
    public Type<SyncGhostPacket> type() {
        return TYPE;
    }
}
