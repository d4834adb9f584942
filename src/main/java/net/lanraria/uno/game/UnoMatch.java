/*
 * Runs one UNO match as a synchronized state machine. Players join in a lobby, the host starts the
 * match, and turn actions (play, draw, pass, initial color choice, shout) move integer card ids
 * between the draw pile, the discard pile and per-player hands under the object's lock. Turn
 * actions first pass validateRequest, which rejects non-members, repeated request ids and stale
 * revisions. Each accepted change bumps revision and then runs assertInvariants, which checks
 * that, outside the lobby, every card id sits in exactly one zone. viewFor builds a per-viewer
 * snapshot that exposes only the viewer's own cards.
 */
package net.lanraria.uno.game;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.random.RandomGenerator;

import net.lanraria.uno.card.UnoCardCategory;
import net.lanraria.uno.card.UnoCardColor;
import net.lanraria.uno.card.UnoCardFace;
import net.lanraria.uno.card.UnoCardValue;
import net.lanraria.uno.card.UnoClassicDeck;

/** The authoritative UNO state machine. It owns all cards and never returns the shared deck template. */
public final class UnoMatch {
  public static final int MIN_PLAYERS = 2;
  public static final int MAX_PLAYERS = 4;
  /**
   * Bounds how many request ids are remembered. Once the limit is exceeded the oldest id is
   * dropped, so a very old id would be accepted again.
   */
  private static final int MAX_PROCESSED_REQUESTS = 256;

  private final String name;
  private final RandomGenerator random;
  /**
   * Card ids are indexes into this list, and faceOf maps an id back to its face.
   */
  private final List<UnoCardFace> cardFaces = UnoClassicDeck.cards();
  private final List<UnoPlayerState> players = new ArrayList<>();
  /**
   * Keys mirror the players list one-to-one, and assertInvariants checks this after every change.
   */
  private final Map<UUID, List<Integer>> hands = new HashMap<>();
  /**
   * The last element is the top of the pile, because drawOne removes from the end.
   */
  private final List<Integer> drawPile = new ArrayList<>();
  /**
   * The last element is the visible top card that isPlayable matches against.
   */
  private final List<Integer> discardPile = new ArrayList<>();
  /**
   * Insertion order lets completeSuccessfulRequest evict the oldest id first.
   */
  private final Set<UUID> processedRequests = new LinkedHashSet<>();

  private UUID hostId;
  private UnoMatchPhase phase = UnoMatchPhase.LOBBY;
  /**
   * Null in the lobby and while the first player still has to pick a color for a starting Wild.
   */
  private UnoCardColor activeColor;
  private UUID currentPlayerId;
  /**
   * Set only in AFTER_DRAW, and names the one card the current player may still play.
   */
  private Integer drawnCardId;
  private UUID winnerId;
  private String winnerName = "";
  /**
   * Always +1 or -1, and multiplied by the step count in nextIndex.
   */
  private int direction = 1;
  /**
   * Clients must echo this value as expectedRevision, so any accepted change invalidates older
   * views.
   */
  private long revision;
  /**
   * Stacked draw total owed by the current player. Two Draw Twos played in a row leave 4, which
   * the next player must either stack on or draw in full.
   */
  private int pendingDrawPenalty = 0;
  /**
   * Player who reached one card by playing. Until another action closes the window, a shout from
   * anyone else makes them draw two.
   */
  private UUID unoVulnerablePlayerId = null;
  private final Set<UUID> unoCalledPlayers = new HashSet<>();

  /**
   * The host is seated as the first player with an empty hand, so a new match is never empty.
   */
  public UnoMatch(String name, UUID hostId, String hostName, RandomGenerator random) {
    this.name = name;
    this.hostId = hostId;
    this.random = random;
    players.add(new UnoPlayerState(hostId, hostName));
    hands.put(hostId, new ArrayList<>());
  }

  public synchronized String name() {
    return name;
  }

  public synchronized UnoMatchPhase phase() {
    return phase;
  }

  public synchronized UUID hostId() {
    return hostId;
  }

  public synchronized int pendingDrawPenalty() {
    return pendingDrawPenalty;
  }

  public synchronized UUID unoVulnerablePlayerId() {
    return unoVulnerablePlayerId;
  }

  public synchronized boolean hasCalledUno(UUID playerId) {
    return unoCalledPlayers.contains(playerId);
  }

  public synchronized long revision() {
    return revision;
  }

