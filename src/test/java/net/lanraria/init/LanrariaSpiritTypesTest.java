package net.lanraria.init;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

import host.ExampleHost;

class LanrariaSpiritTypesTest {

    @Test
    void bootRegistersTheEntitiesSpellsEffectsAndSpiritTypes() throws Exception {
        List<String> lines = new ArrayList<>();
        ExampleHost.boot(lines::add);

        // 18 essences and the 13 motes that have an item (none for cooldown, mana, spell_resistance, dune, geo).
        String counts = lines.stream().filter(line -> line.startsWith("[boot] registered")).findFirst().orElseThrow();
        // The spaces around each count keep 6 from matching 60 or 61, and so on.
        for (String count : List.of(" mob_effect 6 ", " entity_type 17 ", " spells 11 ", " spirit_types 31")) {
            assertTrue(counts.contains(count), counts);
        }
    }
}
