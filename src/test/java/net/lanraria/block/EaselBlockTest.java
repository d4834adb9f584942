/*
 * Checks through the host that using a custom painting on a placed easel stores it, sets
 * has_canvas and empties the player's hand. Breaking the easel then clears the block and drops
 * exactly one painting.
 */
package net.lanraria.block;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import org.junit.jupiter.api.Test;

import host.HostHarness;

class EaselBlockTest {
    @Test
    void aCanvasPutOnTheEaselComesBackOnceWhenItBreaks() throws Exception {
        HostHarness host = new HostHarness();

        List<String> stored = host.run("place lanraria:easel 2 64 0", "hold lanraria:custom_painting_item", "use 2 64 0");
        List<String> broken = host.run("break 2 64 0");

        assertEquals("[block] 2 64 0 lanraria:easel[has_canvas=true]", stored.getLast());
        assertTrue(host.host().currentPlayer().getMainHandItem().isEmpty());
        assertEquals(List.of("[block] 2 64 0 minecraft:air"), broken.subList(0, 1));
        assertEquals(1, broken.stream().filter(line -> line.startsWith("[drop] 1 lanraria:custom_painting_item ")).count(), broken::toString);
        // Two lines in all, the air line and a single drop, so the canvas is not handed out twice.
        assertEquals(2, broken.size(), broken::toString);
    }
}
