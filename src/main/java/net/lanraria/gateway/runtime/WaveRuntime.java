/*
 * Tracks one wave's progress: its lifecycle state, countdown and start times, required spawns
 * expected versus achieved, a spawn cursor, and the UUIDs of its required and optional entities.
 * State changes go through transition, which checks them against a fixed graph. Callers add,
 * remove or swap entities and poll isComplete, while save and load round-trip every field through
 * NBT.
 */
package net.lanraria.gateway.runtime;

import java.util.LinkedHashSet;
import java.util.Set;
import java.util.UUID;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.Tag;
import net.lanraria.gateway.data.WaveState;

public final class WaveRuntime {

    private final String waveId;
    private final int waveIndex;
    private WaveState state;
    private long countdownEndsAt;
    private long startedAt;
    private int expectedRequiredCount;
    /**
     * Incremented by each addEntity call with required true and never decremented on removal, so
     * it counts spawns made rather than entities still alive.
     */
    private int successfulRequiredSpawns;
    private int spawnCursor;
    /**
     * Insertion-ordered, so allEntities and the drain methods return UUIDs in the order they were
     * added.
     */
    private final Set<UUID> requiredEntities = new LinkedHashSet<>();
    private final Set<UUID> optionalEntities = new LinkedHashSet<>();

    public WaveRuntime(String waveId, int waveIndex) {
        this(waveId, waveIndex, WaveState.PENDING, 0, 0, 0, 0, 0, Set.of(), Set.of());
    }

    /**
     * Copies the given sets into this instance's own sets, so later changes to the arguments don't
     * reach the wave.
     */
    private WaveRuntime(
            String waveId,
            int waveIndex,
            WaveState state,
            long countdownEndsAt,
            long startedAt,
            int expectedRequiredCount,
            int successfulRequiredSpawns,
            int spawnCursor,
            Set<UUID> requiredEntities,
            Set<UUID> optionalEntities) {
        this.waveId = waveId;
        this.waveIndex = waveIndex;
        this.state = state;
        this.countdownEndsAt = countdownEndsAt;
        this.startedAt = startedAt;
        this.expectedRequiredCount = expectedRequiredCount;
        this.successfulRequiredSpawns = successfulRequiredSpawns;
        this.spawnCursor = spawnCursor;
        this.requiredEntities.addAll(requiredEntities);
        this.optionalEntities.addAll(optionalEntities);
    }

    /**
     * An illegal move throws IllegalStateException and leaves the state unchanged; moving to the
     * current state is always accepted, even from COMPLETED or FAILED.
     */
    public void transition(WaveState next) {
        if (!canTransition(this.state, next)) {
            throw new IllegalStateException("Transicao de wave invalida: " + this.state + " -> " + next);
        }
        this.state = next;
    }

    /**
     * Example: from COUNTDOWN only SPAWNING and FAILED are allowed, so a wave must pass through
     * SPAWNING before it can become ACTIVE.
     */
    private static boolean canTransition(WaveState from, WaveState to) {
        if (from == to) {
            return true;
        }
        return switch (from) {
            case PENDING -> to == WaveState.COUNTDOWN || to == WaveState.FAILED;
            case COUNTDOWN -> to == WaveState.SPAWNING || to == WaveState.FAILED;
            // RECOVERING is only entered from SPAWNING or ACTIVE, and it only leads back to one of
            // them or to FAILED.
            case SPAWNING -> to == WaveState.ACTIVE || to == WaveState.RECOVERING || to == WaveState.FAILED;
            case ACTIVE -> to == WaveState.COMPLETED || to == WaveState.RECOVERING || to == WaveState.FAILED;
            case RECOVERING -> to == WaveState.ACTIVE || to == WaveState.SPAWNING || to == WaveState.FAILED;
            case COMPLETED, FAILED -> false;
        };
    }

    /**
     * The optional set is searched only when the UUID was not required; the spawn counters are not
     * touched.
     */
    public boolean removeEntity(UUID entityId) {
        return this.requiredEntities.remove(entityId) || this.optionalEntities.remove(entityId);
    }

    /**
     * The replacement stays in the same category as the original and successfulRequiredSpawns is
     * unchanged, so a swapped required entity doesn't count as an extra spawn.
     */
    public boolean replaceEntity(UUID original, UUID replacement) {
        if (this.requiredEntities.remove(original)) {
            this.requiredEntities.add(replacement);
            return true;
        }
        if (this.optionalEntities.remove(original)) {
            this.optionalEntities.add(replacement);
            return true;
        }
        return false;
    }

