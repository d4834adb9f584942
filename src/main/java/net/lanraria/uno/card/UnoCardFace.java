/*
 * Defines every card face with a string key, a color, a value and how many copies of it go into
 * the classic deck, and turns a key back into its face. The static block runs once at class load
 * and builds an unmodifiable map from key to face, keeping declaration order and refusing
 * duplicate keys, so byRegistryPath needs only a single lookup. Category and playability are not
 * stored but read through the value. UnoClassicDeck walks the faces in declaration order and adds
 * classicCopies of each to build its 108-card list.
 */
package net.lanraria.uno.card;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

public enum UnoCardFace {
    YELLOW_ZERO("uno_card_0_yellow", UnoCardColor.YELLOW, UnoCardValue.ZERO, 1),
    YELLOW_ONE("uno_card_1_yellow", UnoCardColor.YELLOW, UnoCardValue.ONE, 2),
    YELLOW_TWO("uno_card_2_yellow", UnoCardColor.YELLOW, UnoCardValue.TWO, 2),
    YELLOW_THREE("uno_card_3_yellow", UnoCardColor.YELLOW, UnoCardValue.THREE, 2),
    YELLOW_FOUR("uno_card_4_yellow", UnoCardColor.YELLOW, UnoCardValue.FOUR, 2),
    YELLOW_FIVE("uno_card_5_yellow", UnoCardColor.YELLOW, UnoCardValue.FIVE, 2),
    YELLOW_SIX("uno_card_6_yellow", UnoCardColor.YELLOW, UnoCardValue.SIX, 2),
    YELLOW_SEVEN("uno_card_7_yellow", UnoCardColor.YELLOW, UnoCardValue.SEVEN, 2),
    YELLOW_EIGHT("uno_card_8_yellow", UnoCardColor.YELLOW, UnoCardValue.EIGHT, 2),
    YELLOW_NINE("uno_card_9_yellow", UnoCardColor.YELLOW, UnoCardValue.NINE, 2),
    YELLOW_SKIP("uno_card_block_yellow", UnoCardColor.YELLOW, UnoCardValue.SKIP, 2),
    YELLOW_REVERSE("uno_card_reverse_yellow", UnoCardColor.YELLOW, UnoCardValue.REVERSE, 2),
    YELLOW_DRAW_TWO("uno_card_plus_2_yellow", UnoCardColor.YELLOW, UnoCardValue.DRAW_TWO, 2),

    RED_ZERO("uno_card_0_red", UnoCardColor.RED, UnoCardValue.ZERO, 1),
    RED_ONE("uno_card_1_red", UnoCardColor.RED, UnoCardValue.ONE, 2),
    RED_TWO("uno_card_2_red", UnoCardColor.RED, UnoCardValue.TWO, 2),
    RED_THREE("uno_card_3_red", UnoCardColor.RED, UnoCardValue.THREE, 2),
    RED_FOUR("uno_card_4_red", UnoCardColor.RED, UnoCardValue.FOUR, 2),
    RED_FIVE("uno_card_5_red", UnoCardColor.RED, UnoCardValue.FIVE, 2),
    RED_SIX("uno_card_6_red", UnoCardColor.RED, UnoCardValue.SIX, 2),
    RED_SEVEN("uno_card_7_red", UnoCardColor.RED, UnoCardValue.SEVEN, 2),
    RED_EIGHT("uno_card_8_red", UnoCardColor.RED, UnoCardValue.EIGHT, 2),
    RED_NINE("uno_card_9_red", UnoCardColor.RED, UnoCardValue.NINE, 2),
    RED_SKIP("uno_card_block_red", UnoCardColor.RED, UnoCardValue.SKIP, 2),
    RED_REVERSE("uno_card_reverse_red", UnoCardColor.RED, UnoCardValue.REVERSE, 2),
    RED_DRAW_TWO("uno_card_plus_2_red", UnoCardColor.RED, UnoCardValue.DRAW_TWO, 2),

    BLUE_ZERO("uno_card_0_blue", UnoCardColor.BLUE, UnoCardValue.ZERO, 1),
    BLUE_ONE("uno_card_1_blue", UnoCardColor.BLUE, UnoCardValue.ONE, 2),
    BLUE_TWO("uno_card_2_blue", UnoCardColor.BLUE, UnoCardValue.TWO, 2),
    BLUE_THREE("uno_card_3_blue", UnoCardColor.BLUE, UnoCardValue.THREE, 2),
    BLUE_FOUR("uno_card_4_blue", UnoCardColor.BLUE, UnoCardValue.FOUR, 2),
    BLUE_FIVE("uno_card_5_blue", UnoCardColor.BLUE, UnoCardValue.FIVE, 2),
    BLUE_SIX("uno_card_6_blue", UnoCardColor.BLUE, UnoCardValue.SIX, 2),
    BLUE_SEVEN("uno_card_7_blue", UnoCardColor.BLUE, UnoCardValue.SEVEN, 2),
    BLUE_EIGHT("uno_card_8_blue", UnoCardColor.BLUE, UnoCardValue.EIGHT, 2),
    BLUE_NINE("uno_card_9_blue", UnoCardColor.BLUE, UnoCardValue.NINE, 2),
    BLUE_SKIP("uno_card_block_blue", UnoCardColor.BLUE, UnoCardValue.SKIP, 2),
    BLUE_REVERSE("uno_card_reverse_blue", UnoCardColor.BLUE, UnoCardValue.REVERSE, 2),
    BLUE_DRAW_TWO("uno_card_plus_2_blue", UnoCardColor.BLUE, UnoCardValue.DRAW_TWO, 2),

