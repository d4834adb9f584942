/*
 * Server-to-client payload holding one flag. handle hands it to BloodmoonClientState on the game
 * thread.
 */
package net.lanraria.network;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.neoforged.neoforge.network.handling.IPayloadContext;
import net.lanraria.client.BloodmoonClientState;

/**
 * Tells the client whether a Bloodmoon is active, which turns the red screen tint on or off.
 */
public record SyncBloodmoonPacket(boolean active) implements CustomPacketPayload {

    public static final Type<SyncBloodmoonPacket> TYPE = new Type<>(ResourceLocation.fromNamespaceAndPath("lanraria", "sync_bloodmoon"));

    /**
     * The flag travels as a single boolean through ByteBufCodecs.BOOL both ways.
     */
    public static final StreamCodec<FriendlyByteBuf, SyncBloodmoonPacket> STREAM_CODEC = StreamCodec.of(
            (buf, packet) -> ByteBufCodecs.BOOL.encode(buf, packet.active()),
            buf -> new SyncBloodmoonPacket(ByteBufCodecs.BOOL.decode(buf)));

    public static void handle(SyncBloodmoonPacket packet, IPayloadContext ctx) {
        // The state is set on the game thread, not in the network handler.
        ctx.enqueueWork(() -> BloodmoonClientState.setActive(packet.active()));
    }

    @Override
    public Type<SyncBloodmoonPacket> type() {
        return TYPE;
    }
}
