/*
 * Round-trips one ScreenFadePacket through its stream codec and checks the encoded size.
 */
package net.lanraria.network;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

import io.netty.buffer.Unpooled;
import net.minecraft.network.RegistryFriendlyByteBuf;

class ScreenFadePacketTest {

    @Test
    void codecKeepsEachFieldInItsPlace() {
        ScreenFadePacket packet = new ScreenFadePacket(false, true, 0.5, 3.0, 2.0);
        RegistryFriendlyByteBuf buffer = new RegistryFriendlyByteBuf(Unpooled.buffer());

        ScreenFadePacket.STREAM_CODEC.encode(buffer, packet);

        // Two booleans at one byte each plus three doubles at eight bytes each: 2 + 24 = 26.
        assertEquals(26, buffer.readableBytes());
        assertEquals(packet, ScreenFadePacket.STREAM_CODEC.decode(buffer));
    }
}
