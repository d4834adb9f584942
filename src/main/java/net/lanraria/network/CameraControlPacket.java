package net.lanraria.network;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.neoforged.neoforge.network.handling.IPayloadContext;

/**
 * Tells the client whether the server has taken control of its camera.
 */
public record CameraControlPacket(boolean enabled) implements CustomPacketPayload {

    /**
     * Channel id lanraria:camera_control; both sides register the payload under this type.
     */
    public static final Type<CameraControlPacket> TYPE = new Type<>(ResourceLocation.fromNamespaceAndPath("lanraria", "camera_control"));

    /**
     * The whole payload is one boolean.
     */
    public static final StreamCodec<FriendlyByteBuf, CameraControlPacket> STREAM_CODEC = StreamCodec.of(
            (buf, packet) -> ByteBufCodecs.BOOL.encode(buf, packet.enabled()),
            buf -> new CameraControlPacket(ByteBufCodecs.BOOL.decode(buf)));

    // No client code acts on the camera yet, so the value is dropped.
    public static void handle(CameraControlPacket packet, IPayloadContext ctx) {
    }

    @Override
    public Type<CameraControlPacket> type() {
        return TYPE;
    }
}