  public synchronized List<UUID> playerIds() {
    return players.stream().map(UnoPlayerState::id).toList();
  }

  public synchronized boolean contains(UUID playerId) {
    return hands.containsKey(playerId);
  }

  public synchronized boolean isEmpty() {
    return players.isEmpty();
  }

  /**
   * Join checks run in order: the match must still be in the lobby, the id must be new, and there
   * must be room below MAX_PLAYERS.
   */
  public synchronized UnoActionResult join(UUID playerId, String playerName) {
    if (phase != UnoMatchPhase.LOBBY) {
      return UnoActionResult.failure(UnoActionError.MATCH_ALREADY_STARTED);
    }
    if (contains(playerId)) {
      return UnoActionResult.failure(UnoActionError.ALREADY_IN_MATCH);
    }
    if (players.size() >= MAX_PLAYERS) {
      return UnoActionResult.failure(UnoActionError.LOBBY_FULL);
    }
    players.add(new UnoPlayerState(playerId, playerName));
    hands.put(playerId, new ArrayList<>());
    revision++;
    assertInvariants();
    return UnoActionResult.accepted();
  }

  /**
   * Only the host may start, and only from the lobby with at least MIN_PLAYERS seated.
   */
  public synchronized UnoActionResult start(UUID actorId) {
    if (phase != UnoMatchPhase.LOBBY) {
      return UnoActionResult.failure(UnoActionError.MATCH_ALREADY_STARTED);
    }
    if (!hostId.equals(actorId)) {
      return UnoActionResult.failure(UnoActionError.NOT_HOST);
    }
    if (players.size() < MIN_PLAYERS) {
      return UnoActionResult.failure(UnoActionError.NOT_ENOUGH_PLAYERS);
    }

    // The deck is rebuilt and the hands are emptied, so every id starts in the draw pile.
    createShuffledDeck();
    pendingDrawPenalty = 0;
    unoVulnerablePlayerId = null;
    unoCalledPlayers.clear();
    int dealerIndex = random.nextInt(players.size());
    // The first player sits right after a randomly chosen dealer. With 3 players and dealer 2,
    // floorMod(3, 3) gives index 0.
    int firstIndex = wrappedIndex(dealerIndex + 1);
    // Cards are dealt one at a time round-robin, starting from the first player, until everyone
    // holds INITIAL_HAND_SIZE cards.
    for (int round = 0; round < UnoClassicDeck.INITIAL_HAND_SIZE; round++) {
      for (int offset = 0; offset < players.size(); offset++) {
        int playerIndex = wrappedIndex(firstIndex + offset);
        drawUpTo(players.get(playerIndex).id(), 1);
      }
    }

    // Direction is reset before the starting card is revealed, because a Reverse starting card
    // changes it to -1.
    direction = 1;
    currentPlayerId = players.get(firstIndex).id();
    revealInitialCard(dealerIndex, firstIndex);
    revision++;
    assertInvariants();
    return UnoActionResult.accepted();
  }

