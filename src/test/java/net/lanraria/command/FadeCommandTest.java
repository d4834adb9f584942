/*
 * Tests the screen fade command through a HostHarness, comparing the fade packets sent to each
 * target and the reply that counts them. The start, on and off modes must send their `enabled` and
 * `automatic` flags along with the given or default times. Selectors must reach exactly the
 * matched players. A negative time, an unknown player and a non-operator source must all be
 * refused.
 */
package net.lanraria.command;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.List;

import org.junit.jupiter.api.Test;

import host.HostHarness;

class FadeCommandTest {

    @Test
    void startSendsTheDefaultCycleToEachTarget() throws Exception {
        // With Dev as the only player, @a matches one target.
        List<String> lines = new HostHarness().run("/lanraria fade @a start");

        // When no times are given, start uses 1.0 s fade out, 2.0 s hold and 1.0 s fade in, with
        // automatic=true.
        assertEquals(List.of(
                "[packet -> Dev] ScreenFadePacket[enabled=true, automatic=true, fadeOutSeconds=1.0, holdSeconds=2.0, fadeInSeconds=1.0]",
                "[to Dev] [Lanraria] Transicao iniciada para 1 jogador(es)."), lines);
    }

    @Test
    void startTakesHoldThenFadeOutThenFadeIn() throws Exception {
        // The arguments come as hold, fade out, fade in: "3 0.5 2" gives hold 3.0, fadeOut 0.5 and
        // fadeIn 2.0. Each command prints a packet and then a reply, so the second packet is at
        // index 2; with only hold given, both fades stay at 1.0.
        List<String> lines = new HostHarness().run("/lanraria fade Dev start 3 0.5 2", "/lanraria fade Dev start 3");

        assertEquals("[packet -> Dev] ScreenFadePacket[enabled=true, automatic=true, fadeOutSeconds=0.5, holdSeconds=3.0, fadeInSeconds=2.0]",
                lines.get(0));
        assertEquals("[packet -> Dev] ScreenFadePacket[enabled=true, automatic=true, fadeOutSeconds=1.0, holdSeconds=3.0, fadeInSeconds=1.0]",
                lines.get(2));
    }

    @Test
    void onStaysBlackAndOffReveals() throws Exception {
        // "on 2" sets both fades to 2.0 with hold 0.0 and automatic=false, so nothing brings the
        // screen back. "off" sends enabled=false with the default 1.0 fades.
        List<String> lines = new HostHarness().run("/lanraria fade @a on 2", "/lanraria fade @a off");

        assertEquals("[packet -> Dev] ScreenFadePacket[enabled=true, automatic=false, fadeOutSeconds=2.0, holdSeconds=0.0, fadeInSeconds=2.0]",
                lines.get(0));
        assertEquals("[packet -> Dev] ScreenFadePacket[enabled=false, automatic=false, fadeOutSeconds=1.0, holdSeconds=0.0, fadeInSeconds=1.0]",
                lines.get(2));
        assertEquals("[to Dev] [Lanraria] Transicao desativada para 1 jogador(es).", lines.get(3));
    }

    @Test
    void countsEveryMatchedPlayerAndReachesOnlyThem() throws Exception {
        HostHarness host = new HostHarness();
        host.run("login bob", "as Dev");

        // @a reaches Dev and bob, so 2 targets; naming bob sends one packet, to bob, with no
        // packet to Dev.
        List<String> all = host.run("/lanraria fade @a off");
        List<String> one = host.run("/lanraria fade bob off");

        assertEquals("[to Dev] [Lanraria] Transicao desativada para 2 jogador(es).", all.get(all.size() - 1));
        assertEquals(List.of(
                "[packet -> bob] ScreenFadePacket[enabled=false, automatic=false, fadeOutSeconds=1.0, holdSeconds=0.0, fadeInSeconds=1.0]",
                "[to Dev] [Lanraria] Transicao desativada para 1 jogador(es)."), one);
    }

    @Test
    void refusesNegativeTimesUnknownPlayersAndNonOperators() throws Exception {
        HostHarness host = new HostHarness();

        // Position 23 is the length of "lanraria fade @a start ", where the -1 begins; the double
        // argument has a floor of 0.0.
        assertEquals(List.of("[to Dev] Double must not be less than 0.0, found -1.0 at position 23: lanraria fade @a start <--[HERE]"),
                host.run("/lanraria fade @a start -1"));
        assertEquals(List.of("[to Dev] No player was found"), host.run("/lanraria fade zed off"));
        // After this login the commands run as bob, who is not an operator; for bob /lanraria is
        // not a known command, so parsing fails at position 0.
        host.run("login bob");
        assertEquals(List.of("[to bob] Unknown command at position 0: <--[HERE]"), host.run("/lanraria fade @a start"));
    }
}
