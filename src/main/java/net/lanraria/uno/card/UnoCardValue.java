/*
 * Lists card values, each tied to one category, and gives the ten number values their digit. Every
 * other value stores -1, and number() hides it behind an empty OptionalInt.
 */
package net.lanraria.uno.card;

import java.util.OptionalInt;

public enum UnoCardValue {
    ZERO(UnoCardCategory.NUMBER, 0),
    ONE(UnoCardCategory.NUMBER, 1),
    TWO(UnoCardCategory.NUMBER, 2),
    THREE(UnoCardCategory.NUMBER, 3),
    FOUR(UnoCardCategory.NUMBER, 4),
    FIVE(UnoCardCategory.NUMBER, 5),
    SIX(UnoCardCategory.NUMBER, 6),
    SEVEN(UnoCardCategory.NUMBER, 7),
    EIGHT(UnoCardCategory.NUMBER, 8),
    NINE(UnoCardCategory.NUMBER, 9),
    SKIP(UnoCardCategory.ACTION),
    REVERSE(UnoCardCategory.ACTION),
    DRAW_TWO(UnoCardCategory.ACTION),
    WILD(UnoCardCategory.WILD),
    WILD_DRAW_FOUR(UnoCardCategory.WILD),
    BACK(UnoCardCategory.BACK);

    private final UnoCardCategory category;
    /**
     * Holds 0 to 9 for number values and -1 for every value that has no number.
     */
    private final int number;

    UnoCardValue(UnoCardCategory category) {
        this(category, -1);
    }

    UnoCardValue(UnoCardCategory category, int number) {
        this.category = category;
        this.number = number;
    }

    public UnoCardCategory category() {
        return category;
    }

    /**
     * SEVEN gives OptionalInt.of(7) and SKIP gives an empty result, so the -1 never reaches
     * callers.
     */
    public OptionalInt number() {
        return number >= 0 ? OptionalInt.of(number) : OptionalInt.empty();
    }
}