  /**
   * Requires the current player in AWAITING_ACTION or AFTER_DRAW, a card held in their hand, a
   * legal card, and a color only for Wild cards.
   */
  public synchronized UnoActionResult play(
      UUID actorId, int cardId, UnoCardColor chosenColor, long expectedRevision, UUID requestId) {
    UnoActionResult requestCheck = validateRequest(actorId, expectedRevision, requestId);
    if (!requestCheck.success()) {
      return requestCheck;
    }
    if (phase != UnoMatchPhase.AWAITING_ACTION && phase != UnoMatchPhase.AFTER_DRAW) {
      return UnoActionResult.failure(UnoActionError.INVALID_PHASE);
    }
    if (!actorId.equals(currentPlayerId)) {
      return UnoActionResult.failure(UnoActionError.NOT_YOUR_TURN);
    }

    List<Integer> hand = hands.get(actorId);
    if (!hand.contains(cardId)) {
      return UnoActionResult.failure(UnoActionError.CARD_NOT_OWNED);
    }
    // Right after a draw, only the card just drawn may be played.
    if (phase == UnoMatchPhase.AFTER_DRAW && !Integer.valueOf(cardId).equals(drawnCardId)) {
      return UnoActionResult.failure(UnoActionError.ONLY_DRAWN_CARD_ALLOWED);
    }

    UnoCardFace face = faceOf(cardId);
    // An illegal Wild Draw Four gets its own error so the client can explain the color
    // restriction.
    if (!isPlayable(actorId, face)) {
      return UnoActionResult.failure(face.value() == UnoCardValue.WILD_DRAW_FOUR
          ? UnoActionError.DRAW_FOUR_ILLEGAL : UnoActionError.CARD_NOT_PLAYABLE);
    }
    if (face.category() == UnoCardCategory.WILD) {
      if (chosenColor == null) {
        return UnoActionResult.failure(UnoActionError.COLOR_REQUIRED);
      }
      if (chosenColor == UnoCardColor.COLORLESS) {
        return UnoActionResult.failure(UnoActionError.INVALID_COLOR);
      }
    } else if (chosenColor != null) {
      return UnoActionResult.failure(UnoActionError.INVALID_COLOR);
    }

    // An action by anyone other than the vulnerable player closes that player's challenge window.
    if (unoVulnerablePlayerId != null && !actorId.equals(unoVulnerablePlayerId)) {
      unoVulnerablePlayerId = null;
    }

    // The index is taken before the card moves, and resolvePlayedCard advances from it.
    int actorIndex = indexOf(actorId);
    hand.remove(Integer.valueOf(cardId));
    discardPile.add(cardId);
    drawnCardId = null;
    // A Wild takes the chosen color; any other card takes its own color.
    activeColor = face.category() == UnoCardCategory.WILD ? chosenColor : face.color();
    // This moves the turn and resets the phase. If the hand is now empty, finish then clears
    // currentPlayerId and sets FINISHED.
    resolvePlayedCard(actorIndex, face);

    // After the play, zero cards wins the match, one card opens the challenge window and drops any
    // earlier UNO call, and two or more clears the call status.
    if (hand.isEmpty()) {
      finish(actorId);
    } else if (hand.size() == 1) {
      unoVulnerablePlayerId = actorId;
      unoCalledPlayers.remove(actorId);
    } else {
      unoCalledPlayers.remove(actorId);
      if (actorId.equals(unoVulnerablePlayerId)) {
        unoVulnerablePlayerId = null;
      }
    }
    completeSuccessfulRequest(requestId);
    revision++;
    assertInvariants();
    return UnoActionResult.accepted();
  }

  /**
   * Allowed only in AWAITING_ACTION. With a pending penalty the actor draws the whole total and
   * loses the turn; otherwise they draw one card and enter AFTER_DRAW to play it or pass.
   */
  public synchronized UnoActionResult draw(UUID actorId, long expectedRevision, UUID requestId) {
    UnoActionResult requestCheck = validateRequest(actorId, expectedRevision, requestId);
    if (!requestCheck.success()) {
      return requestCheck;
    }
    if (phase != UnoMatchPhase.AWAITING_ACTION) {
      return UnoActionResult.failure(UnoActionError.INVALID_PHASE);
    }
    if (!actorId.equals(currentPlayerId)) {
      return UnoActionResult.failure(UnoActionError.NOT_YOUR_TURN);
    }

    if (unoVulnerablePlayerId != null && !actorId.equals(unoVulnerablePlayerId)) {
      unoVulnerablePlayerId = null;
    }

    if (pendingDrawPenalty > 0) {
      int toDraw = pendingDrawPenalty;
      pendingDrawPenalty = 0;
      // The penalty is cleared even if drawUpTo returns fewer cards because both piles ran dry.
      drawUpTo(actorId, toDraw);
      advanceFrom(indexOf(actorId), 1);
      phase = UnoMatchPhase.AWAITING_ACTION;
    } else {
      List<Integer> drawn = drawUpTo(actorId, 1);
      // If no card could be drawn, the turn passes at once, since AFTER_DRAW requires a drawn
      // card.
      if (drawn.isEmpty()) {
        advanceFrom(indexOf(actorId), 1);
        phase = UnoMatchPhase.AWAITING_ACTION;
      } else {
        drawnCardId = drawn.getFirst();
        phase = UnoMatchPhase.AFTER_DRAW;
      }
    }
    completeSuccessfulRequest(requestId);
    revision++;
    assertInvariants();
    return UnoActionResult.accepted();
  }

