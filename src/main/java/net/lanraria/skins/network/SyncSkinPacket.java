/*
 * Sends a player's skin URL, model type and transparency flag to the client, where handle writes
 * them into that player's skin attachment on the game thread. STREAM_CODEC fixes the wire layout
 * and TYPE names the payload, so both sides must register the same pair.
 */
package net.lanraria.skins.network;

import java.util.UUID;

import net.minecraft.core.UUIDUtil;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Player;
import net.neoforged.neoforge.network.handling.IPayloadContext;
import net.lanraria.skins.capabilities.SkinAttachments;
import net.lanraria.skins.capabilities.SkinData;

/**
 * Carries one player's URL skin to the client, which keeps it in that player's skin attachment;
 * ClientSkinManager.checkSkin reads it from there before the player is drawn.
 */
public record SyncSkinPacket(UUID playerUUID, String url, String modelType, boolean transparent) implements CustomPacketPayload {

    /**
     * This is the same 2048-character limit that SignTextureDescriptor.isStructurallyValidUrl
     * applies. writeUtf and readUtf refuse longer strings, so an oversized URL fails the packet
     * instead of being cut short.
     */
    private static final int MAX_URL_LENGTH = 2048;
    private static final int MAX_MODEL_TYPE_LENGTH = 16;

    public static final Type<SyncSkinPacket> TYPE = new Type<>(ResourceLocation.fromNamespaceAndPath("lanraria", "sync_skin"));

    public static final StreamCodec<FriendlyByteBuf, SyncSkinPacket> STREAM_CODEC = StreamCodec.of(
            (buf, packet) -> {
                UUIDUtil.STREAM_CODEC.encode(buf, packet.playerUUID());
                buf.writeUtf(packet.url(), MAX_URL_LENGTH);
                buf.writeUtf(packet.modelType(), MAX_MODEL_TYPE_LENGTH);
                ByteBufCodecs.BOOL.encode(buf, packet.transparent());
            },
            buf -> new SyncSkinPacket(UUIDUtil.STREAM_CODEC.decode(buf), buf.readUtf(MAX_URL_LENGTH),
                    buf.readUtf(MAX_MODEL_TYPE_LENGTH), ByteBufCodecs.BOOL.decode(buf)));

    public static void handle(SyncSkinPacket packet, IPayloadContext ctx) {
        // enqueueWork defers the lookup to the main thread, where the level and the attachments
        // may be touched.
        ctx.enqueueWork(() -> {
            // A player the client has not loaded yet keeps the default until the next sync.
            Player player = ctx.player().level().getPlayerByUUID(packet.playerUUID());
            if (player != null) {
                SkinData data = player.getData(SkinAttachments.SKIN_DATA);
                data.setSkin(packet.url());
                data.setModelType(packet.modelType());
                data.setTransparent(packet.transparent());
            }
        });
    }

    @Override
    public Type<SyncSkinPacket> type() {
        return TYPE;
    }
}
