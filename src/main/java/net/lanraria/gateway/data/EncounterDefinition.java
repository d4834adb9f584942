/*
 * Immutable definition of one gateway encounter: look, arena and spawn radii, activation delay,
 * waves, completion drops, commands for each lifecycle event and the empty-arena rule. Range
 * checks live in PortalDefinitionValidator, not here.
 */
package net.lanraria.gateway.data;

import java.util.List;

public record EncounterDefinition(
        String id,
        int version,
        String titleJson,
        String appearance,
        String color,
        float scale,
        int arenaRadius,
        double spawnRadius,
        int activationDelayTicks,
        List<WaveDefinition> waves,
        List<CompletionDrop> completionDrops,
        List<String> commandsOnCreate,
        List<String> commandsOnStart,
        List<String> commandsOnComplete,
        List<String> commandsOnFail,
        List<String> commandsOnAbort,
        List<String> commandsOnCleanup,
        boolean failWhenNoPlayers,
        int noPlayersGraceTicks) {
    /**
     * Copying gives unmodifiable lists that later edits to the caller's lists cannot reach; a null
     * list or null element throws NullPointerException here.
     */
    public EncounterDefinition {
        waves = List.copyOf(waves);
        completionDrops = List.copyOf(completionDrops);
        commandsOnCreate = List.copyOf(commandsOnCreate);
        commandsOnStart = List.copyOf(commandsOnStart);
        commandsOnComplete = List.copyOf(commandsOnComplete);
        commandsOnFail = List.copyOf(commandsOnFail);
        commandsOnAbort = List.copyOf(commandsOnAbort);
        commandsOnCleanup = List.copyOf(commandsOnCleanup);
    }
}
