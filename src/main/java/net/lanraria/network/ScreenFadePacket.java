/*
 * Carries five screen-fade settings from server to client and hands each received packet to a
 * replaceable client callback. The codec writes and reads the fields in record order. handle
 * defers the callback to the main thread through the payload context, so whichever handler
 * installClientHandler last set is the one used.
 */
package net.lanraria.network;

import java.util.Objects;
import java.util.function.Consumer;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.neoforged.neoforge.network.handling.IPayloadContext;

public record ScreenFadePacket(
        boolean enabled,
        boolean automatic,
        double fadeOutSeconds,
        double holdSeconds,
        double fadeInSeconds) implements CustomPacketPayload {

    /**
     * The namespace and path together form the id that both sides use to match this payload.
     */
    public static final Type<ScreenFadePacket> TYPE = new Type<>(ResourceLocation.fromNamespaceAndPath("lanraria", "screen_fade"));

    /**
     * Field order here is the wire order; changing it breaks compatibility with the other side.
     */
    public static final StreamCodec<RegistryFriendlyByteBuf, ScreenFadePacket> STREAM_CODEC = StreamCodec.composite(
            ByteBufCodecs.BOOL, ScreenFadePacket::enabled,
            ByteBufCodecs.BOOL, ScreenFadePacket::automatic,
            ByteBufCodecs.DOUBLE, ScreenFadePacket::fadeOutSeconds,
            ByteBufCodecs.DOUBLE, ScreenFadePacket::holdSeconds,
            ByteBufCodecs.DOUBLE, ScreenFadePacket::fadeInSeconds,
            ScreenFadePacket::new);

    /**
     * Starts as a no-op, so packets that arrive before a handler is installed are ignored.
     */
    private static Consumer<ScreenFadePacket> clientHandler = packet -> { };

    public static void installClientHandler(Consumer<ScreenFadePacket> handler) {
        // Rejecting null here means handle never has to check for it.
        clientHandler = Objects.requireNonNull(handler);
    }

    public static void handle(ScreenFadePacket packet, IPayloadContext ctx) {
        // The network thread only queues the callback, which then runs later on the main thread.
        ctx.enqueueWork(() -> clientHandler.accept(packet));
    }

    @Override
    public Type<ScreenFadePacket> type() {
        return TYPE;
    }
}