  /**
   * Passing ends a turn only after a draw. Passing in AWAITING_ACTION gets its own error telling
   * the player to draw first.
   */
  public synchronized UnoActionResult pass(UUID actorId, long expectedRevision, UUID requestId) {
    UnoActionResult requestCheck = validateRequest(actorId, expectedRevision, requestId);
    if (!requestCheck.success()) {
      return requestCheck;
    }
    if (phase == UnoMatchPhase.AWAITING_ACTION) {
      return UnoActionResult.failure(UnoActionError.DRAW_REQUIRED_BEFORE_PASS);
    }
    if (phase != UnoMatchPhase.AFTER_DRAW) {
      return UnoActionResult.failure(UnoActionError.INVALID_PHASE);
    }
    if (!actorId.equals(currentPlayerId)) {
      return UnoActionResult.failure(UnoActionError.NOT_YOUR_TURN);
    }
    drawnCardId = null;
    advanceFrom(indexOf(actorId), 1);
    phase = UnoMatchPhase.AWAITING_ACTION;
    completeSuccessfulRequest(requestId);
    revision++;
    assertInvariants();
    return UnoActionResult.accepted();
  }

  /**
   * Reached only when the starting card is a plain Wild. The first player picks the color before
   * anyone acts.
   */
  public synchronized UnoActionResult chooseInitialColor(
      UUID actorId, UnoCardColor color, long expectedRevision, UUID requestId) {
    UnoActionResult requestCheck = validateRequest(actorId, expectedRevision, requestId);
    if (!requestCheck.success()) {
      return requestCheck;
    }
    if (phase != UnoMatchPhase.CHOOSE_INITIAL_COLOR) {
      return UnoActionResult.failure(UnoActionError.INVALID_PHASE);
    }
    if (!actorId.equals(currentPlayerId)) {
      return UnoActionResult.failure(UnoActionError.NOT_YOUR_TURN);
    }
    if (color == null || color == UnoCardColor.COLORLESS) {
      return UnoActionResult.failure(UnoActionError.INVALID_COLOR);
    }
    activeColor = color;
    phase = UnoMatchPhase.AWAITING_ACTION;
    completeSuccessfulRequest(requestId);
    revision++;
    assertInvariants();
    return UnoActionResult.accepted();
  }

  /**
   * Allowed in the lobby and during play, but not after the match has finished.
   */
  public synchronized UnoActionResult leave(UUID playerId) {
    if (phase == UnoMatchPhase.FINISHED) {
      return UnoActionResult.failure(UnoActionError.INVALID_PHASE);
    }
    int leavingIndex = indexOf(playerId);
    if (leavingIndex < 0) {
      return UnoActionResult.failure(UnoActionError.NOT_IN_MATCH);
    }
    UUID previousCurrent = currentPlayerId;
    // The successor is taken before removal, because removing the player shifts the indexes.
    UUID successor = players.size() > 1 ? players.get(nextIndex(leavingIndex, 1)).id() : null;
    List<Integer> returnedCards = hands.remove(playerId);
    players.remove(leavingIndex);
    if (phase != UnoMatchPhase.LOBBY && phase != UnoMatchPhase.FINISHED
        && returnedCards != null && !returnedCards.isEmpty()) {
      // Returned cards go back into the draw pile so the zone count in assertInvariants stays
      // complete.
      drawPile.addAll(returnedCards);
      shuffle(drawPile);
    }
    if (playerId.equals(hostId)) {
      // Hosting passes to the first remaining player, or to null when no one is left.
      hostId = players.isEmpty() ? null : players.getFirst().id();
    }
    unoCalledPlayers.remove(playerId);
    if (playerId.equals(unoVulnerablePlayerId)) {
      unoVulnerablePlayerId = null;
    }

    // A lobby departure needs no turn handling.
    if (phase == UnoMatchPhase.LOBBY) {
      revision++;
      assertInvariants();
      return UnoActionResult.accepted();
    }
    // With no players left the match ends without a winner; with one left, that player wins.
    if (players.isEmpty()) {
      finish(null);
    } else if (players.size() == 1) {
      finish(players.getFirst().id());
    } else if (playerId.equals(previousCurrent)) {
      // The turn moves to the seat after the leaver. CHOOSE_INITIAL_COLOR is kept so the successor
      // picks the color.
      currentPlayerId = successor;
      drawnCardId = null;
      if (phase != UnoMatchPhase.CHOOSE_INITIAL_COLOR) {
        phase = UnoMatchPhase.AWAITING_ACTION;
      }
    }
    revision++;
    assertInvariants();
    return UnoActionResult.accepted();
  }

  public synchronized UnoMatchView viewFor(UUID viewerId) {
    return viewFor(viewerId, null);
  }

