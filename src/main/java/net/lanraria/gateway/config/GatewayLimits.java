/*
 * Fixed limits and timings for the gateway system, held as compile-time constants with no
 * instances. Tick values assume 20 ticks per second: the 200 tick grace is 10 seconds and the
 * 72000 tick maximum timeout is one hour.
 */
package net.lanraria.gateway.config;

public final class GatewayLimits {
    public static final int MAX_ACTIVE_PORTALS = 64;
    public static final int RECOVERY_GRACE_TICKS = 200;
    public static final int MAX_WAVES_PER_GATEWAY = 64;
    public static final int MAX_MOBS_PER_WAVE = 256;
    public static final int MAX_TRACKED_ENTITIES_PER_PORTAL = 1024;
    public static final int MAX_COMMANDS_PER_EVENT = 16;
    public static final int MAX_COMMAND_LENGTH = 2048;
    public static final int MAX_CALLBACK_LENGTH = 16384;
    public static final int MAX_TIMEOUT_TICKS = 72000;
    public static final int MAX_ARENA_RADIUS = 128;
    public static final int SPAWNS_PER_TICK = 8;
    public static final int MAX_INTERMEDIATE_CALLBACK_ATTEMPTS = 4;
    /**
     * One delay per callback attempt, in milliseconds: the first is immediate, then 5 s, 30 s and
     * 120 s, four entries to match MAX_INTERMEDIATE_CALLBACK_ATTEMPTS.
     */
    public static final long[] CALLBACK_RETRY_DELAYS_MS = {0L, 5000L, 30000L, 120000L};
    private GatewayLimits() {}
}
