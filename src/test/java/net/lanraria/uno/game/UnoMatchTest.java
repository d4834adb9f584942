/*
 * Tests UnoMatch's rules directly, without a server: lobby join, start and leave, who moves first
 * from the starting card, refusals for bad requests, the drawn-card rule, action cards, draw-two
 * stacking, and UNO calls and challenges. Each match runs on a seeded Random. started() scans
 * seeds for a deal that meets a condition and keeps the seed in a static field, so dealer() can
 * replay that Random to find the dealer's seat. Helpers read state through viewFor, and play()
 * sends the current revision with a fresh request id so only the guard under test can refuse.
 */
package net.lanraria.uno.game;

import static net.lanraria.uno.card.UnoCardColor.*;
import static net.lanraria.uno.card.UnoCardValue.*;
import static net.lanraria.uno.game.UnoActionError.*;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import java.util.Optional;
import java.util.Random;
import java.util.UUID;
import java.util.function.Predicate;

import org.junit.jupiter.api.Test;

import net.lanraria.uno.card.UnoCardCategory;
import net.lanraria.uno.card.UnoCardColor;
import net.lanraria.uno.card.UnoCardValue;
import net.lanraria.uno.game.UnoMatchView.CardView;

class UnoMatchTest {
    /**
     * Four fixed ids in join order, so a seat index maps straight to an id; four is also the lobby
     * size at which a fifth join is refused below.
     */
    private static final List<UUID> SEATS = List.of(new UUID(0, 1), new UUID(0, 2), new UUID(0, 3), new UUID(0, 4));
    private static final UUID A = SEATS.get(0);
    private static final UUID B = SEATS.get(1);
    private static final UUID C = SEATS.get(2);
    /**
     * Written by started() and read by dealer(), so dealer() only fits the match that started()
     * returned last.
     */
    private static long seed;

    private static UnoMatch lobby(int players, long seed) {
        // A hosts as p0 and each later seat joins as p plus its index, so seat 1 is p1.
        UnoMatch match = new UnoMatch("t", A, "p0", new Random(seed));
        for (int seat = 1; seat < players; seat++) {
            match.join(SEATS.get(seat), "p" + seat);
        }
        return match;
    }

    /** The started match of the first seed that meets the condition; no seed ever turns up a +4 first. */
    private static UnoMatch started(int players, Predicate<UnoMatch> condition) {
        // Seeds are tried from 0 upward and the first match that fits is returned, so each test
        // gets the same deal on every run.
        for (seed = 0; seed < 20_000; seed++) {
            UnoMatch match = lobby(players, seed);
            match.start(A);
            // Checked for every seed tried, not only the one returned.
            assertNotEquals(WILD_DRAW_FOUR, match.viewFor(A).topCard().value());
            if (condition.test(match)) {
                return match;
            }
        }
        throw new AssertionError("no seed found");
    }

    /** The dealer's seat of the last match found: drawn right after the 108-card shuffle. */
    private static int dealer(int players) {
        // Replays the seed's Random: 107 nextInt calls with bounds 108 down to 2, in the shape of
        // a 108-card shuffle, then nextInt(players) for the dealer. This matches the match only
        // while it draws from its Random in exactly that order.
        Random random = new Random(seed);
        for (int index = 107; index > 0; index--) {
            random.nextInt(index + 1);
        }
        return random.nextInt(players);
    }

    private static UUID current(UnoMatch match) {
        // The current player id is read from A's view, and the tests compare it the same way for
        // every seat.
        return match.viewFor(A).currentPlayerId();
    }

    private static UUID other(UnoMatch match) {
        // In a two-player match this is the player not on turn; with more players it is the first
        // such player in playerIds order.
        return match.playerIds().stream().filter(id -> !id.equals(current(match))).findFirst().orElseThrow();
    }

    private static Optional<CardView> card(UnoMatch match, UUID player, Predicate<CardView> condition) {
        return match.viewFor(player).hand().stream().filter(condition).findFirst();
    }

    private static Predicate<CardView> playable(UnoCardValue value) {
        return card -> card.playable() && card.face().value() == value;
    }

    private static UnoActionError play(UnoMatch match, UUID player, CardView card, UnoCardColor color) {
        // Sends the match's current revision and a new request id, so neither STALE_VIEW nor
        // REQUEST_ALREADY_PROCESSED can be the refusal returned.
        return match.play(player, card.id(), color, match.revision(), UUID.randomUUID()).error();
    }

    private static int cards(UnoMatch match, UUID player) {
        return match.viewFor(player).hand().size();
    }

