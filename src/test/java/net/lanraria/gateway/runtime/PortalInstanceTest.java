/*
 * Checks two persistence paths of the portal runtime: PendingPortalCommand's retry delays with its
 * save and load, and PortalInstance's save and load. It also covers how PortalSavedData loads a
 * list of saved portals. A saved portal must reload into an identical tag, and an unknown state
 * name makes PortalInstance.load throw. Of three saved entries, PortalSavedData keeps only the one
 * for lanraria:a.
 */
package net.lanraria.gateway.runtime;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.util.List;
import java.util.UUID;

import org.junit.jupiter.api.Test;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.world.level.Level;
import net.lanraria.gateway.persistence.PortalSavedData;

class PortalInstanceTest {
    @Test
    void retriesBackOffFiveThirtyThenEveryHundredTwentySeconds() {
        PendingPortalCommand command = new PendingPortalCommand("say a", 0, 0L, "");
        long[] next = new long[4];
        for (int i = 0; i < 4; i++) {
            // Each failure takes the same current time of 1000, so each delay counts from there
            // and not from the previous attempt.
            command = command.afterFailure(1000L, "e" + i);
            next[i] = command.nextAttemptAt();
        }
        // The delays are 5000, 30000 and then 120000 from 1000, and the last delay holds at 120000
        // from then on.
        assertEquals(List.of(6000L, 31000L, 121000L, 121000L), List.of(next[0], next[1], next[2], next[3]));
        // The loaded command equals one built with 4, 121000 and e3, so the failure count, the
        // next attempt and the latest error all survive the round trip.
        assertEquals(new PendingPortalCommand("say a", 4, 121000L, "e3"), PendingPortalCommand.load(command.save()));
    }

    @Test
    void savesAndLoadsEveryFieldAndSkipsBadEntries() {
        UUID visual = UUID.randomUUID();
        PortalInstance portal = new PortalInstance("p", "lanraria:a", "{}", 3, Level.OVERWORLD, new BlockPos(1, -2, 3),
                List.of(new WaveRuntime("w1", 1), new WaveRuntime("w2", 2)));
        portal.state(PortalState.FAILED);
        portal.activeWaveIndex(1);
        // -5 comes back as 0 after the round trip.
        portal.noPlayersTicks(-5);
        portal.lastError("timeout");
        portal.visualEntityId(visual);
        portal.enqueue("say a", 7L);
        PortalInstance loaded = PortalInstance.load(portal.save());
        // The two saves are equal, so load restores every field that save writes.
        assertEquals(portal.save(), loaded.save());
        assertEquals(List.of("w2", "p", "FAILED", "timeout", visual, 0, new BlockPos(1, -2, 3)), List.of(loaded.activeWave().waveId(),
                loaded.portalId(), loaded.state().name(), loaded.lastError(), loaded.visualEntityId(), loaded.noPlayersTicks(), loaded.origin()));
        // Index 2 is past the two waves, so activeWave returns null instead of throwing.
        portal.activeWaveIndex(2);
        assertNull(portal.activeWave());

        CompoundTag bad = portal.save();
        // A state name that PortalState lacks makes load throw.
        bad.putString("State", "RUNNING_LATE");
        assertThrows(IllegalArgumentException.class, () -> PortalInstance.load(bad));
        ListTag list = new ListTag();
        list.add(bad);
        list.add(loaded.save());
        list.add(new PortalInstance("p", "lanraria:other", "{}", 1, Level.OVERWORLD, BlockPos.ZERO, List.of()).save());
        CompoundTag tag = new CompoundTag();
        tag.put("Portals", list);
        // The bad entry's exception does not escape PortalSavedData.load: of the three entries,
        // only the one for lanraria:a remains.
        PortalSavedData data = PortalSavedData.load(tag, null);
        assertEquals(List.of("lanraria:a"), data.all().stream().map(PortalInstance::definitionId).toList());
    }
}
