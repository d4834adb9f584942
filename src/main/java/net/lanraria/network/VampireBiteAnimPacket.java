package net.lanraria.network;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.neoforged.neoforge.network.handling.IPayloadContext;

/**
 * Tells the client that the entity with this id bit someone, so it plays the bite swing.
 */
public record VampireBiteAnimPacket(int biterId) implements CustomPacketPayload {

    public static final Type<VampireBiteAnimPacket> TYPE = new Type<>(ResourceLocation.fromNamespaceAndPath("lanraria", "vampire_bite_anim"));

    /**
     * The id is an entity network id, valid only in the receiving client's level.
     */
    public static final StreamCodec<FriendlyByteBuf, VampireBiteAnimPacket> STREAM_CODEC = StreamCodec.of(
            (buf, packet) -> buf.writeVarInt(packet.biterId()),
            buf -> new VampireBiteAnimPacket(buf.readVarInt()));

    public static void handle(VampireBiteAnimPacket packet, IPayloadContext ctx) {
        ctx.enqueueWork(() -> {
            // The biter may be out of the client's view, in which case there is nothing to animate.
            Entity biter = ctx.player().level().getEntity(packet.biterId());
            // getEntity gives null for an unknown id, and instanceof is false for null, so no
            // separate check is needed. Non-living entities have no swing.
            if (biter instanceof LivingEntity living) {
                // This only plays the arm-swing animation. No bite logic runs on the client.
                living.swing(InteractionHand.MAIN_HAND);
            }
        });
    }

    @Override
    public Type<VampireBiteAnimPacket> type() {
        return TYPE;
    }
}
