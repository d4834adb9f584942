/*
 * Immutable definition of one wave: id, title, start delay, timeout, mob groups and commands run
 * when it starts and completes.
 */
package net.lanraria.gateway.data;

import java.util.List;

public record WaveDefinition(
        String id,
        String titleJson,
        int delayTicks,
        int timeoutTicks,
        List<MobDefinition> mobs,
        List<String> commandsOnStart,
        List<String> commandsOnComplete) {
    /**
     * Copying leaves the record holding unmodifiable lists; a null list or null element throws
     * NullPointerException.
     */
    public WaveDefinition {
        mobs = List.copyOf(mobs);
        commandsOnStart = List.copyOf(commandsOnStart);
        commandsOnComplete = List.copyOf(commandsOnComplete);
    }
}
