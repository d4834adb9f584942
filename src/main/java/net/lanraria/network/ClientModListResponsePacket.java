/*
 * Carries a client's loaded mod ids to the server, which logs them with the player's name and the
 * count. NAMES_CODEC writes a count followed by each name and bounds both when reading.
 * ClientResourcePackListResponsePacket reuses it, so the same caps apply to resource pack ids.
 */
package net.lanraria.network;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.neoforged.neoforge.network.handling.IPayloadContext;
import net.lanraria.LanrariaMod;

/**
 * The client's answer to ClientModListRequestPacket: the ids of its loaded mods, logged by the
 * server.
 */
public record ClientModListResponsePacket(List<String> modIds) implements CustomPacketPayload {

    /**
     * Checked only when decoding: a count above this is rejected before any list is built, so a
     * count such as 2,000,000 never reserves a huge array.
     */
    private static final int MAX_NAMES = 1024;
    private static final int MAX_NAME_LENGTH = 256;

    /**
     * A count, then each name; shared with the resource pack answer. The caps bound what a client
     * can make the server read.
     */
    static final StreamCodec<FriendlyByteBuf, List<String>> NAMES_CODEC = StreamCodec.of(
            (buf, names) -> {
                // The size goes first as a varint so the decoder knows how many names to read.
                buf.writeVarInt(names.size());
                names.forEach(name -> buf.writeUtf(name, MAX_NAME_LENGTH));
            },
            buf -> {
                int count = buf.readVarInt();
                // A negative count is refused too, which keeps new ArrayList(count) from ever
                // being given a negative capacity.
                if (count < 0 || count > MAX_NAMES) {
                    throw new IllegalArgumentException("Quantidade invalida de nomes: " + count);
                }
                List<String> names = new ArrayList<>(count);
                for (int i = 0; i < count; i++) {
                    // Each name is limited to MAX_NAME_LENGTH by readUtf, so the total read is
                    // bounded by the count cap times the name cap.
                    names.add(buf.readUtf(MAX_NAME_LENGTH));
                }
                return names;
            });

    public static final Type<ClientModListResponsePacket> TYPE = new Type<>(
            ResourceLocation.fromNamespaceAndPath("lanraria", "client_mod_list_response"));

    public static final StreamCodec<FriendlyByteBuf, ClientModListResponsePacket> STREAM_CODEC = StreamCodec.of(
            (buf, packet) -> NAMES_CODEC.encode(buf, packet.modIds()),
            buf -> new ClientModListResponsePacket(NAMES_CODEC.decode(buf)));

    public ClientModListResponsePacket {
        // List.copyOf stores an unmodifiable copy and throws on a null element, so later changes
        // to the caller's list do not reach the packet.
        modIds = List.copyOf(modIds);
    }

    public static void handle(ClientModListResponsePacket packet, IPayloadContext ctx) {
        ctx.enqueueWork(() -> {
            // Only a ServerPlayer sender is logged; the count and joined ids are written exactly
            // as the client sent them.
            if (ctx.player() instanceof ServerPlayer player) {
                LanrariaMod.LOGGER.info("Mods do cliente {} ({}): {}", player.getScoreboardName(),
                        packet.modIds().size(), String.join(", ", packet.modIds()));
            }
        });
    }

    @Override
    public Type<ClientModListResponsePacket> type() {
        return TYPE;
    }
}
