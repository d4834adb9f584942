package net.lanraria.jade.client;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * Client copy of the player names Jade shows, by player UUID; emptied on logout.
 */
public final class JadePlayerNameClientState {

    /**
     * Not synchronized; the packet handler writes it through enqueueWork on the main thread.
     */
    private static final Map<UUID, String> NAMES = new HashMap<>();

    private JadePlayerNameClientState() {
    }

    public static void set(UUID playerUUID, String name) {
        // A blank name removes the entry instead of storing an empty label.
        if (name.isBlank()) {
            NAMES.remove(playerUUID);
        } else {
            NAMES.put(playerUUID, name);
        }
    }

    public static void clear() {
        NAMES.clear();
    }
}
