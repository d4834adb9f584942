/*
 * Checks that SyncHairPacket's stream codec round-trips a packet whose strings sit exactly at
 * their size caps, and that the record constructor rejects longer or null values.
 */
package net.lanraria.hair.network;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.util.UUID;

import org.junit.jupiter.api.Test;

import io.netty.buffer.Unpooled;
import net.minecraft.network.RegistryFriendlyByteBuf;

class SyncHairPacketTest {
    private static final UUID ID = UUID.fromString("380df991-f603-344c-a090-369bad2a924a");

    @Test
    void codecCarriesFieldsUpToTheCaps() {
        // The hair id is 9 + 119 = 128 characters and the URL 8 + 2040 = 2048, the largest lengths
        // accepted. The color has its top bit set, so a negative int must survive the round trip
        // too.
        SyncHairPacket packet = new SyncHairPacket(ID, "lanraria:" + "a".repeat(119), 0x80FF00FF, "https://" + "h".repeat(2040));
        RegistryFriendlyByteBuf buffer = new RegistryFriendlyByteBuf(Unpooled.buffer());

        SyncHairPacket.STREAM_CODEC.encode(buffer, packet);

        assertEquals(packet, SyncHairPacket.STREAM_CODEC.decode(buffer));
        // Decoding has to consume every byte that was written, leaving nothing behind.
        assertEquals(0, buffer.readableBytes());
    }

    @Test
    void oversizeOrMissingStringsAreRefused() {
        // One character over each cap (129 and 2049) throws IllegalArgumentException; a null hair
        // id or UUID throws NullPointerException instead.
        assertThrows(IllegalArgumentException.class, () -> new SyncHairPacket(ID, "a".repeat(129), -1, ""));
        assertThrows(IllegalArgumentException.class, () -> new SyncHairPacket(ID, "", -1, "h".repeat(2049)));
        assertThrows(NullPointerException.class, () -> new SyncHairPacket(ID, null, -1, ""));
        assertThrows(NullPointerException.class, () -> new SyncHairPacket(null, "", -1, ""));
    }
}