    @Test
    void lobbyRulesAndLeavingPassesHostTurnAndTheWin() {
        UnoMatch match = lobby(1, 1);
        assertEquals(NOT_ENOUGH_PLAYERS, match.start(A).error());
        assertEquals(ALREADY_IN_MATCH, match.join(A, "p0").error());
        // Seats B, C and the fourth id join, filling the lobby at four, so the fifth id is refused
        // with LOBBY_FULL.
        SEATS.stream().skip(1).forEach(id -> match.join(id, "x"));
        assertEquals(LOBBY_FULL, match.join(new UUID(0, 9), "x").error());
        assertEquals(NOT_HOST, match.start(B).error());
        assertTrue(match.viewFor(A).canStart() && !match.viewFor(B).canStart());
        // The host leaving the lobby hands the host role to B, who can then start.
        assertTrue(match.leave(A).success());
        assertEquals(B, match.hostId());
        assertTrue(match.start(B).success());
        assertEquals(MATCH_ALREADY_STARTED, match.join(A, "p0").error());
        // Every player is dealt seven cards at start.
        assertTrue(match.viewFor(B).players().stream().allMatch(player -> player.cardCount() == 7));

        // Three players with A on turn and direction 1, so A's leave passes the turn to B.
        UnoMatch game = started(3, m -> current(m).equals(A) && m.viewFor(A).direction() == 1);
        assertEquals(NOT_IN_MATCH, game.leave(new UUID(0, 9)).error());
        assertTrue(game.leave(A).success());
        assertEquals(B, current(game));
        assertEquals(B, game.hostId());
        // With C gone only B remains, so the match finishes with B, named p1, as winner and no
        // current player.
        assertTrue(game.leave(C).success());
        assertEquals(UnoMatchPhase.FINISHED, game.phase());
        assertEquals("p1", game.viewFor(B).winnerName());
        assertNull(current(game));
        assertEquals(INVALID_PHASE, game.leave(B).error());
    }

    @Test
    void initialCardDecidesTheFirstTurn() {
        // One started match per starting value, each on the first seed that turns it up.
        for (UnoCardValue value : List.of(FIVE, SKIP, REVERSE, DRAW_TWO, WILD)) {
            UnoMatch match = started(3, m -> m.viewFor(A).topCard().value() == value);
            int dealer = dealer(3);
            UnoMatchView view = match.viewFor(A);
            // For example, dealer 1 in three seats: SKIP gives seat 3 % 3 = 0, REVERSE gives seat
            // 1, the dealer, and any other value gives seat 2.
            int expected = switch (value) {
                case SKIP -> dealer + 2;
                case REVERSE -> dealer;
                default -> dealer + 1;
            };
            assertEquals(SEATS.get(expected % 3), view.currentPlayerId(), value.name());
            assertEquals(value == REVERSE ? -1 : 1, view.direction());
            // A starting DRAW_TWO leaves a penalty of 2 on the first player.
            assertEquals(value == DRAW_TWO ? 2 : 0, view.pendingDrawPenalty());
            assertEquals(value == WILD ? UnoMatchPhase.CHOOSE_INITIAL_COLOR : UnoMatchPhase.AWAITING_ACTION, view.phase());
            // A starting WILD leaves no active colour until the first player chooses one, and
            // COLORLESS is refused as INVALID_COLOR.
            if (value == WILD) {
                assertNull(view.activeColor());
                assertEquals(INVALID_COLOR, match.chooseInitialColor(view.currentPlayerId(), COLORLESS, match.revision(), UUID.randomUUID()).error());
                assertTrue(match.chooseInitialColor(view.currentPlayerId(), BLUE, match.revision(), UUID.randomUUID()).success());
                assertEquals(BLUE, match.viewFor(A).activeColor());
            }
        }
    }

