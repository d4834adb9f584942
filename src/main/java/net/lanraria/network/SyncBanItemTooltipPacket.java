/*
 * Server-to-client payload carrying the full list of banned item ids and a bypass flag. The codec
 * writes the count, then each id as text, then the flag. Decode reads them in that order and
 * rejects counts outside 0 to 8192. handle hands both values to BanItemClientState on the game
 * thread.
 */
package net.lanraria.network;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.neoforged.neoforge.network.handling.IPayloadContext;
import net.lanraria.banitem.client.BanItemClientState;

/**
 * Full list of banned item ids for the tooltip notice, and whether the receiving player bypasses
 * the ban; each packet replaces the previous one.
 */
public record SyncBanItemTooltipPacket(List<ResourceLocation> bannedItems, boolean bypass) implements CustomPacketPayload {

    /**
     * Caps the count read from the wire before the list is allocated.
     */
    private static final int MAX_ITEMS = 8192;

    public static final Type<SyncBanItemTooltipPacket> TYPE = new Type<>(
            ResourceLocation.fromNamespaceAndPath("lanraria", "sync_ban_item_tooltip"));

    public static final StreamCodec<FriendlyByteBuf, SyncBanItemTooltipPacket> STREAM_CODEC = new StreamCodec<>() {
        @Override
        public SyncBanItemTooltipPacket decode(FriendlyByteBuf buf) {
            int count = buf.readVarInt();
            // A negative count or one above 8192 throws and fails the decode.
            if (count < 0 || count > MAX_ITEMS) {
                throw new IllegalArgumentException("Quantidade invalida de itens banidos: " + count);
            }
            List<ResourceLocation> items = new ArrayList<>(count);
            for (int i = 0; i < count; i++) {
                // Each id is parsed from text; ResourceLocation.parse throws on a malformed id,
                // which fails the packet.
                items.add(ResourceLocation.parse(buf.readUtf()));
            }
            // The flag comes after the list, matching the encode order below.
            return new SyncBanItemTooltipPacket(items, ByteBufCodecs.BOOL.decode(buf));
        }

        @Override
        public void encode(FriendlyByteBuf buf, SyncBanItemTooltipPacket packet) {
            buf.writeVarInt(packet.bannedItems().size());
            // Ids are written as strings and turned back into ResourceLocation by parse on decode.
            packet.bannedItems().forEach(id -> buf.writeUtf(id.toString()));
            ByteBufCodecs.BOOL.encode(buf, packet.bypass());
        }
    };

    public SyncBanItemTooltipPacket {
        // List.copyOf stores an unmodifiable copy and throws on null entries.
        bannedItems = List.copyOf(bannedItems);
    }

    public static void handle(SyncBanItemTooltipPacket packet, IPayloadContext ctx) {
        // Both values are applied together on the game thread.
        ctx.enqueueWork(() -> BanItemClientState.apply(packet.bannedItems(), packet.bypass()));
    }

    @Override
    public Type<SyncBanItemTooltipPacket> type() {
        return TYPE;
    }
}
