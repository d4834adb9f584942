/*
 * Drives whole UNO matches through HostHarness commands: placing a table, logging players in,
 * handing the single client to a player with "as", right-clicking the table and clicking lobby
 * buttons. Assertions search the host's output lines for chat sent to players, packets sent, and
 * the table block entity's data printed after the TABLE prefix. After each right-click the client
 * state's snapshot decides the next move. The tests cover a match played to a winner and then
 * left, the host kicking from the lobby, and a logout mid-match passing the turn.
 */
package net.lanraria.uno.game;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import java.util.UUID;

import org.junit.jupiter.api.Test;

import host.HostHarness;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.resources.ResourceLocation;
import net.lanraria.uno.card.UnoCardColor;
import net.lanraria.uno.client.UnoClientState;
import net.lanraria.uno.network.UnoMatchSnapshotPacket;
import net.lanraria.uno.network.UnoMatchSnapshotPacket.CardEntry;

/**
 * The host runs one client, the current player's, so a player who takes over refreshes it by
 * right-clicking the table again.
 */
class UnoMatchManagerTest {
    /**
     * Prefix of the host line that prints the table block entity's data at 0 64 2, followed by its
     * tag fields.
     */
    private static final String TABLE = "[block entity] 0 64 2 ";
    private static final String NEXT = "key key.lanraria.uno.next";
    private static final String PLAY = "key key.lanraria.uno.play";
    private static final String DRAW = "key key.lanraria.uno.draw";

    /** Dev hosts the table at 0 64 2, bob joins with the lobby's button, and Dev's lobby is open again. */
    private static HostHarness lobbyWithBob() throws Exception {
        // The client state is static and outlives the earlier tests' games, as if their client never logged out.
        UnoClientState.clear();
        // Every call builds a fresh host, so each test starts from an empty world with only Dev
        // logged in.
        HostHarness host = new HostHarness();
        // Dev places and opens the table, bob logs in and teleports beside it, opens it and joins,
        // then Dev takes the client back and reopens the lobby.
        List<String> lines = host.run("place lanraria:uno_table 0 64 2", "use 0 64 2", "login bob", "tp 1 64 1", "use 0 64 2",
                "click Join", "as Dev", "use 0 64 2");
        assertTrue(lines.contains("[screen Dev] open UnoLobbyScreen UNO"), lines::toString);
        // The table's data must show two players with bob's join as its last visual event, all on
        // one printed line.
        assertTrue(has(lines, TABLE, "PlayerCount:2", "VisualEvent:\"JOIN\"", "VisualPlayer:\"bob\""), lines::toString);
        return host;
    }

    /**
     * True only when a single line contains every part; parts spread over several lines do not
     * count.
     */
    private static boolean has(List<String> lines, String... parts) {
        return lines.stream().anyMatch(line -> List.of(parts).stream().allMatch(line::contains));
    }

    private static String name(UnoMatchSnapshotPacket snapshot, UUID id) {
        // Throws when the id is not among the snapshot's players.
        return snapshot.players().stream().filter(player -> player.id().equals(id)).findFirst().orElseThrow().name();
    }

    /** The player takes over the client and right-clicks the table for a fresh snapshot. */
    private static UnoMatchSnapshotPacket turnOf(HostHarness host, String player) {
        // Right-clicking after taking over is what gives the client that player's hand, because
        // the earlier snapshot belongs to whoever used the client before.
        host.run("as " + player, "use 0 64 2");
        return UnoClientState.snapshot();
    }

