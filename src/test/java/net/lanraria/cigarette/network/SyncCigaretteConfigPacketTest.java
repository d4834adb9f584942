/*
 * Checks that the cigarette config packet's codec writes seven floats and reads them back in the
 * same order.
 */
package net.lanraria.cigarette.network;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;

class SyncCigaretteConfigPacketTest {

    @Test
    void codecKeepsEachFieldInItsPlace() {
        SyncCigaretteConfigPacket packet = new SyncCigaretteConfigPacket(0.1f, 0.2f, -0.3f, 10, 20, 30, 2);
        ByteBuf buffer = Unpooled.buffer();

        SyncCigaretteConfigPacket.STREAM_CODEC.encode(buffer, packet);

        // 28 bytes is seven 4-byte floats.
        assertEquals(28, buffer.readableBytes());
        assertEquals(packet, SyncCigaretteConfigPacket.STREAM_CODEC.decode(buffer));
    }
}
