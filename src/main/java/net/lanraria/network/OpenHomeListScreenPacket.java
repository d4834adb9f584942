/*
 * Opens, on the client, the list of one owner's homes. Each entry carries the home's name,
 * dimension and position. The owner UUID and name travel with the list, and the screen later sends
 * the UUID back in DeleteHomePacket to say whose home to remove. The codec is written by hand, and
 * encode and decode must keep the same field order.
 */
package net.lanraria.network;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.core.UUIDUtil;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.neoforged.neoforge.network.handling.IPayloadContext;
import net.lanraria.client.ClientProxy;

/**
 * Opens the list of one player's homes on the client; the owner id goes back in DeleteHomePacket.
 */
public record OpenHomeListScreenPacket(List<HomeEntry> homes, UUID ownerId, String ownerName) implements CustomPacketPayload {

    /**
     * Checked only when decoding; encoding writes whatever size the list has, so a list longer
     * than 256 would be refused by the receiver.
     */
    private static final int MAX_HOMES = 256;
    private static final int MAX_OWNER_NAME_LENGTH = 64;

    /**
     * One row of the screen: the home's name, its dimension id and its block position.
     */
    public record HomeEntry(String name, ResourceLocation dimension, BlockPos pos) {}

    public static final Type<OpenHomeListScreenPacket> TYPE = new Type<>(
            ResourceLocation.fromNamespaceAndPath("lanraria", "open_home_list_screen"));

    /**
     * On the wire: home count, then each home's fields, then the owner UUID and owner name.
     * Changing the order on one side alone would make the other side read the wrong fields.
     */
    public static final StreamCodec<FriendlyByteBuf, OpenHomeListScreenPacket> STREAM_CODEC = new StreamCodec<>() {
        @Override
        public OpenHomeListScreenPacket decode(FriendlyByteBuf buf) {
            int count = buf.readVarInt();
            // A bad count is rejected before any allocation.
            if (count < 0 || count > MAX_HOMES) {
                throw new IllegalArgumentException("Quantidade invalida de homes: " + count);
            }
            List<HomeEntry> homes = new ArrayList<>(count);
            for (int i = 0; i < count; i++) {
                // The dimension is read back from text with ResourceLocation.parse. The position
                // is unpacked by BlockPos.of from the long that asLong produced in encode.
                homes.add(new HomeEntry(buf.readUtf(SetHomePacket.MAX_NAME_LENGTH), ResourceLocation.parse(buf.readUtf()),
                        BlockPos.of(buf.readLong())));
            }
            // The owner fields come last because encode writes them after the loop; reading them
            // first would take home bytes as the UUID.
            return new OpenHomeListScreenPacket(homes, UUIDUtil.STREAM_CODEC.decode(buf), buf.readUtf(MAX_OWNER_NAME_LENGTH));
        }

        @Override
        public void encode(FriendlyByteBuf buf, OpenHomeListScreenPacket packet) {
            buf.writeVarInt(packet.homes().size());
            for (HomeEntry home : packet.homes()) {
                buf.writeUtf(home.name(), SetHomePacket.MAX_NAME_LENGTH);
                buf.writeUtf(home.dimension().toString());
                buf.writeLong(home.pos().asLong());
            }
            UUIDUtil.STREAM_CODEC.encode(buf, packet.ownerId());
            buf.writeUtf(packet.ownerName(), MAX_OWNER_NAME_LENGTH);
        }
    };

    public OpenHomeListScreenPacket {
        // An unmodifiable copy, so the screen cannot change the list and neither can the caller
        // after sending.
        homes = List.copyOf(homes);
    }

    public static void handle(OpenHomeListScreenPacket packet, IPayloadContext ctx) {
        // The screen is opened from the client's main thread through enqueueWork, with the owner
        // id kept for later delete requests.
        ctx.enqueueWork(() -> ClientProxy.openHomeListScreen(packet.homes(), packet.ownerId(), packet.ownerName()));
    }

    @Override
    public Type<OpenHomeListScreenPacket> type() {
        return TYPE;
    }
}
