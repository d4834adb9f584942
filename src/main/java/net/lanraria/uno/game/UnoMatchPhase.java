/*
 * Stages of a match, from the lobby through play to its finish.
 */
package net.lanraria.uno.game;

public enum UnoMatchPhase {
    LOBBY,
    CHOOSE_INITIAL_COLOR,
    AWAITING_ACTION,
    AFTER_DRAW,
    FINISHED
}
