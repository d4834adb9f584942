/*
 * Sent by the home list screen to delete one home, identified by the owner UUID it got from
 * OpenHomeListScreenPacket and the home's name. The server removes it only when the sender is that
 * owner or has permission level 2.
 */
package net.lanraria.network;

import java.util.UUID;

import net.minecraft.core.UUIDUtil;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.neoforged.neoforge.network.handling.IPayloadContext;
import net.lanraria.home.HomeData;

/**
 * Sent by the home list screen: removes the named home of the listed owner.
 */
public record DeleteHomePacket(UUID ownerId, String name) implements CustomPacketPayload {

    public static final Type<DeleteHomePacket> TYPE = new Type<>(ResourceLocation.fromNamespaceAndPath("lanraria", "delete_home"));

    /**
     * The name is capped with SetHomePacket.MAX_NAME_LENGTH, the same limit used when homes are
     * named, so any stored name fits.
     */
    public static final StreamCodec<FriendlyByteBuf, DeleteHomePacket> STREAM_CODEC = StreamCodec.of(
            (buf, packet) -> {
                UUIDUtil.STREAM_CODEC.encode(buf, packet.ownerId());
                buf.writeUtf(packet.name(), SetHomePacket.MAX_NAME_LENGTH);
            },
            buf -> new DeleteHomePacket(UUIDUtil.STREAM_CODEC.decode(buf), buf.readUtf(SetHomePacket.MAX_NAME_LENGTH)));

    public static void handle(DeleteHomePacket packet, IPayloadContext ctx) {
        ctx.enqueueWork(() -> {
            // The owner id comes from the client: only the owner or an operator may delete.
            if (ctx.player() instanceof ServerPlayer player
                    && (player.getUUID().equals(packet.ownerId()) || player.hasPermissions(2))) {
                // This runs on the server's main thread after the check above. The entry to remove
                // is chosen by both the owner UUID and the name, so a name shared by two owners
                // touches only the one sent.
                HomeData.get(player.getServer()).removeHome(packet.ownerId(), packet.name());
            }
        });
    }

    @Override
    public Type<DeleteHomePacket> type() {
        return TYPE;
    }
}
