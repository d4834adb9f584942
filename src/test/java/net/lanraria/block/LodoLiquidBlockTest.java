/*
 * Checks that mud applies its effect, at amplifier 0 with 60 ticks, to the player and to a mob
 * standing in it. The effect is not renewed after they leave and ends on the 60th tick after
 * leaving.
 */
package net.lanraria.block;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import org.junit.jupiter.api.Test;

import host.HostHarness;

class LodoLiquidBlockTest {
    @Test
    void standingInMudAppliesTheMudEffectUntilShortlyAfterLeaving() throws Exception {
        HostHarness host = new HostHarness();

        List<String> inside = host.run("place lanraria:lodoliquido 0 64 0", "place lanraria:lodoliquido 5 64 5",
                "spawn minecraft:zombie 5 64 5", "tick 5");
        // After the teleport no tick reapplies the effect, so the first 59 ticks print nothing.
        List<String> left = host.run("tp 8 64 8", "tick 59");
        // The 60th tick after leaving is when the last 60-tick effect runs out.
        List<String> gone = host.run("tick");

        assertTrue(inside.contains("[effect] Dev + lanraria:lodo_effect 0 60"), inside::toString);
        assertTrue(inside.stream().anyMatch(line -> line.matches("\\[effect] zombie#\\d+ \\+ lanraria:lodo_effect 0 60")), inside::toString);
        assertTrue(left.stream().noneMatch(line -> line.startsWith("[effect]")), left::toString);
        assertEquals(List.of("[effect] Dev - lanraria:lodo_effect"), gone);
    }
}
