package net.lanraria.itemtier.network;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.neoforged.neoforge.network.handling.IPayloadContext;
import net.lanraria.itemtier.client.ItemTierClientState;

/**
 * Item tiers for the client: a full snapshot split into chunks (replaceAll on the first,
 * lastChunk on the last) or a patch of single entries. A tier of 0 or below removes the item.
 */
public record SyncItemTiersPacket(boolean replaceAll, boolean lastChunk, List<Entry> entries) implements CustomPacketPayload {

    /**
     * Most entries in one packet; larger snapshots are sent in several chunks.
     */
    public static final int MAX_ENTRIES = 512;

    /**
     * Channel id; both sides must register this type for the packet to be accepted.
     */
    public static final Type<SyncItemTiersPacket> TYPE = new Type<>(
            ResourceLocation.fromNamespaceAndPath("lanraria", "sync_item_tiers"));

    public static final StreamCodec<RegistryFriendlyByteBuf, SyncItemTiersPacket> STREAM_CODEC = StreamCodec.of(
            (buffer, packet) -> {
                buffer.writeBoolean(packet.replaceAll());
                buffer.writeBoolean(packet.lastChunk());
                // The reader rejects counts above MAX_ENTRIES, so larger tables must be split;
                // snapshot keeps each chunk within it.
                buffer.writeVarInt(packet.entries().size());
                for (Entry entry : packet.entries()) {
                    buffer.writeUtf(entry.itemId().toString());
                    buffer.writeVarInt(entry.tier());
                }
            },
            buffer -> {
                boolean replaceAll = buffer.readBoolean();
                boolean lastChunk = buffer.readBoolean();
                int count = buffer.readVarInt();
                // Checked before allocating, so a bad count cannot drive a huge loop.
                if (count < 0 || count > MAX_ENTRIES) {
                    throw new IllegalArgumentException("Quantidade invalida de tiers: " + count);
                }
                List<Entry> entries = new ArrayList<>(count);
                for (int i = 0; i < count; i++) {
                    // ResourceLocation.parse throws on an invalid id, which fails the whole
                    // packet.
                    entries.add(new Entry(ResourceLocation.parse(buffer.readUtf()), buffer.readVarInt()));
                }
                return new SyncItemTiersPacket(replaceAll, lastChunk, entries);
            });

    public SyncItemTiersPacket {
        // The copy makes the record immutable and detaches it from a subList view; List.copyOf
        // also rejects null entries.
        entries = List.copyOf(entries);
    }

    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }

    public static void handle(SyncItemTiersPacket packet, IPayloadContext context) {
        // Applied on the client main thread, where the tier table is read.
        context.enqueueWork(() -> ItemTierClientState.apply(packet.replaceAll(), packet.lastChunk(), packet.entries()));
    }

    public record Entry(ResourceLocation itemId, int tier) {
    }
}
