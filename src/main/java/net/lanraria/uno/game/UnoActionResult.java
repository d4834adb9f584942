/*
 * Outcome of a match action, pairing a success flag with the reason for any failure.
 */
package net.lanraria.uno.game;

public record UnoActionResult(boolean success, UnoActionError error) {
    /**
     * Shared by every accepted result, since an acceptance carries no extra data.
     */
    private static final UnoActionResult SUCCESS = new UnoActionResult(true, UnoActionError.NONE);

    public static UnoActionResult accepted() {
        return SUCCESS;
    }

    public static UnoActionResult failure(UnoActionError error) {
        return new UnoActionResult(false, error);
    }
}
