/*
 * Checks that UnoActionPacket refuses field combinations it does not allow, and that its
 * STREAM_CODEC round-trips valid packets. The tests use both the constructor and the factories
 * play, chooseColor, kick and simple. The decode helper writes a chosen head of var-ints followed
 * by a fixed tail, so each rejection case changes only those leading values.
 */
package net.lanraria.uno.network;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.util.List;
import java.util.UUID;
import java.util.function.Consumer;

import org.junit.jupiter.api.Test;

import io.netty.buffer.Unpooled;
import net.lanraria.uno.card.UnoCardColor;
import net.lanraria.uno.network.UnoActionPacket.Action;
import net.minecraft.network.RegistryFriendlyByteBuf;

class UnoActionPacketTest {
    /**
     * A fixed id writes the same bytes on every run.
     */
    private static final UUID ID = new UUID(1, 2);

    @Test
    void eachActionAcceptsOnlyItsOwnFields() {
        // Each case is a Runnable so it is built only inside assertThrows; a direct call would
        // throw while List.of is still being built. Together with the round-trip list, play(0) and
        // play(107) pass while play(108) fails, and COLORLESS is refused as play's colour.
        List<Runnable> malformed = List.of(
                () -> new UnoActionPacket(null, -1, null, 0, ID, null),
                () -> new UnoActionPacket(Action.DRAW, -1, null, 0, null, null),
                () -> UnoActionPacket.play(108, null, 0),
                () -> UnoActionPacket.play(5, UnoCardColor.COLORLESS, 0),
                () -> new UnoActionPacket(Action.PLAY, 5, null, 0, ID, ID),
                () -> UnoActionPacket.chooseColor(null, 0),
                () -> UnoActionPacket.kick(null, 0),
                () -> new UnoActionPacket(Action.KICK, -1, UnoCardColor.RED, 0, ID, ID),
                () -> new UnoActionPacket(Action.DRAW, 3, null, 0, ID, null),
                () -> new UnoActionPacket(Action.START, -1, UnoCardColor.RED, 0, ID, null));
        for (Runnable packet : malformed) {
            assertThrows(IllegalArgumentException.class, packet::run);
        }
    }

    @Test
    void codecRoundTripsAndRejectsUnknownOrdinals() {
        // The last argument runs from -1 up to Long.MAX_VALUE, so the codec has to carry the full
        // signed long range.
        for (UnoActionPacket packet : List.of(UnoActionPacket.play(0, null, 3), UnoActionPacket.play(107, UnoCardColor.GREEN, Long.MAX_VALUE),
                UnoActionPacket.chooseColor(UnoCardColor.YELLOW, 1), UnoActionPacket.kick(ID, 2), UnoActionPacket.simple(Action.SHOUT_UNO, -1))) {
            // A fresh buffer for each packet keeps one packet's leftover bytes out of the next
            // decode.
            RegistryFriendlyByteBuf buffer = new RegistryFriendlyByteBuf(Unpooled.buffer());
            UnoActionPacket.STREAM_CODEC.encode(buffer, packet);
            assertEquals(packet, UnoActionPacket.STREAM_CODEC.decode(buffer));
        }
        // A lone var-int 10 is refused. In the next two cases only the third var-int changes, and
        // both -2 and 5 are refused.
        assertThrows(IllegalArgumentException.class, () -> decode(buffer -> buffer.writeVarInt(10)));
        assertThrows(IllegalArgumentException.class, () -> decode(buffer -> buffer.writeVarInt(0).writeVarInt(1).writeVarInt(-2)));
        assertThrows(IllegalArgumentException.class, () -> decode(buffer -> buffer.writeVarInt(0).writeVarInt(1).writeVarInt(5)));
    }

    private static UnoActionPacket decode(Consumer<RegistryFriendlyByteBuf> head) {
        RegistryFriendlyByteBuf buffer = new RegistryFriendlyByteBuf(Unpooled.buffer());
        head.accept(buffer);
        // Every case gets the same tail: a zero long, the fixed id and false.
        buffer.writeLong(0);
        buffer.writeUUID(ID);
        buffer.writeBoolean(false);
        return UnoActionPacket.STREAM_CODEC.decode(buffer);
    }
}
