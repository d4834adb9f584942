/*
 * A client sends a shop name. The server handler trims it and ignores a blank result. It then
 * builds a ShopData.Shop from the sender's UUID, scoreboard name, dimension and block position,
 * and stores it under that name in the server's ShopData.
 */
package net.lanraria.network;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.neoforged.neoforge.network.handling.IPayloadContext;
import net.lanraria.shop.ShopData;

/**
 * Sent by the set-shop screen: stores a shop of this name at the sender's position.
 */
public record SetShopPacket(String name) implements CustomPacketPayload {

    /**
     * OpenShopListScreenPacket uses this limit for shop names too.
     */
    public static final int MAX_NAME_LENGTH = 32;

    public static final Type<SetShopPacket> TYPE = new Type<>(ResourceLocation.fromNamespaceAndPath("lanraria", "set_shop"));

    public static final StreamCodec<FriendlyByteBuf, SetShopPacket> STREAM_CODEC = StreamCodec.of(
            (buf, packet) -> buf.writeUtf(packet.name(), MAX_NAME_LENGTH),
            buf -> new SetShopPacket(buf.readUtf(MAX_NAME_LENGTH)));

    public static void handle(SetShopPacket packet, IPayloadContext ctx) {
        ctx.enqueueWork(() -> {
            // The trimmed name is the key, so " Loja " and "Loja" name the same shop.
            String name = packet.name().trim();
            // A blank name or a sender that is not a server player ends the handler with nothing
            // stored.
            if (!(ctx.player() instanceof ServerPlayer player) || name.isEmpty()) {
                return;
            }
            ShopData.Shop shop = new ShopData.Shop(player.getUUID(), player.getScoreboardName(),
                    player.level().dimension().location(), player.blockPosition());
            // setShop puts under the name, so an existing shop with that name is replaced whoever
            // owns it.
            ShopData.get(player.getServer()).setShop(name, shop);
        });
    }

    @Override
    public Type<SetShopPacket> type() {
        return TYPE;
    }
}
