/*
 * Server-to-client payload that carries a list of shops, each with a name, owner name, dimension
 * and block position. The codec writes a count and then each entry's four fields in a fixed order,
 * and decode reads them back in that same order. Decode rejects any count outside 0 to 256. The
 * compact constructor copies the list. handle queues the opening of the shop list screen through
 * ClientProxy.
 */
package net.lanraria.network;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.neoforged.neoforge.network.handling.IPayloadContext;
import net.lanraria.client.ClientProxy;

/**
 * Opens the list of the server's shops on the client.
 */
public record OpenShopListScreenPacket(List<ShopEntry> shops) implements CustomPacketPayload {

    /**
     * Caps the count read from the wire, so a bad count is refused before a list of that size is
     * allocated.
     */
    private static final int MAX_SHOPS = 256;
    private static final int MAX_OWNER_NAME_LENGTH = 64;

    /**
     * The field order here matches the order the codec writes and reads them.
     */
    public record ShopEntry(String name, String ownerName, ResourceLocation dimension, BlockPos pos) {}

    public static final Type<OpenShopListScreenPacket> TYPE = new Type<>(
            ResourceLocation.fromNamespaceAndPath("lanraria", "open_shop_list_screen"));

    public static final StreamCodec<FriendlyByteBuf, OpenShopListScreenPacket> STREAM_CODEC = new StreamCodec<>() {
        @Override
        public OpenShopListScreenPacket decode(FriendlyByteBuf buf) {
            int count = buf.readVarInt();
            // A count of -1 or 257 throws here, which fails the decode of the whole packet.
            if (count < 0 || count > MAX_SHOPS) {
                throw new IllegalArgumentException("Quantidade invalida de lojas: " + count);
            }
            List<ShopEntry> shops = new ArrayList<>(count);
            for (int i = 0; i < count; i++) {
                // Shop names use SetShopPacket's limit, so any name that packet accepts also fits
                // here.
                shops.add(new ShopEntry(buf.readUtf(SetShopPacket.MAX_NAME_LENGTH), buf.readUtf(MAX_OWNER_NAME_LENGTH),
                        ResourceLocation.parse(buf.readUtf()), BlockPos.of(buf.readLong())));
            }
            return new OpenShopListScreenPacket(shops);
        }

        @Override
        public void encode(FriendlyByteBuf buf, OpenShopListScreenPacket packet) {
            // Callers keep the list within MAX_SHOPS, since decode accepts no larger count.
            buf.writeVarInt(packet.shops().size());
            for (ShopEntry shop : packet.shops()) {
                buf.writeUtf(shop.name(), SetShopPacket.MAX_NAME_LENGTH);
                buf.writeUtf(shop.ownerName(), MAX_OWNER_NAME_LENGTH);
                // The dimension travels as text and is rebuilt with ResourceLocation.parse on the
                // other side.
                buf.writeUtf(shop.dimension().toString());
                // asLong packs x, y and z into one long, and BlockPos.of unpacks it.
                buf.writeLong(shop.pos().asLong());
            }
        }
    };

    public OpenShopListScreenPacket {
        // List.copyOf gives an unmodifiable copy and throws on a null list or a null entry.
        shops = List.copyOf(shops);
    }

    public static void handle(OpenShopListScreenPacket packet, IPayloadContext ctx) {
        // enqueueWork moves the screen opening onto the game thread instead of running it in the
        // network handler.
        ctx.enqueueWork(() -> ClientProxy.openShopListScreen(packet.shops()));
    }

    @Override
    public Type<OpenShopListScreenPacket> type() {
        return TYPE;
    }
}
