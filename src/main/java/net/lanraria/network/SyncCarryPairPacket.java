/*
 * Server-to-client payload naming a carrier entity id, a carried entity id and an on/off flag.
 * handle passes all three to CarryClientState on the game thread.
 */
package net.lanraria.network;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.neoforged.neoforge.network.handling.IPayloadContext;
import net.lanraria.client.CarryClientState;

/**
 * Starts or ends one carry pair on the client: the carrier entity holding the carried one.
 */
public record SyncCarryPairPacket(int carrierId, int carriedId, boolean active) implements CustomPacketPayload {

    public static final Type<SyncCarryPairPacket> TYPE = new Type<>(ResourceLocation.fromNamespaceAndPath("lanraria", "sync_carry_pair"));

    /**
     * The two ids go out as VarInts, then the flag, in that fixed order.
     */
    public static final StreamCodec<FriendlyByteBuf, SyncCarryPairPacket> STREAM_CODEC = StreamCodec.of(
            (buf, packet) -> {
                buf.writeVarInt(packet.carrierId());
                buf.writeVarInt(packet.carriedId());
                ByteBufCodecs.BOOL.encode(buf, packet.active());
            },
            buf -> new SyncCarryPairPacket(buf.readVarInt(), buf.readVarInt(), ByteBufCodecs.BOOL.decode(buf)));

    public static void handle(SyncCarryPairPacket packet, IPayloadContext ctx) {
        // The flag decides whether CarryClientState.set starts or ends this pair.
        ctx.enqueueWork(() -> CarryClientState.set(packet.carrierId(), packet.carriedId(), packet.active()));
    }

    @Override
    public Type<SyncCarryPairPacket> type() {
        return TYPE;
    }
}
