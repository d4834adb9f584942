/*
 * Checks card selection and colour picking in the static client state. Snapshots are applied
 * directly with a chosen revision and hand, then the next, previous, play and draw keys are
 * pressed as host commands. Those keys move the selection, open or cancel colour choice, or send
 * an UnoActionPacket whose text shows up in the host's output.
 */
package net.lanraria.uno.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import java.util.UUID;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import host.HostHarness;
import net.lanraria.uno.card.UnoCardColor;
import net.lanraria.uno.card.UnoCardFace;
import net.lanraria.uno.game.UnoMatchPhase;
import net.lanraria.uno.game.UnoTableKey;
import net.lanraria.uno.network.UnoMatchSnapshotPacket;
import net.lanraria.uno.network.UnoMatchSnapshotPacket.CardEntry;
import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;

/** Snapshots are handed to the client state directly; the keys then act on them through the host. */
class UnoClientStateTest {
    /**
     * Host commands that press the mod's key bindings on the active client.
     */
    private static final String NEXT = "key key.lanraria.uno.next";
    private static final String PREVIOUS = "key key.lanraria.uno.previous";
    private static final String PLAY = "key key.lanraria.uno.play";
    private static final String DRAW = "key key.lanraria.uno.draw";
    private HostHarness host;
    private UUID dev;

    @BeforeEach
    void tableNextToDev() throws Exception {
        host = new HostHarness();
        host.run("place lanraria:uno_table 0 64 2");
        dev = host.host().currentPlayer().getUUID();
        // The client state is static, so it is cleared before each test; otherwise an earlier
        // snapshot's higher revision would make the first snapshot here be ignored.
        UnoClientState.clear();
    }

    /**
     * Builds a snapshot where Dev is the current player, the top card is RED_ONE and red is
     * active. canPass selects AFTER_DRAW and otherwise AWAITING_ACTION, and the two flags after
     * the table key follow canPass, one of them negated, so a snapshot allows either drawing or
     * passing.
     */
    private void apply(long revision, boolean canPass, CardEntry... hand) {
        UnoClientState.apply(new UnoMatchSnapshotPacket("Mesa", revision, canPass ? UnoMatchPhase.AFTER_DRAW : UnoMatchPhase.AWAITING_ACTION,
                1, UnoCardColor.RED, UnoCardFace.RED_ONE, dev, dev, "", List.of(), List.of(hand),
                new UnoTableKey(Level.OVERWORLD, new BlockPos(0, 64, 2)), !canPass, canPass, false, false, 0, false));
    }

    /**
     * Every card is marked playable, so only selection and the newly drawn flag change between
     * snapshots.
     */
    private static CardEntry card(int id, UnoCardFace face, boolean newlyDrawn) {
        return new CardEntry(id, face, true, newlyDrawn);
    }

    @Test
    void selectionFollowsItsCardAndJumpsToTheDrawnOne() {
        apply(1, false, card(1, UnoCardFace.RED_FIVE, false), card(2, UnoCardFace.BLUE_ONE, false), card(3, UnoCardFace.RED_TWO, false));
        // Selection starts at index 0, card 1, so one NEXT moves it to card 2.
        host.run(NEXT);
        assertEquals(2, UnoClientState.selectedCard().id());
        // Card 2 moves from index 1 to index 1 in a new order, [3, 2], and the selection follows
        // the card's id rather than keeping its old position.
        apply(2, false, card(3, UnoCardFace.RED_TWO, false), card(2, UnoCardFace.BLUE_ONE, false));
        assertEquals(1, UnoClientState.selectedIndex());
        // Revision 1 is older than the held revision 2, so this snapshot is dropped and the state
        // keeps revision 2.
        apply(1, false, card(9, UnoCardFace.RED_NINE, false));
        assertEquals(2, UnoClientState.snapshot().revision());
        // The selected card 2 is gone from the hand, so selection falls back to index 0.
        apply(3, false, card(3, UnoCardFace.RED_TWO, false));
        assertEquals(0, UnoClientState.selectedIndex());
        // The newly drawn card 4 at index 2 takes the selection even though card 2 is absent and
        // card 3 was selected.
        apply(4, true, card(3, UnoCardFace.RED_TWO, false), card(5, UnoCardFace.GREEN_ONE, false), card(4, UnoCardFace.RED_SIX, true));
        assertEquals(4, UnoClientState.selectedCard().id());
        // With three cards NEXT wraps from index 2 to 0, and PREVIOUS wraps from 0 back to 2.
        host.run(NEXT);
        assertEquals(0, UnoClientState.selectedIndex());
        host.run(PREVIOUS);
        assertEquals(2, UnoClientState.selectedIndex());
        // In AFTER_DRAW the draw key sends PASS with card id -1 and the snapshot's revision 4.
        assertTrue(String.join("\n", host.run(DRAW)).contains("UnoActionPacket[action=PASS, cardId=-1, color=null, revision=4"));
    }

    @Test
    void aWildWaitsForItsColourAndDrawCancelsIt() {
        // Card 104 is the wild at index 1.
        apply(6, false, card(40, UnoCardFace.RED_FIVE, false), card(104, UnoCardFace.WILD, false));
        host.run(NEXT);
        // PLAY on a wild opens colour choice instead of sending, and PREVIOUS while choosing
        // changes the colour, not the card, which ends on BLUE here.
        assertFalse(String.join("\n", host.run(PLAY, PREVIOUS)).contains("UnoActionPacket"));
        assertTrue(UnoClientState.choosingColor());
        assertEquals(UnoCardColor.BLUE, UnoClientState.selectedColor());
        // DRAW while choosing cancels the choice without sending anything, and the wild stays
        // selected at index 1.
        assertFalse(String.join("\n", host.run(DRAW)).contains("UnoActionPacket"));
        assertFalse(UnoClientState.choosingColor());
        assertEquals(1, UnoClientState.selectedIndex());
        // Choice is reopened, NEXT moves the colour to RED, and the second PLAY sends the wild's
        // id 104 with RED and revision 6.
        String sent = String.join("\n", host.run(PLAY, NEXT, PLAY));
        assertTrue(sent.contains("UnoActionPacket[action=PLAY, cardId=104, color=RED, revision=6"), sent);
        assertFalse(UnoClientState.choosingColor());
    }
}