    @Test
    void playRefusalsRequestGuardsAndTheDrawnCardRule() {
        // Any card that is not playable, +4 cards aside.
        Predicate<CardView> unplayable = c -> !c.playable() && c.face().value() != WILD_DRAW_FOUR;
        // Two players, no pending penalty, and the player on turn holds both a blocked card and a
        // playable WILD.
        UnoMatch match = started(2, m -> m.pendingDrawPenalty() == 0 && card(m, current(m), unplayable).isPresent()
                && card(m, current(m), playable(WILD)).isPresent());
        UUID me = current(match);
        UUID them = other(match);
        CardView wild = card(match, me, playable(WILD)).orElseThrow();
        CardView blocked = card(match, me, unplayable).orElseThrow();
        CardView theirs = match.viewFor(them).hand().getFirst();

        // Each refusal comes from a single bad argument with the rest valid: the wrong player, a
        // card from the other hand, a blocked card, a colourless choice, an old revision, and a
        // pass before any draw.
        assertEquals(NOT_YOUR_TURN, play(match, them, theirs, null));
        assertEquals(CARD_NOT_OWNED, play(match, me, theirs, null));
        assertEquals(CARD_NOT_PLAYABLE, play(match, me, blocked, null));
        assertEquals(INVALID_COLOR, play(match, me, wild, COLORLESS));
        assertEquals(STALE_VIEW, match.play(me, wild.id(), RED, match.revision() - 1, UUID.randomUUID()).error());
        assertEquals(DRAW_REQUIRED_BEFORE_PASS, match.pass(me, match.revision(), UUID.randomUUID()).error());
        // A refused request may be sent again; an accepted one may not.
        UUID request = UUID.randomUUID();
        // The same request id is first refused with COLOR_REQUIRED and then accepted, and the
        // other player's draw with that id is refused, so used ids are tracked across players.
        assertEquals(COLOR_REQUIRED, match.play(me, wild.id(), null, match.revision(), request).error());
        assertTrue(match.play(me, wild.id(), BLUE, match.revision(), request).success());
        assertEquals(REQUEST_ALREADY_PROCESSED, match.draw(them, match.revision(), request).error());
        assertEquals(BLUE, match.viewFor(A).activeColor());
        // In two seats the wild passes the turn straight to the other player.
        assertEquals(them, current(match));

        int before = cards(match, them);
        assertTrue(match.draw(them, match.revision(), UUID.randomUUID()).success());
        UnoMatchView view = match.viewFor(them);
        assertEquals(UnoMatchPhase.AFTER_DRAW, view.phase());
        // Drawing adds one card and moves to AFTER_DRAW, where passing is allowed and drawing
        // again is not.
        assertEquals(before + 1, view.hand().size());
        assertTrue(view.canPass() && !view.canDraw());
        // Any card other than the one just drawn; only the drawn card may be played in AFTER_DRAW.
        CardView kept = view.hand().stream().filter(c -> !c.newlyDrawn()).findFirst().orElseThrow();
        assertEquals(ONLY_DRAWN_CARD_ALLOWED, play(match, them, kept, null));
        assertEquals(INVALID_PHASE, match.draw(them, match.revision(), UUID.randomUUID()).error());
        assertTrue(match.pass(them, match.revision(), UUID.randomUUID()).success());
        // Passing after a draw hands the turn back to the first player.
        assertEquals(me, current(match));

        // A +4 is refused while its holder has a card of the active color.
        Predicate<CardView> four = c -> c.face().value() == WILD_DRAW_FOUR;
        // The player on turn holds a +4 and also a card of the active colour.
        UnoMatch held = started(2, m -> m.pendingDrawPenalty() == 0 && card(m, current(m), four).isPresent()
                && card(m, current(m), c -> c.face().color() == m.viewFor(A).activeColor()).isPresent());
        assertEquals(DRAW_FOUR_ILLEGAL, play(held, current(held), card(held, current(held), four).orElseThrow(), RED));
    }

    @Test
    void actionCardsMoveTheTurnAndDrawTwoStacks() {
        // Three seats, so a skip moves the turn two seats in play direction: seat 0 with direction
        // -1 gives floorMod(-2, 3) = 1.
        UnoMatch skip = started(3, m -> card(m, current(m), playable(SKIP)).isPresent());
        int seat = SEATS.indexOf(current(skip));
        int direction = skip.viewFor(A).direction();
        play(skip, current(skip), card(skip, current(skip), playable(SKIP)).orElseThrow(), null);
        assertEquals(SEATS.get(Math.floorMod(seat + 2 * direction, 3)), current(skip));

        // In two seats a reverse flips the direction and leaves the same player on turn.
        UnoMatch reverse = started(2, m -> card(m, current(m), playable(REVERSE)).isPresent());
        UUID keeper = current(reverse);
        direction = reverse.viewFor(A).direction();
        play(reverse, keeper, card(reverse, keeper, playable(REVERSE)).orElseThrow(), null);
        assertEquals(keeper, current(reverse));
        assertEquals(-direction, reverse.viewFor(A).direction());

        // The player on turn has a playable +2, and the other holds both a +2 and a +4 to test
        // stacking.
        UnoMatch stack = started(2, m -> m.pendingDrawPenalty() == 0 && card(m, current(m), playable(DRAW_TWO)).isPresent()
                && card(m, other(m), c -> c.face().value() == DRAW_TWO).isPresent()
                && card(m, other(m), c -> c.face().value() == WILD_DRAW_FOUR).isPresent());
        UUID first = current(stack);
        UUID second = other(stack);
        play(stack, first, card(stack, first, playable(DRAW_TWO)).orElseThrow(), null);
        assertEquals(2, stack.pendingDrawPenalty());
        // While a penalty is pending, only +2 cards are playable for the player facing it.
        assertTrue(stack.viewFor(second).hand().stream().allMatch(c -> c.playable() == (c.face().value() == DRAW_TWO)));
        CardView four = card(stack, second, c -> c.face().value() == WILD_DRAW_FOUR).orElseThrow();
        // A +4 is refused while a +2 penalty is pending.
        assertEquals(DRAW_FOUR_ILLEGAL, play(stack, second, four, RED));
        play(stack, second, card(stack, second, playable(DRAW_TWO)).orElseThrow(), null);
        // Stacking adds up: 2 + 2 = 4.
        assertEquals(4, stack.pendingDrawPenalty());
        int before = cards(stack, first);
        // One draw takes the whole penalty of 4, clears it, and passes the turn on.
        assertTrue(stack.draw(first, stack.revision(), UUID.randomUUID()).success());
        assertEquals(before + 4, cards(stack, first));
        assertEquals(0, stack.pendingDrawPenalty());
        assertEquals(second, current(stack));
    }