  public synchronized UnoMatchView viewFor(UUID viewerId, UnoTableKey table) {
    // Only a viewer with a hand, in a match not yet finished, can shout: either to call UNO on
    // their last card or to catch someone else who is open to a challenge.
    boolean viewerCanShout = phase != UnoMatchPhase.FINISHED && hands.containsKey(viewerId)
        && ((hands.get(viewerId).size() == 1 && !unoCalledPlayers.contains(viewerId))
        || (unoVulnerablePlayerId != null && !viewerId.equals(unoVulnerablePlayerId)));
    // Other players are shown only by hand size, and an UNO call counts only while they still hold
    // exactly one card.
    List<UnoMatchView.PlayerView> playerViews = players.stream()
        .map(player -> new UnoMatchView.PlayerView(
            player.id(), player.name(), hands.get(player.id()).size(),
            unoCalledPlayers.contains(player.id()) && hands.get(player.id()).size() == 1))
        .toList();
    // Only the viewer's own hand is listed, and a non-member gets an empty list.
    List<UnoMatchView.CardView> cards = hands.getOrDefault(viewerId, List.of()).stream()
        .map(cardId -> new UnoMatchView.CardView(
            cardId, faceOf(cardId), canPlayCard(viewerId, cardId),
            Integer.valueOf(cardId).equals(drawnCardId)))
        .toList();
    // The trailing flags tell the client which actions the viewer may take now: act, play-or-pass
    // after a draw, pick the initial color, or start the match.
    return new UnoMatchView(
        name, revision, phase, direction, activeColor,
        discardPile.isEmpty() ? null : faceOf(discardPile.getLast()), currentPlayerId, hostId,
        winnerName, playerViews, cards, table,
        phase == UnoMatchPhase.AWAITING_ACTION && viewerId.equals(currentPlayerId),
        phase == UnoMatchPhase.AFTER_DRAW && viewerId.equals(currentPlayerId),
        phase == UnoMatchPhase.CHOOSE_INITIAL_COLOR && viewerId.equals(currentPlayerId),
        phase == UnoMatchPhase.LOBBY && viewerId.equals(hostId) && players.size() >= MIN_PLAYERS,
        pendingDrawPenalty, viewerCanShout);
  }

  public enum UnoShoutType {
    IGNORED,
    CALLED_UNO,
    CHALLENGE_SUCCESS
  }

  /**
   * A challenge takes precedence over calling one's own UNO. If another player is open to a
   * challenge, that player draws two. Otherwise a caller with exactly one card records the call
   * and closes their own window. No turn, revision or request-id check applies here.
   */
  public synchronized UnoShoutResult shoutUno(UUID callerId) {
    if (phase == UnoMatchPhase.LOBBY || phase == UnoMatchPhase.FINISHED) {
      return UnoShoutResult.ignored();
    }
    if (!hands.containsKey(callerId)) {
      return UnoShoutResult.ignored();
    }

    if (unoVulnerablePlayerId != null && !callerId.equals(unoVulnerablePlayerId)) {
      UUID penalizedPlayerId = unoVulnerablePlayerId;
      String penalizedName = players.stream().filter(p -> p.id().equals(penalizedPlayerId)).map(UnoPlayerState::name).findFirst().orElse("");
      String callerName = players.stream().filter(p -> p.id().equals(callerId)).map(UnoPlayerState::name).findFirst().orElse("");

      // Fewer than two cards are drawn if both piles run dry.
      drawUpTo(penalizedPlayerId, 2);
      unoVulnerablePlayerId = null;
      unoCalledPlayers.remove(penalizedPlayerId);

      revision++;
      assertInvariants();
      return new UnoShoutResult(UnoShoutType.CHALLENGE_SUCCESS, callerId, callerName, penalizedPlayerId, penalizedName);
    }

    List<Integer> callerHand = hands.get(callerId);
    if (callerHand != null && callerHand.size() == 1) {
      unoVulnerablePlayerId = null;
      unoCalledPlayers.add(callerId);
      String callerName = players.stream().filter(p -> p.id().equals(callerId)).map(UnoPlayerState::name).findFirst().orElse("");
      revision++;
      assertInvariants();
      return new UnoShoutResult(UnoShoutType.CALLED_UNO, callerId, callerName, null, "");
    }

    return UnoShoutResult.ignored();
  }

