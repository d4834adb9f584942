package net.lanraria.network;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.neoforged.neoforge.network.handling.IPayloadContext;
import net.lanraria.pvp.PvpCombatData;

/**
 * Carries the game tick until which the receiving player's PvP is locked.
 */
public record SyncPvpCombatPacket(long pvpLockedUntilTick) implements CustomPacketPayload {

    public static final Type<SyncPvpCombatPacket> TYPE = new Type<>(ResourceLocation.fromNamespaceAndPath("lanraria", "sync_pvp_combat"));

    public static final StreamCodec<FriendlyByteBuf, SyncPvpCombatPacket> STREAM_CODEC = StreamCodec.of(
            (buf, packet) -> buf.writeLong(packet.pvpLockedUntilTick()),
            buf -> new SyncPvpCombatPacket(buf.readLong()));

    /**
     * The client's copy of the local player's lock; no client code in the tree reads it yet.
     */
    private static final PvpCombatData CLIENT_DATA = new PvpCombatData();

    public static PvpCombatData clientData() {
        return CLIENT_DATA;
    }

    public static void handle(SyncPvpCombatPacket packet, IPayloadContext ctx) {
        ctx.enqueueWork(() -> CLIENT_DATA.setPvpLockedUntilTick(packet.pvpLockedUntilTick()));
    }

    @Override
    public Type<SyncPvpCombatPacket> type() {
        return TYPE;
    }
}