    GREEN_ZERO("uno_card_0_green", UnoCardColor.GREEN, UnoCardValue.ZERO, 1),
    GREEN_ONE("uno_card_1_green", UnoCardColor.GREEN, UnoCardValue.ONE, 2),
    GREEN_TWO("uno_card_2_green", UnoCardColor.GREEN, UnoCardValue.TWO, 2),
    GREEN_THREE("uno_card_3_green", UnoCardColor.GREEN, UnoCardValue.THREE, 2),
    GREEN_FOUR("uno_card_4_green", UnoCardColor.GREEN, UnoCardValue.FOUR, 2),
    GREEN_FIVE("uno_card_5_green", UnoCardColor.GREEN, UnoCardValue.FIVE, 2),
    GREEN_SIX("uno_card_6_green", UnoCardColor.GREEN, UnoCardValue.SIX, 2),
    GREEN_SEVEN("uno_card_7_green", UnoCardColor.GREEN, UnoCardValue.SEVEN, 2),
    GREEN_EIGHT("uno_card_8_green", UnoCardColor.GREEN, UnoCardValue.EIGHT, 2),
    GREEN_NINE("uno_card_9_green", UnoCardColor.GREEN, UnoCardValue.NINE, 2),
    GREEN_SKIP("uno_card_block_green", UnoCardColor.GREEN, UnoCardValue.SKIP, 2),
    GREEN_REVERSE("uno_card_reverse_green", UnoCardColor.GREEN, UnoCardValue.REVERSE, 2),
    GREEN_DRAW_TWO("uno_card_plus_2_green", UnoCardColor.GREEN, UnoCardValue.DRAW_TWO, 2),

    WILD_DRAW_FOUR("uno_card_plus_4", UnoCardColor.COLORLESS, UnoCardValue.WILD_DRAW_FOUR, 4),
    WILD("uno_card_color_pick", UnoCardColor.COLORLESS, UnoCardValue.WILD, 4),

    /**
     * BACK has zero classic copies, so it never enters the classic deck, and isPlayable returns
     * false for it.
     */
    BACK("uno_card_uno", UnoCardColor.COLORLESS, UnoCardValue.BACK, 0);

    /**
     * Maps each face's key to its face; filled once in the static block and afterwards only read
     * by byRegistryPath.
     */
    private static final Map<String, UnoCardFace> BY_REGISTRY_PATH;

    static {
        Map<String, UnoCardFace> faces = new LinkedHashMap<>();
        for (UnoCardFace face : values()) {
            // put returns whatever face already held this key, so a non-null result means two
            // constants share a path; throwing inside a static initializer aborts class
            // initialization, and the first use of the enum then fails with
            // ExceptionInInitializerError.
            UnoCardFace duplicate = faces.put(face.registryPath, face);
            if (duplicate != null) {
                throw new IllegalStateException("Duplicate UNO card registry path: " + face.registryPath);
            }
        }
        // Wrapping the map as unmodifiable leaves it fixed after class load.
        BY_REGISTRY_PATH = Collections.unmodifiableMap(faces);
    }

    private final String registryPath;
    private final UnoCardColor color;
    private final UnoCardValue value;
    /**
     * Counts are 1 for each colored zero, 2 for each other colored face, 4 for each wild and 0 for
     * the back, so each color gives 1 + 12×2 = 25 and the total is 4×25 + 4 + 4 = 108, the count
     * UnoClassicDeck checks.
     */
    private final int classicCopies;

    UnoCardFace(String registryPath, UnoCardColor color, UnoCardValue value, int classicCopies) {
        this.registryPath = registryPath;
        this.color = color;
        this.value = value;
        this.classicCopies = classicCopies;
    }

    public String registryPath() {
        return registryPath;
    }

    public UnoCardColor color() {
        return color;
    }

    public UnoCardValue value() {
        return value;
    }

    /**
     * The category comes from the value, so it cannot disagree with it: RED_SKIP gives SKIP, which
     * gives ACTION.
     */
    public UnoCardCategory category() {
        return value.category();
    }

    public int classicCopies() {
        return classicCopies;
    }

    /**
     * Returns true for every face except BACK, and that includes the COLORLESS wilds.
     */
    public boolean isPlayable() {
        return category() != UnoCardCategory.BACK;
    }

    /**
     * Matches the key exactly and is case-sensitive. An unknown key throws
     * IllegalArgumentException instead of returning null. A null key finds no entry in the
     * LinkedHashMap, so it throws the same exception.
     */
    public static UnoCardFace byRegistryPath(String registryPath) {
        UnoCardFace face = BY_REGISTRY_PATH.get(registryPath);
        if (face == null) {
            throw new IllegalArgumentException("Unknown UNO card registry path: " + registryPath);
        }
        return face;
    }
}
