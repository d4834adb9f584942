/*
 * Read-only snapshot of one match from a single player's seat, holding the public table state,
 * that player's own hand and flags for which actions they may take now.
 */
package net.lanraria.uno.game;

import java.util.List;
import java.util.UUID;

import net.lanraria.uno.card.UnoCardColor;
import net.lanraria.uno.card.UnoCardFace;

public record UnoMatchView(
        String matchName,
        long revision,
        UnoMatchPhase phase,
        int direction,
        UnoCardColor activeColor,
        UnoCardFace topCard,
        UUID currentPlayerId,
        UUID hostId,
        String winnerName,
        List<UnoMatchView.PlayerView> players,
        List<UnoMatchView.CardView> hand,
        UnoTableKey table,
        boolean canDraw,
        boolean canPass,
        boolean canChooseInitialColor,
        boolean canStart,
        int pendingDrawPenalty,
        boolean canShoutUno
) {
    /**
     * List.copyOf makes immutable copies, so later changes to the caller's lists cannot alter the
     * view; it throws on a null list or a null element.
     */
    public UnoMatchView {
        players = List.copyOf(players);
        hand = List.copyOf(hand);
    }

    public record PlayerView(UUID id, String name, int cardCount, boolean calledUno) {
    }

    public record CardView(int id, UnoCardFace face, boolean playable, boolean newlyDrawn) {
    }
}