  public record UnoShoutResult(
      UnoShoutType type,
      UUID callerId,
      String callerName,
      UUID targetId,
      String targetName
  ) {
    public static UnoShoutResult ignored() {
      return new UnoShoutResult(UnoShoutType.IGNORED, null, "", null, "");
    }
  }

  /**
   * Checks run in order: membership, duplicate request id, then revision. The id is recorded only
   * by completeSuccessfulRequest, so a failed request can be retried with the same id.
   */
  private UnoActionResult validateRequest(UUID actorId, long expectedRevision, UUID requestId) {
    if (!contains(actorId)) {
      return UnoActionResult.failure(UnoActionError.NOT_IN_MATCH);
    }
    if (processedRequests.contains(requestId)) {
      return UnoActionResult.failure(UnoActionError.REQUEST_ALREADY_PROCESSED);
    }
    if (revision != expectedRevision) {
      return UnoActionResult.failure(UnoActionError.STALE_VIEW);
    }
    return UnoActionResult.accepted();
  }

  /**
   * Called only after an action has succeeded. Evicts the oldest id once the set holds more than
   * MAX_PROCESSED_REQUESTS.
   */
  private void completeSuccessfulRequest(UUID requestId) {
    processedRequests.add(requestId);
    if (processedRequests.size() > MAX_PROCESSED_REQUESTS) {
      UUID oldest = processedRequests.iterator().next();
      processedRequests.remove(oldest);
    }
  }

  /**
   * Repeats play's turn, phase, drawn-card and ownership checks so that viewFor can mark playable
   * cards.
   */
  private boolean canPlayCard(UUID playerId, int cardId) {
    if (!playerId.equals(currentPlayerId)
        || (phase != UnoMatchPhase.AWAITING_ACTION && phase != UnoMatchPhase.AFTER_DRAW)) {
      return false;
    }
    if (phase == UnoMatchPhase.AFTER_DRAW && !Integer.valueOf(cardId).equals(drawnCardId)) {
      return false;
    }
    return hands.get(playerId).contains(cardId) && isPlayable(playerId, faceOf(cardId));
  }

  /**
   * While a penalty is pending, only a card of the same draw value as the top card can be stacked.
   * On a Draw Two, only another Draw Two is legal, and nothing else is.
   */
  private boolean isPlayable(UUID playerId, UnoCardFace face) {
    if (pendingDrawPenalty > 0) {
      UnoCardFace top = faceOf(discardPile.getLast());
      if (top.value() == UnoCardValue.DRAW_TWO) {
        return face.value() == UnoCardValue.DRAW_TWO;
      } else if (top.value() == UnoCardValue.WILD_DRAW_FOUR) {
        return face.value() == UnoCardValue.WILD_DRAW_FOUR;
      }
      return false;
    }

    // A Wild Draw Four is legal only while the hand holds no card of the active color.
    if (face.value() == UnoCardValue.WILD_DRAW_FOUR) {
      return hands.get(playerId).stream().noneMatch(cardId -> faceOf(cardId).color() == activeColor);
    }
    if (face.category() == UnoCardCategory.WILD) {
      return true;
    }

    // Otherwise the card must match the active color or the top card's value. A red 7 is legal on
    // a blue 7.
    UnoCardFace top = faceOf(discardPile.getLast());
    return face.color() == activeColor || face.value() == top.value();
  }

  /**
   * Skip advances two seats. Reverse flips the direction, and with two players it hands the turn
   * back to the actor. Draw cards add to the penalty and pass the turn to the next player.
   */
  private void resolvePlayedCard(int actorIndex, UnoCardFace face) {
    switch (face.value()) {
      // With 4 players, actor index 1 and direction 1, a Skip lands on index 3.
      case SKIP -> advanceFrom(actorIndex, 2);
      case REVERSE -> {
        direction *= -1;
        if (players.size() == 2) {
          currentPlayerId = players.get(actorIndex).id();
        } else {
          advanceFrom(actorIndex, 1);
        }
      }
      case DRAW_TWO -> {
        pendingDrawPenalty += 2;
        advanceFrom(actorIndex, 1);
      }
      case WILD_DRAW_FOUR -> {
        pendingDrawPenalty += 4;
        advanceFrom(actorIndex, 1);
      }
      default -> advanceFrom(actorIndex, 1);
    }
    phase = UnoMatchPhase.AWAITING_ACTION;
  }

