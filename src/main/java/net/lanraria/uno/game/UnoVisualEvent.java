/*
 * Kinds of table events a match can signal for display.
 */
package net.lanraria.uno.game;

public enum UnoVisualEvent {
    NONE,
    START,
    PLAY,
    DRAW,
    PASS,
    COLOR,
    JOIN,
    LEAVE,
    WIN
}
