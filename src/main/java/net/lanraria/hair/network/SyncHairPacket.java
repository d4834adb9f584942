/*
 * Carries one player's hair choice (hair id, an int colour and a texture URL) from server to
 * client and applies it when it arrives. The codec writes the four fields in declaration order and
 * rebuilds the record through the canonical constructor. That constructor repeats the null and
 * length checks, so a decoded packet obeys the same limits as one built in code. The handler runs
 * on the main thread and updates the client hair cache. It drops physics state when the hair is
 * cleared, then copies the values into the matching player's attachment if that player is in the
 * receiver's level.
 */
package net.lanraria.hair.network;

import java.util.Objects;
import java.util.UUID;

import net.minecraft.core.UUIDUtil;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Player;
import net.neoforged.neoforge.network.handling.IPayloadContext;
import net.lanraria.hair.capabilities.HairAttachments;
import net.lanraria.hair.capabilities.HairData;
import net.lanraria.hair.client.ClientHairManager;
import net.lanraria.hair.client.model.HairPhysicsManager;

public record SyncHairPacket(UUID playerUUID, String hairId, int customColor, String textureUrl) implements CustomPacketPayload {

    /**
     * Both limits feed the codec and validateString, so an over-long string is refused whether the
     * packet is built locally or decoded.
     */
    public static final int MAX_HAIR_ID_LENGTH = 128;
    public static final int MAX_TEXTURE_URL_LENGTH = 2048;
    public static final CustomPacketPayload.Type<SyncHairPacket> TYPE = new CustomPacketPayload.Type<>(
            ResourceLocation.fromNamespaceAndPath("lanraria", "sync_hair"));

    public static final StreamCodec<RegistryFriendlyByteBuf, SyncHairPacket> STREAM_CODEC = StreamCodec.composite(
            UUIDUtil.STREAM_CODEC, SyncHairPacket::playerUUID, 
            ByteBufCodecs.stringUtf8(MAX_HAIR_ID_LENGTH), SyncHairPacket::hairId, 
            ByteBufCodecs.INT, SyncHairPacket::customColor, 
            ByteBufCodecs.stringUtf8(MAX_TEXTURE_URL_LENGTH), SyncHairPacket::textureUrl, SyncHairPacket::new);

    /**
     * A null UUID or string throws NullPointerException, and a string over its limit throws
     * IllegalArgumentException (a 129-character hairId, for example). customColor is taken as
     * given, with no range check.
     */
    public SyncHairPacket {
        Objects.requireNonNull(playerUUID, "playerUUID");
        hairId = validateString(hairId, MAX_HAIR_ID_LENGTH, "hairId");
        textureUrl = validateString(textureUrl, MAX_TEXTURE_URL_LENGTH, "textureUrl");
    }

    private static String validateString(String value, int maxLength, String fieldName) {
        Objects.requireNonNull(value, fieldName);
        if (value.length() > maxLength) {
            throw new IllegalArgumentException(fieldName + " exceeds maximum length of " + maxLength);
        }
        return value;
    }

    @Override
    public CustomPacketPayload.Type<? extends CustomPacketPayload> type() { return TYPE; }

    public static void handle(SyncHairPacket msg, IPayloadContext context) {
        context.enqueueWork(() -> {
            ClientHairManager.setHair(msg.playerUUID(), msg.hairId(), msg.customColor(), msg.textureUrl());
            
            // A blank id, or "none" in any letter case such as "NONE", means no hair, so the
            // per-player physics state is discarded. The cache call above has already stored the
            // cleared values.
            if (msg.hairId().isBlank() || msg.hairId().equalsIgnoreCase("none")) {
                HairPhysicsManager.removeState(msg.playerUUID());
            }
            
            // If the receiving player or its level is null, or the UUID isn't found in that level,
            // only the client cache is updated and the attachment is left alone.
            if (context.player() != null && context.player().level() != null) {
                Player player = context.player().level().getPlayerByUUID(msg.playerUUID());
                if (player != null) {
                    HairData data = player.getData(HairAttachments.HAIR_DATA);
                    data.setHairId(msg.hairId());
                    data.setCustomColor(msg.customColor());
                    data.setTextureUrl(msg.hairId(), msg.textureUrl());
                }
            }
        });
    }
}
