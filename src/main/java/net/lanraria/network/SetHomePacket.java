package net.lanraria.network;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.neoforged.neoforge.network.handling.IPayloadContext;
import net.lanraria.home.HomeData;

/**
 * Sent by the set-home screen: stores a home of this name at the sender's position.
 */
public record SetHomePacket(String name) implements CustomPacketPayload {

    /**
     * Both codec sides bound the name by this length. Trimming happens only in handle, so the
     * limit applies to the untrimmed text.
     */
    public static final int MAX_NAME_LENGTH = 32;

    public static final Type<SetHomePacket> TYPE = new Type<>(ResourceLocation.fromNamespaceAndPath("lanraria", "set_home"));

    public static final StreamCodec<FriendlyByteBuf, SetHomePacket> STREAM_CODEC = StreamCodec.of(
            (buf, packet) -> buf.writeUtf(packet.name(), MAX_NAME_LENGTH),
            buf -> new SetHomePacket(buf.readUtf(MAX_NAME_LENGTH)));

    public static void handle(SetHomePacket packet, IPayloadContext ctx) {
        ctx.enqueueWork(() -> {
            // The name comes from the client, so it is trimmed and a blank one is ignored.
            String name = packet.name().trim();
            // Only a server-side player can set a home. A blank name is dropped without a reply.
            if (!(ctx.player() instanceof ServerPlayer player) || name.isEmpty()) {
                return;
            }
            // The home is keyed by the sender's UUID. The dimension and block position come from
            // the server's copy of the player, not from the packet.
            HomeData.get(player.getServer()).setHome(player.getUUID(), name,
                    player.level().dimension().location(), player.blockPosition());
        });
    }

    @Override
    public Type<SetHomePacket> type() {
        return TYPE;
    }
}
