/*
 * Runs PortalDefinitionRepository.INSTANCE through a reload of four JSON files. It checks which
 * files are kept and that each error message is prefixed with its resource id. It also checks that
 * a kept definition's snapshot parses back with its id. A second apply with no files empties both
 * the errors and the stored definitions, so each apply replaces the earlier state instead of
 * adding to it.
 */
package net.lanraria.gateway.reload;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import org.junit.jupiter.api.Test;

import net.minecraft.core.RegistryAccess;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.Bootstrap;

class PortalDefinitionRepositoryTest {
    private static final String WAVES = "\"waves\":[{\"id\":\"w\",\"mobs\":[{\"entity\":\"minecraft:zombie\"}]}]";

    @Test
    void keepsOnlyFilesWithoutErrorsAndSnapshotsTheResourceId() {
        Bootstrap.bootStrap();
        PortalDefinitionRepository repository = PortalDefinitionRepository.INSTANCE;
        repository.setRegistries(RegistryAccess.BUILTIN);
        Map<ResourceLocation, JsonElement> files = new LinkedHashMap<>();
        // Its declared id "a" differs from the resource id lanraria:a, so the file is rejected.
        files.put(ResourceLocation.parse("lanraria:a"), JsonParser.parseString("{\"id\":\"a\"," + WAVES + "}"));
        files.put(ResourceLocation.parse("lanraria:b"), JsonParser.parseString("{\"title\":\"B\"," + WAVES + "}"));
        // waves is a number here, not an array; only the prefix of this message is checked.
        files.put(ResourceLocation.parse("lanraria:c"), JsonParser.parseString("{\"waves\":5}"));
        // Everything is valid except the drop's nbt, which is an unclosed compound and is reported
        // as an invalid drop.
        files.put(ResourceLocation.parse("lanraria:d"), JsonParser.parseString("{" + WAVES + ",\"completion_drops\":[{\"item\":\"minecraft:diamond\",\"nbt\":\"{\"}]}"));
        repository.apply(files, null, null);
        List<String> errors = repository.lastErrors();
        // The LinkedHashMap keeps the files in insertion order, which is why the error at index 1
        // belongs to c. Only b passes, so the size is one.
        assertEquals(List.of("lanraria:a: id deve corresponder ao recurso lanraria:a", "lanraria:d: completion_drop invalido: SNBT do drop invalido"),
                List.of(errors.get(0), errors.get(2)));
        assertTrue(errors.get(1).startsWith("lanraria:c: "));
        assertEquals(1, repository.size());
        // Without its own "id" the file takes the resource id, and its snapshot must keep it.
        assertEquals("lanraria:b", repository.parseSnapshot(repository.get("b").snapshotJson()).id());
        // An empty reload clears the errors and drops the definition kept before.
        repository.apply(Map.of(), null, null);
        assertEquals(List.of(), repository.lastErrors());
        assertNull(repository.get("lanraria:b"));
    }
}
