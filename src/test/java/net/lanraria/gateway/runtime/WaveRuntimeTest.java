/*
 * Checks WaveRuntime's state machine and its entity tracking. Transitions go COUNTDOWN, SPAWNING,
 * then ACTIVE, with RECOVERING reachable from SPAWNING and ACTIVE reachable again from RECOVERING.
 * A wave completes once the expected number of required mobs have been added and none remain, and
 * save and load keep the tracked ids, the state and the index.
 */
package net.lanraria.gateway.runtime;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Set;
import java.util.UUID;

import org.junit.jupiter.api.Test;

import net.lanraria.gateway.data.WaveState;

class WaveRuntimeTest {
    @Test
    void movesOnlyAlongTheLifecycle() {
        WaveRuntime wave = new WaveRuntime("w", 1);
        // A new wave cannot jump straight to ACTIVE.
        assertThrows(IllegalStateException.class, () -> wave.transition(WaveState.ACTIVE));
        wave.transition(WaveState.COUNTDOWN);
        // RECOVERING is refused before spawning starts.
        assertThrows(IllegalStateException.class, () -> wave.transition(WaveState.RECOVERING));
        wave.transition(WaveState.SPAWNING);
        wave.transition(WaveState.RECOVERING);
        // There is no way back to COUNTDOWN from RECOVERING.
        assertThrows(IllegalStateException.class, () -> wave.transition(WaveState.COUNTDOWN));
        wave.transition(WaveState.ACTIVE);
        wave.transition(WaveState.COMPLETED);
        // Once COMPLETED, the wave cannot turn into FAILED.
        assertThrows(IllegalStateException.class, () -> wave.transition(WaveState.FAILED));
    }

    @Test
    void completesWhenEveryExpectedRequiredMobSpawnedAndLeft() {
        UUID a = UUID.randomUUID(), b = UUID.randomUUID(), c = UUID.randomUUID(), o = UUID.randomUUID();
        WaveRuntime wave = new WaveRuntime("w", 2);
        wave.transition(WaveState.COUNTDOWN);
        wave.transition(WaveState.SPAWNING);
        // Two required mobs are expected, so removing a alone leaves the wave incomplete even
        // though no required id is tracked then.
        wave.setExpectedRequiredCount(2);
        wave.addEntity(a, true);
        wave.addEntity(o, false);
        wave.transition(WaveState.ACTIVE);
        assertTrue(wave.removeEntity(a));
        assertFalse(wave.isComplete());
        wave.addEntity(b, true);
        // The tracked b is swapped for c. Swapping b again returns false, because b is no longer
        // tracked.
        assertTrue(wave.replaceEntity(b, c));
        assertFalse(wave.replaceEntity(b, a));
        WaveRuntime loaded = WaveRuntime.load(wave.save());
        assertEquals(Set.of(c), loaded.requiredEntities());
        // Draining returns the optional ids and empties that set.
        assertEquals(Set.of(o), loaded.drainOptionalEntities());
        assertEquals(Set.of(), loaded.optionalEntities());
        assertTrue(loaded.removeEntity(c));
        // Removing c is the second required mob gone, which meets the expected count of two.
        assertTrue(loaded.isComplete());
        assertEquals(WaveState.ACTIVE, loaded.state());
        assertEquals(2, loaded.waveIndex());
    }
}
