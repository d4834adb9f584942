/*
 * Carries the seven alignment floats as a NeoForge custom payload whose type id is
 * lanraria:sync_cigarette_config. STREAM_CODEC writes the floats in a fixed order and reads them
 * back in the same order. On receipt, handle queues CigaretteAlignment.applyPacket on the game's
 * main thread.
 */
package net.lanraria.cigarette.network;

import io.netty.buffer.ByteBuf;

import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.neoforged.neoforge.network.handling.IPayloadContext;
import net.lanraria.cigarette.CigaretteAlignment;

public record SyncCigaretteConfigPacket(
        float offsetX,
        float offsetY,
        float offsetZ,
        float rotX,
        float rotY,
        float rotZ,
        float scale) implements CustomPacketPayload {
    public static final Type<SyncCigaretteConfigPacket> TYPE = new Type<>(
            ResourceLocation.fromNamespaceAndPath("lanraria", "sync_cigarette_config"));

    /**
     * Each payload is seven 4-byte floats, 28 bytes in all. The decoder depends on Java evaluating
     * constructor arguments left to right, so the seven reads fill offsetX through scale in
     * declaration order. The encoder must keep exactly that order.
     */
    public static final StreamCodec<ByteBuf, SyncCigaretteConfigPacket> STREAM_CODEC = StreamCodec.of(
            (buf, pkt) -> {
                ByteBufCodecs.FLOAT.encode(buf, pkt.offsetX);
                ByteBufCodecs.FLOAT.encode(buf, pkt.offsetY);
                ByteBufCodecs.FLOAT.encode(buf, pkt.offsetZ);
                ByteBufCodecs.FLOAT.encode(buf, pkt.rotX);
                ByteBufCodecs.FLOAT.encode(buf, pkt.rotY);
                ByteBufCodecs.FLOAT.encode(buf, pkt.rotZ);
                ByteBufCodecs.FLOAT.encode(buf, pkt.scale);
            },
            buf -> new SyncCigaretteConfigPacket(
                    ByteBufCodecs.FLOAT.decode(buf),
                    ByteBufCodecs.FLOAT.decode(buf),
                    ByteBufCodecs.FLOAT.decode(buf),
                    ByteBufCodecs.FLOAT.decode(buf),
                    ByteBufCodecs.FLOAT.decode(buf),
                    ByteBufCodecs.FLOAT.decode(buf),
                    ByteBufCodecs.FLOAT.decode(buf)));

    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }

    /**
     * enqueueWork moves the update off the network thread so it does not race with code reading
     * CigaretteAlignment's fields. The values are not saved to disk.
     */
    public static void handle(SyncCigaretteConfigPacket packet, IPayloadContext context) {
        context.enqueueWork(() -> CigaretteAlignment.applyPacket(packet));
    }
}
