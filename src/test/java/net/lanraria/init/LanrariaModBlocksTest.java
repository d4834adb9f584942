/*
 * Boots the example host, collecting each output line, and checks that the registration summary
 * reports 343 blocks, 8 block entity types and 38 fluids. The spaces around each count stop a
 * larger number, such as 3430, from matching.
 */
package net.lanraria.init;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

import host.ExampleHost;

class LanrariaModBlocksTest {
    @Test
    void bootRegistersEveryBlockAndBlockEntityType() throws Exception {
        List<String> lines = new ArrayList<>();
        ExampleHost.boot(lines::add);

        assertTrue(lines.stream().anyMatch(line -> line.startsWith("[boot] registered") && line.contains(" block 343 ")
                && line.contains(" block_entity_type 8 ") && line.contains(" fluid 38 ")), lines::toString);
    }
}