  /**
   * A Wild Draw Four cannot start the pile, so it is put back, the pile is reshuffled and the loop
   * draws again. A Skip skips the first player, a Reverse turns play backwards so the dealer
   * starts, a Draw Two leaves the first player owing 2, and a Wild makes the first player pick a
   * color.
   */
  private void revealInitialCard(int dealerIndex, int firstIndex) {
    while (true) {
      Integer cardId = drawOne();
      // Recycling cannot help here, because the discard pile is still empty at this point.
      if (cardId == null) {
        throw new IllegalStateException("UNO deck ran out while revealing the initial card");
      }
      UnoCardFace face = faceOf(cardId);
      if (face.value() == UnoCardValue.WILD_DRAW_FOUR) {
        drawPile.add(cardId);
        shuffle(drawPile);
        continue;
      }
      discardPile.add(cardId);
      switch (face.value()) {
        case SKIP -> {
          activeColor = face.color();
          // With dealer 0, first player 1 and 3 players, a starting Skip gives the turn to index
          // 2.
          currentPlayerId = players.get(nextIndex(firstIndex, 1)).id();
          phase = UnoMatchPhase.AWAITING_ACTION;
        }
        case REVERSE -> {
          activeColor = face.color();
          direction = -1;
          currentPlayerId = players.get(dealerIndex).id();
          phase = UnoMatchPhase.AWAITING_ACTION;
        }
        case DRAW_TWO -> {
          activeColor = face.color();
          pendingDrawPenalty = 2;
          currentPlayerId = players.get(firstIndex).id();
          phase = UnoMatchPhase.AWAITING_ACTION;
        }
        case WILD -> {
          activeColor = null;
          currentPlayerId = players.get(firstIndex).id();
          phase = UnoMatchPhase.CHOOSE_INITIAL_COLOR;
        }
        default -> {
          activeColor = face.color();
          currentPlayerId = players.get(firstIndex).id();
          phase = UnoMatchPhase.AWAITING_ACTION;
        }
      }
      return;
    }
  }

  /**
   * Clears every zone, then fills the draw pile with ids 0 to size-1 before shuffling.
   */
  private void createShuffledDeck() {
    drawPile.clear();
    discardPile.clear();
    for (List<Integer> hand : hands.values()) {
      hand.clear();
    }
    for (int id = 0; id < cardFaces.size(); id++) {
      drawPile.add(id);
    }
    shuffle(drawPile);
  }

  /**
   * Stops early when drawOne returns null. The returned list holds only the ids actually drawn.
   */
  private List<Integer> drawUpTo(UUID playerId, int amount) {
    List<Integer> drawn = new ArrayList<>(amount);
    List<Integer> hand = hands.get(playerId);
    for (int count = 0; count < amount; count++) {
      Integer cardId = drawOne();
      if (cardId == null) {
        break;
      }
      hand.add(cardId);
      drawn.add(cardId);
    }
    return drawn;
  }

  /**
   * Refills from the discard pile when empty, and returns null only when both piles are exhausted.
   */
  private Integer drawOne() {
    if (drawPile.isEmpty()) {
      recycleDiscardPile();
    }
    return drawPile.isEmpty() ? null : drawPile.removeLast();
  }

  /**
   * Keeps the top card on the discard pile, because assertInvariants requires it to be non-empty
   * outside the lobby. With one card or none there is nothing to recycle.
   */
  private void recycleDiscardPile() {
    if (discardPile.size() <= 1) {
      return;
    }
    int topCard = discardPile.removeLast();
    drawPile.addAll(discardPile);
    discardPile.clear();
    discardPile.add(topCard);
    shuffle(drawPile);
  }

  /**
   * In-place Fisher-Yates shuffle that uses the match's random generator, so a seeded generator
   * gives repeatable deals.
   */
  private void shuffle(List<Integer> cards) {
    for (int index = cards.size() - 1; index > 0; index--) {
      int swapIndex = random.nextInt(index + 1);
      Integer current = cards.get(index);
      cards.set(index, cards.get(swapIndex));
      cards.set(swapIndex, current);
    }
  }

  private void advanceFrom(int actorIndex, int steps) {
    currentPlayerId = players.get(nextIndex(actorIndex, steps)).id();
  }

  /**
   * With 3 players, from index 0 and direction -1, floorMod(-1, 3) gives index 2.
   */
  private int nextIndex(int fromIndex, int steps) {
    return wrappedIndex(fromIndex + direction * steps);
  }

