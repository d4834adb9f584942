/*
 * Lists the kinds a card value can belong to: numbers, actions, wilds and the back face.
 */
package net.lanraria.uno.card;

public enum UnoCardCategory {
    NUMBER,
    ACTION,
    WILD,
    BACK
}