    @Test
    void aMatchIsPlayedToAWinnerAndLeft() throws Exception {
        HostHarness host = lobbyWithBob();
        assertTrue(has(host.run("click Start"), TABLE, "PlayerCount:2", "VisualEvent:\"START\""));
        boolean refused = false;
        boolean called = false;
        UnoMatchSnapshotPacket snapshot = UnoClientState.snapshot();
        // The 1000-step bound turns a game that never ends into a failed assertion instead of a
        // hang.
        for (int step = 0; step < 1000 && snapshot.phase() != UnoMatchPhase.FINISHED; step++) {
            String me = name(snapshot, snapshot.currentPlayerId());
            snapshot = turnOf(host, me);
            List<CardEntry> hand = snapshot.hand();
            CardEntry card = hand.stream().filter(CardEntry::playable).findFirst().orElse(null);
            // When the starting card is a wild, one PLAY confirms the colour the client has
            // selected.
            if (snapshot.canChooseInitialColor()) {
                host.run(PLAY);
            } else if (card == null) {
                host.run(DRAW);
            } else {
                // Steps the selection until it reaches the chosen card, which must be in the
                // refreshed hand or this loop never ends.
                while (UnoClientState.selectedCard().id() != card.id()) {
                    host.run(NEXT);
                }
                // A COLORLESS face is a wild, which takes two PLAY presses: one opens colour
                // choice and one sends the card.
                boolean wild = card.face().color() == UnoCardColor.COLORLESS;
                // Done once per game, on the first plain card, so a wild's colour choice does not
                // get in the way.
                if (!refused && !wild) {
                    // The waiting player's client still holds this hand and sends its card.
                    String waiting = me.equals("Dev") ? "bob" : "Dev";
                    // The waiting player's client still holds an earlier snapshot and sends the
                    // play, which the server refuses with the not-your-turn message to that
                    // player.
                    assertTrue(host.run("as " + waiting, PLAY).contains("[to " + waiting + "] [UNO] Não é a sua vez."));
                    refused = true;
                    host.run("as " + me);
                }
                List<String> lines = wild ? host.run(PLAY, PLAY) : host.run(PLAY);
                // When one card is left, playing it wins, so the table shows Winner; otherwise it
                // shows the played card's registry path.
                String shown = hand.size() == 1 ? "Winner:\"" + me + "\"" : "VisualCard:\"" + card.face().registryPath() + "\"";
                assertTrue(has(lines, TABLE, shown), lines::toString);
                // Playing from two cards leaves one, so the shout key is pressed; because of the
                // |=, one recognised call anywhere in the game is enough.
                if (hand.size() == 2) {
                    called |= host.run("key key.lanraria.uno.shout").contains("[to Dev] [UNO] " + me + " gritou UNO!");
                }
            }
            snapshot = UnoClientState.snapshot();
        }
        assertEquals(UnoMatchPhase.FINISHED, snapshot.phase());
        assertTrue(refused && called);
        String winner = snapshot.winnerName();
        // The winner's seat is the one left with zero cards.
        assertEquals(0, snapshot.players().stream().filter(player -> player.name().equals(winner)).findFirst().orElseThrow().cardCount());

        host.run("as Dev");
        // Each player's leave closes their screen with CloseUnoScreenPacket, and once both have
        // left the table is back to LOBBY with no players.
        List<String> lines = host.run("/uno leave", "as bob", "/uno leave");
        assertTrue(lines.contains("[packet -> Dev] CloseUnoScreenPacket[]") && lines.contains("[packet -> bob] CloseUnoScreenPacket[]"));
        assertTrue(has(lines, TABLE, "Phase:\"LOBBY\"", "PlayerCount:0"), lines::toString);
        // bob leaving a third time finds no match.
        assertEquals("[to bob] [UNO] Partida não encontrada.", host.run("/uno leave").getLast());
        host.run("stop");
        // Stopping the server leaves no manager attached to it.
        assertNull(UnoMatchManager.getIfPresent(host.host().server()));
    }

    @Test
    void theHostKicksFromTheLobby() throws Exception {
        HostHarness host = lobbyWithBob();
        UnoMatchManager manager = UnoMatchManager.get(host.host().server());
        // Seat 1 of the lobby snapshot is bob, who joined after Dev.
        UUID bob = UnoClientState.snapshot().players().get(1).id();
        // Revision 0 no longer matches the lobby's, so the kick is refused with STALE_VIEW and bob
        // stays in.
        assertEquals(UnoActionError.STALE_VIEW, manager.kick(host.host().currentPlayer(), bob, 0, UUID.randomUUID()).error());
        // The lobby's buttons are drawn over its panel.
        GuiGraphics graphics = new GuiGraphics();
        // Renders the open lobby screen into a GuiGraphics that records its draws; the last one
        // being the button sprite shows the buttons come after the panel.
        Minecraft.getInstance().screen.render(graphics, 0, 0, 0);
        assertEquals(ResourceLocation.withDefaultNamespace("widget/button"), graphics.drawn().getLast().texture());

        // Clicks the lobby button by its label; bob gets the kick message and a close packet, and
        // the table shows one player and a LEAVE event.
        List<String> lines = host.run("click ✖ Kick");
        assertTrue(lines.contains("[to bob] [UNO] Você foi removido da partida por Dev."), lines::toString);
        assertTrue(lines.contains("[packet -> bob] CloseUnoScreenPacket[]"));
        assertTrue(has(lines, TABLE, "PlayerCount:1", "VisualEvent:\"LEAVE\""));
        assertEquals(1, UnoClientState.snapshot().players().size());
        assertFalse(manager.containsPlayer(bob));
    }

    @Test
    void aPlayerLoggingOutMidMatchPassesTheTurn() throws Exception {
        HostHarness host = lobbyWithBob();
        // carol joins as a third seat before Dev starts, so the turn can pass to a player other
        // than the one who leaves.
        host.run("login carol", "use 0 64 2", "click Join", "as Dev", "use 0 64 2", "click Start");
        UnoMatchSnapshotPacket snapshot = UnoClientState.snapshot();
        List<String> seats = snapshot.players().stream().map(UnoMatchSnapshotPacket.PlayerEntry::name).toList();
        int leaving = seats.indexOf(name(snapshot, snapshot.currentPlayerId()));
        // Successor is the next seat in play direction; floorMod keeps the index in 0..2, so
        // leaving seat 0 with direction -1 gives floorMod(-1, 3) = 2.
        String successor = seats.get(Math.floorMod(leaving + snapshot.direction(), 3));

        List<String> lines = host.run("logout " + seats.get(leaving));
        // The logout shows on the table as two players, a LEAVE event and the successor as current
        // player, all on one line.
        assertTrue(has(lines, TABLE, "PlayerCount:2", "VisualEvent:\"LEAVE\"", "CurrentPlayer:\"" + successor + "\""), lines::toString);
        snapshot = turnOf(host, successor);
        assertEquals(2, snapshot.players().size());
        // Each remaining hand still holds the seven dealt cards, so passing the turn on a logout
        // deals or draws nothing.
        assertTrue(snapshot.players().stream().allMatch(player -> player.cardCount() == 7));
        // The successor can act: draw, or choose the colour when the starting card was a wild.
        assertTrue(snapshot.canDraw() || snapshot.canChooseInitialColor());
    }
}
