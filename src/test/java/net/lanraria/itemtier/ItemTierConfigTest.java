/*
 * Calls the private parseEntry through reflection and checks which config strings give a
 * ParsedEntry and which give null.
 */
package net.lanraria.itemtier;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.lang.reflect.Method;

import org.junit.jupiter.api.Test;

class ItemTierConfigTest {
    /** "id=tier" split at the last '=', trimmed; the id must parse and the tier lie in 1..10. */
    @Test
    void entriesParseOnlyWhenTheIdAndTierAreValid() throws Exception {
        Method parse = ItemTierConfig.class.getDeclaredMethod("parseEntry", String.class);
        parse.setAccessible(true);

        assertEquals("ParsedEntry[itemId=minecraft:diamond_sword, tier=2]", String.valueOf(parse.invoke(null, " minecraft:diamond_sword = 2 ")));
        // An id without a namespace resolves to minecraft.
        assertEquals("ParsedEntry[itemId=minecraft:stick, tier=10]", String.valueOf(parse.invoke(null, "stick=10")));
        // Rejected cases: null, no '=', an empty id or tier, tiers 0 and 11, a non-number,
        // uppercase letters in the id, and an id that itself contains '='.
        for (String bad : new String[] {null, "bad", "=2", "minecraft:stick=", "minecraft:stick=0", "minecraft:stick=11",
                "minecraft:stick=x", "Minecraft:Stick=2", "a=b=3"}) {
            assertNull(parse.invoke(null, bad), bad);
        }
    }
}
