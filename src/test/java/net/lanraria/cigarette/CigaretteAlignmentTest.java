/*
 * Checks that CigaretteAlignment's seven values load from and save to a JSON file, and that
 * applyPacket never writes it. A missing file is created from the current values, an empty or
 * broken file leaves them alone, and a too small scale reads as 1.
 */
package net.lanraria.cigarette;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import net.lanraria.cigarette.network.SyncCigaretteConfigPacket;

class CigaretteAlignmentTest {
    /**
     * The path is relative to the working directory the tests run in.
     */
    private static final Path FILE = Path.of("config/lanraria_cigarette.json");

    @BeforeEach
    void defaults() throws Exception {
        // Static values are reset and the file removed, so each test starts from defaults with no
        // file.
        CigaretteAlignment.reset();
        Files.deleteIfExists(FILE);
    }

    @Test
    void missingFileIsCreatedFromTheCurrentValues() throws Exception {
        CigaretteAlignment.applyPacket(new SyncCigaretteConfigPacket(1, 2, 3, 4, 5, 6, 7));
        assertTrue(Files.notExists(FILE), "applyPacket must not save");

        // With no file present, load writes the current values; rotZ is the sixth packet field.
        CigaretteAlignment.load();

        assertTrue(Files.readString(FILE).contains("\"rotZ\": 6.0"));
    }

    @Test
    void emptyOrBrokenFileKeepsTheCurrentValues() throws Exception {
        CigaretteAlignment.applyPacket(new SyncCigaretteConfigPacket(1, 2, 3, 4, 5, 6, 7));

        Files.writeString(FILE, "");
        CigaretteAlignment.load();
        Files.writeString(FILE, "{ not json");
        // Neither the empty text nor the malformed JSON changes the values applied by the packet.
        CigaretteAlignment.load();

        assertEquals(new SyncCigaretteConfigPacket(1, 2, 3, 4, 5, 6, 7), CigaretteAlignment.toPacket());
    }

    @Test
    void tinyOrMissingScaleFallsBackToOne() throws Exception {
        Files.writeString(FILE, "{\"offsetX\": 0.5, \"scale\": 0.001}");
        CigaretteAlignment.load();
        // Scale 0.001 comes back as 1, and the fields the file leaves out read as 0.
        assertEquals(new SyncCigaretteConfigPacket(0.5f, 0, 0, 0, 0, 0, 1), CigaretteAlignment.toPacket());

        Files.writeString(FILE, "{\"scale\": 0.002}");
        CigaretteAlignment.load();
        // 0.002 is kept, so the lower limit lies between 0.001 and 0.002.
        assertEquals(0.002f, CigaretteAlignment.getScale());
    }
}
