/*
 * Checks that GatewayPlaceholders.expand puts each mapped value in place of its {key} exactly as
 * written. It throws IllegalArgumentException when a used value is empty, holds a space, slash,
 * quote or backslash, or runs past 128 characters, when a key has no value, or when a brace is
 * left open.
 */
package net.lanraria.gateway.data;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.util.Map;

import org.junit.jupiter.api.Test;

class GatewayPlaceholdersTest {
    @Test
    void expandsOnlySafeValuesLiterally() {
        // "$1" stays text (no group reference), and an unsafe value of an unused key does not matter.
        assertEquals("say p$1 at 3", GatewayPlaceholders.expand("say {portal_id} at {origin_x}",
                Map.of("portal_id", "p$1", "origin_x", "3", "world", "a/b")));
        // 128 characters is accepted, while 129 in the loop below is refused.
        assertEquals("say " + "x".repeat(128), GatewayPlaceholders.expand("say {reason}", Map.of("reason", "x".repeat(128))));
        for (String unsafe : new String[] {"", "a b", "a/b", "a\"b", "a'b", "a\\b", "x".repeat(129)}) {
            assertThrows(IllegalArgumentException.class, () -> GatewayPlaceholders.expand("say {reason}", Map.of("reason", unsafe)));
        }
        assertThrows(IllegalArgumentException.class, () -> GatewayPlaceholders.expand("say {reason}", Map.of()));
        assertThrows(IllegalArgumentException.class, () -> GatewayPlaceholders.expand("say {", Map.of()));
    }
}
