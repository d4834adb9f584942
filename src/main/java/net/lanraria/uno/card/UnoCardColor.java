/*
 * Card colors; COLORLESS is the color given to both wild faces and to the back face.
 */
package net.lanraria.uno.card;

public enum UnoCardColor {
    YELLOW,
    RED,
    BLUE,
    GREEN,
    COLORLESS
}
