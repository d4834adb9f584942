package net.lanraria.client;

/**
 * Whether the server last reported an active Bloodmoon.
 */
public final class BloodmoonClientState {

    /**
     * Starts false, so no screen effects apply before the first report.
     */
    private static boolean active;

    private BloodmoonClientState() {
    }

    public static void setActive(boolean active) {
        BloodmoonClientState.active = active;
    }

    public static boolean shouldApplyScreenEffects() {
        return active;
    }
}
