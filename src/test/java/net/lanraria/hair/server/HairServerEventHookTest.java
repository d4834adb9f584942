/*
 * Checks the server-side hooks that resend a player's hair. A player logging in is sent Dev's
 * current hair. After Dev dies and respawns, the hair data moves to the new player entity and is
 * resent to both players online. Setup commands run before the login or the death, so each test
 * reads only the lines produced by that event.
 */
package net.lanraria.hair.server;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import org.junit.jupiter.api.Test;

import host.HostHarness;
import net.lanraria.hair.capabilities.HairAttachments;
import net.lanraria.hair.capabilities.HairData;
import net.minecraft.server.level.ServerPlayer;

class HairServerEventHookTest {
    /**
     * The expected sync for Dev. The override URL is filled in as the active texture because Dev
     * wears the hair that override belongs to.
     */
    private static final String DEV_HAIR = "SyncHairPacket[playerUUID=380df991-f603-344c-a090-369bad2a924a, hairId=lanraria:long_wavy, "
            + "customColor=-1, textureUrl=https://example.invalid/h.png]";

    @Test
    void aJoiningPlayerReceivesDevsHair() throws Exception {
        HostHarness host = new HostHarness();
        host.run("/lanraria hair set lanraria:long_wavy Dev",
                "/lanraria hair texture set Dev lanraria:long_wavy https://example.invalid/h.png");

        // Only the output of the login itself is collected.
        List<String> lines = host.run("login bob");

        assertTrue(lines.contains("[packet -> bob] " + DEV_HAIR), lines::toString);
        // Dev's overrides stay with Dev.
        assertTrue(lines.stream().noneMatch(line -> line.startsWith("[packet -> bob] SyncHairTextureOverridesPacket[playerUUID=380df991")),
                lines::toString);
    }

    @Test
    void devsHairSurvivesDeathAndIsResentOnRespawn() throws Exception {
        HostHarness host = new HostHarness();
        host.run("/lanraria hair set lanraria:long_wavy Dev",
                "/lanraria hair texture set Dev lanraria:long_wavy https://example.invalid/h.png", "login bob", "as Dev");
        // Captured before the kill because the respawn replaces the current player object.
        ServerPlayer dead = host.host().currentPlayer();
        dead.kill();

        // The respawn happens during this tick, not at the kill.
        List<String> lines = host.run("tick");

        ServerPlayer fresh = host.host().currentPlayer();
        // A new ServerPlayer is made on respawn, so the hair checked below had to be carried over
        // from the dead one.
        assertNotSame(dead, fresh);
        assertTrue(lines.contains("[respawn] Dev"), lines::toString);
        assertTrue(lines.contains("[packet -> bob] " + DEV_HAIR), lines::toString);
        assertTrue(lines.contains("[packet -> Dev] " + DEV_HAIR), lines::toString);
        HairData data = fresh.getData(HairAttachments.HAIR_DATA);
        assertEquals("lanraria:long_wavy", data.getHairId());
        assertEquals("https://example.invalid/h.png", data.getActiveTextureUrl());
    }
}
