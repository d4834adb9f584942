/*
 * Phases a single wave moves through, ending in COMPLETED or FAILED.
 */
package net.lanraria.gateway.data;

public enum WaveState {
    PENDING, COUNTDOWN, SPAWNING, ACTIVE, RECOVERING, COMPLETED, FAILED
}