    /** A seeded two-player game played to its end: the first UNO left open is caught, later ones are called. */
    @Test
    void seededGameEndsWithAWinnerAfterUnoCallsAndAChallenge() {
        // A fixed seed 42 makes this game and its UNO moments the same on every run.
        UnoMatch match = lobby(2, 42);
        match.start(A);
        boolean challenged = false;
        boolean called = false;
        // The 2000-step bound fails the test instead of looping if the game never ends.
        for (int step = 0; step < 2000 && match.phase() != UnoMatchPhase.FINISHED; step++) {
            UUID me = current(match);
            UnoMatchView view = match.viewFor(me);
            Optional<CardView> card = view.hand().stream().filter(CardView::playable).findFirst();
            if (view.canChooseInitialColor()) {
                match.chooseInitialColor(me, RED, match.revision(), UUID.randomUUID());
            } else if (card.isPresent()) {
                // Wilds are played with RED, and every card the view marks playable must be
                // accepted.
                assertEquals(NONE, play(match, me, card.get(), card.get().face().category() == UnoCardCategory.WILD ? RED : null));
            } else if (view.canPass()) {
                match.pass(me, match.revision(), UUID.randomUUID());
            } else {
                match.draw(me, match.revision(), UUID.randomUUID());
            }
            // Runs after each move when the mover is left with one card and is exposed to a
            // challenge.
            if (match.phase() != UnoMatchPhase.FINISHED && cards(match, me) == 1 && match.unoVulnerablePlayerId() != null) {
                UUID rival = match.playerIds().stream().filter(id -> !id.equals(me)).findFirst().orElseThrow();
                if (!challenged) {
                    // The first time, the rival challenges: the target is the mover, who goes from
                    // 1 card to 3.
                    assertTrue(match.viewFor(rival).canShoutUno());
                    UnoMatch.UnoShoutResult shout = match.shoutUno(rival);
                    assertEquals(UnoMatch.UnoShoutType.CHALLENGE_SUCCESS, shout.type());
                    assertEquals(me, shout.targetId());
                    assertEquals(3, cards(match, me));
                    challenged = true;
                } else {
                    // Every later time, the mover calls UNO first, which makes the rival's shout
                    // IGNORED.
                    assertEquals(UnoMatch.UnoShoutType.CALLED_UNO, match.shoutUno(me).type());
                    assertTrue(match.hasCalledUno(me));
                    assertEquals(UnoMatch.UnoShoutType.IGNORED, match.shoutUno(rival).type());
                    called = true;
                }
            }
        }
        assertEquals(UnoMatchPhase.FINISHED, match.phase());
        assertTrue(challenged && called);
        UnoMatchView end = match.viewFor(A);
        // The winner is a seat that ended with zero cards.
        assertTrue(end.players().stream().anyMatch(player -> player.cardCount() == 0 && player.name().equals(end.winnerName())));
        // After the finish a shout is ignored and a draw is refused with INVALID_PHASE.
        assertEquals(UnoMatch.UnoShoutType.IGNORED, match.shoutUno(A).type());
        assertEquals(INVALID_PHASE, match.draw(A, match.revision(), UUID.randomUUID()).error());
    }
}
