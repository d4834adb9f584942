/*
 * Builds the fixed 108-card classic deck once at class load from the per-face copy counts, and
 * exposes it together with the starting hand size.
 */
package net.lanraria.uno.card;

import java.util.ArrayList;
import java.util.List;

public final class UnoClassicDeck {
    public static final int CARD_COUNT = 108;
    public static final int INITIAL_HAND_SIZE = 7;

    private static final List<UnoCardFace> CARDS = createCards();

    private UnoClassicDeck() {
    }

    public static List<UnoCardFace> cards() {
        return CARDS;
    }

    private static List<UnoCardFace> createCards() {
        List<UnoCardFace> cards = new ArrayList<>(CARD_COUNT);
        for (UnoCardFace face : UnoCardFace.values()) {
            for (int copy = 0; copy < face.classicCopies(); copy++) {
                // Copies of a face sit next to each other in declaration order, for example
                // YELLOW_ZERO once and then YELLOW_ONE twice; the list is not shuffled.
                cards.add(face);
            }
        }
        // If the copy counts ever stop adding up to 108, class initialization fails here instead
        // of producing a deck of the wrong size.
        if (cards.size() != CARD_COUNT) {
            throw new IllegalStateException("Classic UNO deck must contain " + CARD_COUNT
                    + " cards, found " + cards.size());
        }
        // List.copyOf returns an unmodifiable list, so cards() can hand out the shared instance
        // without making a copy.
        return List.copyOf(cards);
    }
}
