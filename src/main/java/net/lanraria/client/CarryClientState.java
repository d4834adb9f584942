package net.lanraria.client;

import java.util.HashMap;
import java.util.Map;

/**
 * Client copy of the carry pairs, carrier entity id to carried entity id; emptied on logout.
 */
public final class CarryClientState {

    /**
     * Keyed by carrier, so each carrier holds at most one carried entity, and a new pair replaces
     * the old one.
     */
    private static final Map<Integer, Integer> CARRIED_BY_CARRIER = new HashMap<>();

    private CarryClientState() {
    }

    /**
     * An inactive pair removes the carrier's entry, whatever carried id it names.
     */
    public static void set(int carrierId, int carriedId, boolean active) {
        if (active) {
            CARRIED_BY_CARRIER.put(carrierId, carriedId);
        } else {
            CARRIED_BY_CARRIER.remove(carrierId);
        }
    }

    public static void clear() {
        CARRIED_BY_CARRIER.clear();
    }
}
