/*
 * Round-trips snapshots through STREAM_CODEC twice: first a lobby view whose top card and table
 * are null, then a started two-player match seen with a table key. It also checks that decode
 * refuses a var-int of 99 written after a name and a long.
 */
package net.lanraria.uno.network;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.util.Random;
import java.util.UUID;

import org.junit.jupiter.api.Test;

import io.netty.buffer.Unpooled;
import net.lanraria.uno.game.UnoMatch;
import net.lanraria.uno.game.UnoTableKey;
import net.minecraft.core.BlockPos;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.world.level.Level;

class UnoMatchSnapshotPacketTest {
    private static final UUID HOST = new UUID(0, 1);

    /**
     * Encode and decode share one buffer; its separate writer and reader indices let the decode
     * read back exactly what was written.
     */
    private static UnoMatchSnapshotPacket roundTrip(UnoMatchSnapshotPacket packet) {
        RegistryFriendlyByteBuf buffer = new RegistryFriendlyByteBuf(Unpooled.buffer());
        UnoMatchSnapshotPacket.STREAM_CODEC.encode(buffer, packet);
        return UnoMatchSnapshotPacket.STREAM_CODEC.decode(buffer);
    }

    @Test
    void codecCarriesEveryFieldAndTheMissingOnes() {
        // The seeded Random makes the deal repeat, so the hand check and the round-trip see the
        // same cards on every run.
        UnoMatch match = new UnoMatch("Mesa", HOST, "Dev", new Random(7));
        UnoMatchSnapshotPacket lobby = UnoMatchSnapshotPacket.of(match.viewFor(HOST));
        assertNull(lobby.topCard());
        assertNull(lobby.table());
        assertEquals(lobby, roundTrip(lobby));

        match.join(new UUID(0, 2), "bob");
        match.start(HOST);
        // The negative x puts a signed coordinate through the codec.
        UnoTableKey table = new UnoTableKey(Level.OVERWORLD, new BlockPos(-3, 64, 2));
        UnoMatchSnapshotPacket playing = UnoMatchSnapshotPacket.of(match.viewFor(HOST, table));
        assertEquals(7, playing.hand().size());
        assertEquals(playing, roundTrip(playing));
    }

    @Test
    void decodeRejectsAnUnknownPhase() {
        RegistryFriendlyByteBuf buffer = new RegistryFriendlyByteBuf(Unpooled.buffer());
        // Only the head is written: a name, a zero long, then 99. The expected
        // IllegalArgumentException therefore has to come from that value, because reading past the
        // end of the buffer would throw a different exception.
        buffer.writeUtf("Mesa");
        buffer.writeLong(0);
        buffer.writeVarInt(99);
        assertThrows(IllegalArgumentException.class, () -> UnoMatchSnapshotPacket.STREAM_CODEC.decode(buffer));
    }
}
