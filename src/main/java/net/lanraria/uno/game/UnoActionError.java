/*
 * Reasons a match action can be rejected, carried in an action result; NONE marks an accepted
 * action.
 */
package net.lanraria.uno.game;

public enum UnoActionError {
    NONE,
    MATCH_NOT_FOUND,
    NAME_INVALID,
    NAME_TAKEN,
    ALREADY_IN_MATCH,
    LOBBY_FULL,
    MATCH_ALREADY_STARTED,
    NOT_ENOUGH_PLAYERS,
    NOT_HOST,
    NOT_IN_MATCH,
    NOT_YOUR_TURN,
    INVALID_PHASE,
    STALE_VIEW,
    CARD_NOT_OWNED,
    CARD_NOT_PLAYABLE,
    ONLY_DRAWN_CARD_ALLOWED,
    DRAW_FOUR_ILLEGAL,
    COLOR_REQUIRED,
    INVALID_COLOR,
    DRAW_REQUIRED_BEFORE_PASS,
    REQUEST_ALREADY_PROCESSED,
    TOO_FAR_FROM_TABLE
}
