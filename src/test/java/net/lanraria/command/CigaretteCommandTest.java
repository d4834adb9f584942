/*
 * Tests the cigarette alignment command by running chat commands through a HostHarness and
 * checking the output lines it records, the JSON file it saves and the static values in
 * CigaretteAlignment. Setting offset, rotation and scale must save
 * `config/lanraria_cigarette.json` and send one sync packet to each online player. Reset and
 * status must show the defaults, and a scale below the floor must be refused. Values saved before
 * the harness starts must be loaded and sent to players who join later. The alignment is static,
 * so it is reset before each test.
 */
package net.lanraria.command;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import host.HostHarness;
import net.lanraria.cigarette.CigaretteAlignment;

class CigaretteCommandTest {
    /**
     * Relative to the working directory; the last test writes it before building the harness so
     * that startup reads it.
     */
    private static final Path FILE = Path.of("config/lanraria_cigarette.json");
    /**
     * The packet text expected once all three setters have run, with each float in its printed
     * form.
     */
    private static final String SYNCED = "SyncCigaretteConfigPacket[offsetX=0.1, offsetY=0.2, offsetZ=-0.3, rotX=10.0, rotY=20.0, rotZ=30.0, scale=2.0]";

    @BeforeEach
    void defaults() {
        // CigaretteAlignment holds static state shared by every test, so without this one test's
        // values would carry into the next.
        CigaretteAlignment.reset();
    }

    @Test
    void settersSaveTheFileAndSyncEveryPlayer() throws Exception {
        HostHarness host = new HostHarness();
        // Adds bob as a second player and then runs the next commands as Dev again, so the sync
        // can be seen going to a player other than the one who ran the command.
        host.run("login bob", "as Dev");

        List<String> lines = host.run("/lanraria cigarette offset 0.1 0.2 -0.3", "/lanraria cigarette rotation 10 20 30",
                "/lanraria cigarette scale 2");

        assertTrue(lines.contains("[packet -> bob] " + SYNCED), lines::toString);
        // The last line is the reply to the final scale command.
        assertEquals("[to Dev] [Cigarro] Escala definida para: 2.0", lines.get(lines.size() - 1));
        JsonObject saved = JsonParser.parseString(Files.readString(FILE)).getAsJsonObject();
        assertEquals(-0.3f, saved.get("offsetZ").getAsFloat());
        assertEquals(30.0f, saved.get("rotZ").getAsFloat());
        assertEquals(2.0f, saved.get("scale").getAsFloat());
    }

    @Test
    void resetAndStatusShowTheDefaults() throws Exception {
        HostHarness host = new HostHarness();
        host.run("/lanraria cigarette scale 3");

        List<String> lines = host.run("/lanraria cigarette reset", "/lanraria cigarette");

        assertTrue(lines.contains("[to Dev] [Cigarro] Alinhamento resetado para os valores padrao."), lines::toString);
        assertTrue(lines.contains("[to Dev] Escala: 1.0"), lines::toString);
    }

    @Test
    void scaleBelowTheMinimumIsRefused() throws Exception {
        List<String> lines = new HostHarness().run("/lanraria cigarette scale 0");

        // Position 25 is the length of "lanraria cigarette scale ", the place where the 0 argument
        // begins; 0 is under the 0.01 floor of the float argument.
        assertEquals(List.of("[to Dev] Float must not be less than 0.01, found 0.0 at position 25: lanraria cigarette scale <--[HERE]"), lines);
        // A refused command leaves the scale at its default of 1.0.
        assertEquals(1.0f, CigaretteAlignment.getScale());
    }

    @Test
    void savedValuesAreLoadedAtStartAndSentToJoiningPlayers() throws Exception {
        // Integer values such as 10 and 2 still load as floats and print as 10.0 and 2.0.
        Files.writeString(FILE, "{\"offsetX\":0.1,\"offsetY\":0.2,\"offsetZ\":-0.3,\"rotX\":10,\"rotY\":20,\"rotZ\":30,\"scale\":2}");
        HostHarness host = new HostHarness();

        List<String> status = host.run("/lanraria cigarette status");
        List<String> join = host.run("login bob");

        assertTrue(status.contains("[to Dev] Offset: X=0.1, Y=0.2, Z=-0.3"), status::toString);
        assertTrue(status.contains("[to Dev] Rotacao: RX=10.0\u00b0, RY=20.0\u00b0, RZ=30.0\u00b0"), status::toString);
        // The loaded values reach a player who joins after startup without any setter being run.
        assertTrue(join.contains("[packet -> bob] " + SYNCED), join::toString);
    }
}
