/*
 * Sends one player's map of hair id to texture URL, which the client stores in its hair cache. The
 * hand-written codec caps the map at 64 entries and bounds each key and value length. The
 * constructor turns any map, or null, into an immutable copy, so the encoder and handler read a
 * fixed snapshot.
 */
package net.lanraria.hair.network;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.core.UUIDUtil;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.neoforged.neoforge.network.handling.IPayloadContext;
import net.lanraria.hair.client.ClientHairManager;

public record SyncHairTextureOverridesPacket(UUID playerUUID, Map<String, String> textureOverrides) implements CustomPacketPayload {

    private static final int MAX_OVERRIDES = 64;
    private static final int MAX_HAIR_ID_LENGTH = 128;
    private static final int MAX_URL_LENGTH = 2048;

    public static final CustomPacketPayload.Type<SyncHairTextureOverridesPacket> TYPE = new CustomPacketPayload.Type<>(
            ResourceLocation.fromNamespaceAndPath("lanraria", "sync_hair_textures"));

    public static final StreamCodec<RegistryFriendlyByteBuf, SyncHairTextureOverridesPacket> STREAM_CODEC = new StreamCodec<>() {
        @Override
        public SyncHairTextureOverridesPacket decode(RegistryFriendlyByteBuf buffer) {
            UUID playerUUID = UUIDUtil.STREAM_CODEC.decode(buffer);
            int count = buffer.readVarInt();
            // A negative or oversized count is rejected before any string is read, so a bad length
            // prefix never drives the loop below.
            if (count < 0 || count > MAX_OVERRIDES) {
                throw new IllegalArgumentException("Quantidade invalida de texturas de cabelo: " + count);
            }
            // A repeated key overwrites the earlier value, so the decoded map can end up with
            // fewer entries than count.
            Map<String, String> overrides = new HashMap<>();
            for (int i = 0; i < count; i++) {
                overrides.put(buffer.readUtf(MAX_HAIR_ID_LENGTH), buffer.readUtf(MAX_URL_LENGTH));
            }
            return new SyncHairTextureOverridesPacket(playerUUID, overrides);
        }

        @Override
        public void encode(RegistryFriendlyByteBuf buffer, SyncHairTextureOverridesPacket packet) {
            UUIDUtil.STREAM_CODEC.encode(buffer, packet.playerUUID());
            // Larger maps are cut rather than refused. With 70 entries, count is 64, the loop
            // writes 64 entries and breaks on the 65th, and which 64 are kept depends on the map's
            // iteration order.
            int count = Math.min(packet.textureOverrides().size(), MAX_OVERRIDES);
            buffer.writeVarInt(count);
            int written = 0;
            for (Map.Entry<String, String> entry : packet.textureOverrides().entrySet()) {
                if (written++ >= count) break;
                buffer.writeUtf(entry.getKey(), MAX_HAIR_ID_LENGTH);
                buffer.writeUtf(entry.getValue(), MAX_URL_LENGTH);
            }
        }
    };

    public SyncHairTextureOverridesPacket {
        // Map.copyOf returns an unmodifiable copy and throws on null keys or values, so later
        // edits to the caller's map never reach the packet.
        textureOverrides = textureOverrides == null ? Map.of() : Map.copyOf(textureOverrides);
    }

    @Override
    public CustomPacketPayload.Type<? extends CustomPacketPayload> type() { return TYPE; }

    public static void handle(SyncHairTextureOverridesPacket msg, IPayloadContext context) {
        context.enqueueWork(() -> ClientHairManager.setTextureOverrides(msg.playerUUID(), msg.textureOverrides()));
    }
}
