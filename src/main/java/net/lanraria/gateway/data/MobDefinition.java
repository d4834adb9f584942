/*
 * Describes one group of mobs in a wave; the constructor fills defaults and copies the spawn
 * points and attributes.
 */
package net.lanraria.gateway.data;

import java.util.List;
import java.util.Map;

public record MobDefinition(
        String entity,
        int count,
        List<SpawnOffset> spawnPoints,
        boolean required,
        MobRole role,
        String nbt,
        String nameJson,
        boolean nameVisible,
        Map<String, Double> attributes) {
    public MobDefinition {
        spawnPoints = List.copyOf(spawnPoints);
        // With no explicit role, a required mob becomes NORMAL and an optional one OPTIONAL.
        role = role == null ? (required ? MobRole.NORMAL : MobRole.OPTIONAL) : role;
        nbt = nbt == null ? "{}" : nbt;
        nameJson = nameJson == null ? "" : nameJson;
        attributes = Map.copyOf(attributes);
    }
}