  private int wrappedIndex(int index) {
    // floorMod keeps the result non-negative where a plain % would return -1.
    return Math.floorMod(index, players.size());
  }

  /**
   * Linear scan that returns -1 when the player is absent.
   */
  private int indexOf(UUID playerId) {
    for (int index = 0; index < players.size(); index++) {
      if (players.get(index).id().equals(playerId)) {
        return index;
      }
    }
    return -1;
  }

  private UnoPlayerState player(UUID playerId) {
    int index = indexOf(playerId);
    return index < 0 ? null : players.get(index);
  }

  /**
   * Rejects ids outside the face list instead of letting get throw a less specific error.
   */
  private UnoCardFace faceOf(int cardId) {
    if (cardId < 0 || cardId >= cardFaces.size()) {
      throw new IllegalArgumentException("Unknown UNO card id: " + cardId);
    }
    return cardFaces.get(cardId);
  }

  /**
   * A null winner means no one remains. Turn state is cleared to satisfy the FINISHED checks,
   * while hands and piles are left as they are.
   */
  private void finish(UUID winnerId) {
    this.winnerId = winnerId;
    UnoPlayerState winner = winnerId == null ? null : player(winnerId);
    this.winnerName = winner == null ? "" : winner.name();
    this.currentPlayerId = null;
    this.drawnCardId = null;
    this.phase = UnoMatchPhase.FINISHED;
  }

  /**
   * Throws IllegalStateException on any broken rule. The direction and player/hand structure are
   * always checked. Outside the lobby it also checks the card zones and then the state each phase
   * needs.
   */
  private void assertInvariants() {
    if (direction != 1 && direction != -1) {
      throw new IllegalStateException("UNO direction must be 1 or -1");
    }
    if (players.size() > MAX_PLAYERS || players.size() != hands.size()) {
      throw new IllegalStateException("UNO player and hand indexes are inconsistent");
    }
    for (UnoPlayerState player : players) {
      if (!hands.containsKey(player.id())) {
        throw new IllegalStateException("UNO player has no hand: " + player.id());
      }
    }
    if (phase == UnoMatchPhase.LOBBY) {
      return;
    }
    boolean[] locations = new boolean[UnoClassicDeck.CARD_COUNT];
    int cardCount = 0;
    for (Integer cardId : drawPile) {
      cardCount += markCardLocation(locations, cardId);
    }
    for (Integer cardId : discardPile) {
      cardCount += markCardLocation(locations, cardId);
    }
    for (List<Integer> hand : hands.values()) {
      for (Integer cardId : hand) {
        cardCount += markCardLocation(locations, cardId);
      }
    }
    // Because markCardLocation throws on duplicates, a count equal to CARD_COUNT means each id
    // appears exactly once.
    if (cardCount != UnoClassicDeck.CARD_COUNT || discardPile.isEmpty()) {
      throw new IllegalStateException("UNO deck zones are inconsistent: " + cardCount);
    }
    if (phase == UnoMatchPhase.FINISHED) {
      if (currentPlayerId != null || drawnCardId != null) {
        throw new IllegalStateException("Finished UNO match still has an active turn");
      }
      return;
    }
    if (currentPlayerId == null || !hands.containsKey(currentPlayerId)) {
      throw new IllegalStateException("UNO match has no valid current player");
    }
    if (phase == UnoMatchPhase.CHOOSE_INITIAL_COLOR) {
      if (activeColor != null || drawnCardId != null) {
        throw new IllegalStateException("Initial UNO color choice has invalid state");
      }
      return;
    }
    if (activeColor == null || activeColor == UnoCardColor.COLORLESS) {
      throw new IllegalStateException("Active UNO match has no playable color");
    }
    if (phase == UnoMatchPhase.AFTER_DRAW) {
      if (drawnCardId == null || !hands.get(currentPlayerId).contains(drawnCardId)) {
        throw new IllegalStateException("UNO drawn card is not in the current player's hand");
      }
    } else if (drawnCardId != null) {
      throw new IllegalStateException("UNO drawn card exists outside AFTER_DRAW");
    }
  }

  /**
   * Returns 1 so callers can add up the cards they have seen.
   */
  private int markCardLocation(boolean[] locations, int cardId) {
    if (cardId < 0 || cardId >= locations.length || locations[cardId]) {
      throw new IllegalStateException("UNO card appears in multiple or invalid zones: " + cardId);
    }
    locations[cardId] = true;
    return 1;
  }
}
