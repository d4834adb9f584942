package net.lanraria.skins.integration;

import java.util.UUID;

/**
 * Keeps JourneyMap behind one class, so nothing else loads it when the mod is absent.
 */
public final class JourneyMapIntegration {

    /**
     * Never instantiated; it holds only static calls.
     */
    private JourneyMapIntegration() {
    }

    /**
     * Called only when JourneyMap is loaded (ClientSkinManager checks). No JourneyMap call that
     * drops a cached face is wired in yet, so the map keeps the old face until it reloads it itself.
     */
    public static void invalidateFace(UUID playerUUID) {
    }
}