    /**
     * Example: with expectedRequiredCount 3, three required spawns all removed while ACTIVE gives
     * true; if only two spawned it stays false even with the set empty.
     */
    public boolean isComplete() {
        return this.state == WaveState.ACTIVE
                && this.requiredEntities.isEmpty()
                && this.successfulRequiredSpawns == this.expectedRequiredCount;
    }

    /**
     * The counter rises even when the UUID was already present, because the set's add result is
     * not checked.
     */
    public void addEntity(UUID entityId, boolean required) {
        (required ? this.requiredEntities : this.optionalEntities).add(entityId);
        if (required) {
            this.successfulRequiredSpawns++;
        }
    }

    public String waveId() { return this.waveId; }
    public int waveIndex() { return this.waveIndex; }
    public WaveState state() { return this.state; }
    public long countdownEndsAt() { return this.countdownEndsAt; }
    public long startedAt() { return this.startedAt; }
    public int expectedRequiredCount() { return this.expectedRequiredCount; }
    public int successfulRequiredSpawns() { return this.successfulRequiredSpawns; }
    public int spawnCursor() { return this.spawnCursor; }
    public Set<UUID> requiredEntities() { return Set.copyOf(this.requiredEntities); }
    public Set<UUID> optionalEntities() { return Set.copyOf(this.optionalEntities); }

    public Set<UUID> allEntities() {
        Set<UUID> result = new LinkedHashSet<>(this.requiredEntities);
        result.addAll(this.optionalEntities);
        return result;
    }

    public Set<UUID> drainOptionalEntities() {
        Set<UUID> result = new LinkedHashSet<>(this.optionalEntities);
        this.optionalEntities.clear();
        return result;
    }

    /**
     * The snapshot is taken before clearing, and the spawn counters are kept.
     */
    public Set<UUID> drainAllEntities() {
        Set<UUID> result = allEntities();
        this.requiredEntities.clear();
        this.optionalEntities.clear();
        return result;
    }

    public void setCountdownEndsAt(long value) { this.countdownEndsAt = value; }
    public void setStartedAt(long value) { this.startedAt = value; }
    public void setExpectedRequiredCount(int value) { this.expectedRequiredCount = value; }
    public void advanceSpawnCursor() { this.spawnCursor++; }

    public CompoundTag save() {
        CompoundTag tag = new CompoundTag();
        tag.putString("WaveId", this.waveId);
        tag.putInt("WaveIndex", this.waveIndex);
        tag.putString("State", this.state.name());
        tag.putLong("CountdownEndsAtTick", this.countdownEndsAt);
        tag.putLong("StartedAt", this.startedAt);
        tag.putInt("ExpectedRequiredCount", this.expectedRequiredCount);
        tag.putInt("SuccessfulRequiredSpawns", this.successfulRequiredSpawns);
        tag.putInt("SpawnCursor", this.spawnCursor);
        tag.put("RequiredEntities", saveUuids(this.requiredEntities));
        tag.put("OptionalEntities", saveUuids(this.optionalEntities));
        return tag;
    }

    /**
     * WaveState.valueOf throws IllegalArgumentException when the stored State is missing or not a
     * constant name; missing numbers read as 0 and missing lists as empty.
     */
    public static WaveRuntime load(CompoundTag tag) {
        return new WaveRuntime(
                tag.getString("WaveId"),
                tag.getInt("WaveIndex"),
                WaveState.valueOf(tag.getString("State")),
                tag.getLong("CountdownEndsAtTick"),
                tag.getLong("StartedAt"),
                tag.getInt("ExpectedRequiredCount"),
                tag.getInt("SuccessfulRequiredSpawns"),
                tag.getInt("SpawnCursor"),
                loadUuids(tag.getList("RequiredEntities", Tag.TAG_COMPOUND)),
                loadUuids(tag.getList("OptionalEntities", Tag.TAG_COMPOUND)));
    }

    /**
     * Each UUID is wrapped in its own compound because loadUuids reads the list with element type
     * TAG_COMPOUND.
     */
    private static ListTag saveUuids(Set<UUID> values) {
        ListTag list = new ListTag();
        values.forEach(value -> {
            CompoundTag item = new CompoundTag();
            item.putUUID("Uuid", value);
            list.add(item);
        });
        return list;
    }

    /**
     * Items without a Uuid entry are skipped instead of failing the load.
     */
    private static Set<UUID> loadUuids(ListTag list) {
        Set<UUID> values = new LinkedHashSet<>();
        for (int index = 0; index < list.size(); index++) {
            CompoundTag item = list.getCompound(index);
            if (item.hasUUID("Uuid")) {
                values.add(item.getUUID("Uuid"));
            }
        }
        return values;
    }
}
