package net.lanraria.network;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.neoforged.neoforge.network.handling.IPayloadContext;

/**
 * Carries the game tick until which the receiving player's PvP is locked.
 */
public record SyncPvpCombatPacket(long pvpLockedUntilTick) implements CustomPacketPayload {

    public static final Type<SyncPvpCombatPacket> TYPE = new Type<>(ResourceLocation.fromNamespaceAndPath("lanraria", "sync_pvp_combat"));

    /**
     * Game time is a long, so the tick is written as a fixed 8-byte long rather than a VarInt.
     */
    public static final StreamCodec<FriendlyByteBuf, SyncPvpCombatPacket> STREAM_CODEC = StreamCodec.of(
            (buf, packet) -> buf.writeLong(packet.pvpLockedUntilTick()),
            buf -> new SyncPvpCombatPacket(buf.readLong()));

    // No client code reads the lock yet, so the value is dropped.
    public static void handle(SyncPvpCombatPacket packet, IPayloadContext ctx) {
    }

    @Override
    public Type<SyncPvpCombatPacket> type() {
        return TYPE;
    }
}
