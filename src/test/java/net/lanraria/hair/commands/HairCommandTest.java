/*
 * Drives the hair command through a scripted host. Each run call feeds lines such as logins,
 * player switches and chat commands, and returns the output lines the host captured; the tests
 * compare those lines exactly or search them. A successful change sends a sync packet to the
 * watching player and to Dev before the chat reply reaches the sender. The stored HairData is then
 * read back from the server's player list.
 */
package net.lanraria.hair.commands;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import org.junit.jupiter.api.Test;

import host.HostHarness;
import net.lanraria.hair.capabilities.HairAttachments;
import net.lanraria.hair.capabilities.HairData;

class HairCommandTest {
    /**
     * Shared prefix of the sync packet for Dev's UUID. Tests append the hair id and the remaining
     * fields, so a blank hairId right after this prefix means no hair.
     */
    private static final String DEV_SYNC = "SyncHairPacket[playerUUID=380df991-f603-344c-a090-369bad2a924a, hairId=";

    /**
     * Looks the player up by scoreboard name among those online and throws if none matches, so the
     * name must already be logged in.
     */
    private static HairData hairOf(HostHarness host, String name) {
        return host.host().server().getPlayerList().getPlayers().stream()
                .filter(player -> player.getScoreboardName().equals(name)).findFirst().orElseThrow()
                .getData(HairAttachments.HAIR_DATA);
    }

    @Test
    void setEquipsAKnownHairAndSyncsDevAndTheWatchers() throws Exception {
        HostHarness host = new HostHarness();
        // bob logs in first so a second player can watch; "as Dev" makes Dev issue the commands
        // that follow.
        host.run("login bob", "as Dev");

        List<String> lines = host.run("/lanraria hair set lanraria:long_wavy Dev");
        List<String> unknown = host.run("/lanraria hair set lanraria:nope Dev");

        // The watcher bob receives the packet before Dev, and the chat confirmation comes last.
        // customColor -1 and the empty textureUrl reflect that no color or texture was set here.
        assertEquals(List.of("[packet -> bob] " + DEV_SYNC + "lanraria:long_wavy, customColor=-1, textureUrl=]",
                "[packet -> Dev] " + DEV_SYNC + "lanraria:long_wavy, customColor=-1, textureUrl=]",
                "[to Dev] [CABELO] Cabelo 'lanraria:long_wavy' equipado em Dev!"), lines);
        // An unknown id yields only the error line: no packet goes out and the equipped hair stays
        // as it was, as the next check shows.
        assertEquals(List.of("[to Dev] [CABELO] Cabelo desconhecido: lanraria:nope"), unknown);
        assertEquals("lanraria:long_wavy", hairOf(host, "Dev").getHairId());
    }

    @Test
    void clearRemovesTheHairButKeepsTextureOverrides() throws Exception {
        HostHarness host = new HostHarness();
        // Both commands run before the clear, so Dev has a texture override for the hair that is
        // about to be removed.
        host.run("/lanraria hair set lanraria:long_wavy Dev",
                "/lanraria hair texture set Dev lanraria:long_wavy https://example.invalid/h.png");

        List<String> lines = host.run("/lanraria hair clear Dev");

        // After clearing, the sync carries an empty hairId and an empty textureUrl, even though an
        // override is still stored for the removed hair.
        assertTrue(lines.contains("[packet -> Dev] " + DEV_SYNC + ", customColor=-1, textureUrl=]"), lines::toString);
        assertEquals("[to Dev] [CABELO] Cabelo removido com sucesso de Dev!", lines.get(lines.size() - 1));
        HairData data = hairOf(host, "Dev");
        assertFalse(data.hasHair());
        assertEquals("https://example.invalid/h.png", data.getTextureUrl("lanraria:long_wavy"));
    }

    @Test
    void textureSetStoresAnHttpsUrlAndRefusesOthers() throws Exception {
        HostHarness host = new HostHarness();

        // The URL argument has a doubled leading space and a trailing space. The value stored at
        // the end has neither, so the command trims it.
        List<String> lines = host.run("/lanraria hair texture set Dev lanraria:long_wavy  https://example.invalid/h.png ");
        // Plain http is refused with the same message that covers over-long URLs.
        List<String> http = host.run("/lanraria hair texture set Dev lanraria:long_wavy http://example.invalid/h.png");
        List<String> unknown = host.run("/lanraria hair texture set Dev lanraria:nope https://example.invalid/h.png");

        // Dev does not wear that hair, so only the overrides are sent.
        assertEquals(List.of("[packet -> Dev] SyncHairTextureOverridesPacket[playerUUID=380df991-f603-344c-a090-369bad2a924a, "
                + "textureOverrides={lanraria:long_wavy=https://example.invalid/h.png}]",
                "[to Dev] [CABELO] Textura de 'lanraria:long_wavy' atualizada para Dev."), lines);
        assertEquals(List.of("[to Dev] [CABELO] URL inválida. Use HTTPS e no máximo 2048 caracteres."), http);
        assertEquals(List.of("[to Dev] [CABELO] Cabelo desconhecido: lanraria:nope"), unknown);
        assertEquals("https://example.invalid/h.png", hairOf(host, "Dev").getTextureUrl("lanraria:long_wavy"));
    }

    @Test
    void aPlayerWithoutOperatorRightsIsRefused() throws Exception {
        HostHarness host = new HostHarness();
        host.run("login bob");

        // Without operator rights neither subcommand is visible, so both come back as the generic
        // unknown-command reply instead of a hair message.
        List<String> lines = host.run("/lanraria hair set lanraria:long_wavy bob", "/lanraria hair clear Dev");

        // Exactly one line per command.
        assertEquals(2, lines.size(), lines::toString);
        assertTrue(lines.stream().allMatch(line -> line.startsWith("[to bob] Unknown command")), lines::toString);
        assertFalse(hairOf(host, "bob").hasHair());
    }
}
