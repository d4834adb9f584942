/*
 * Builds portal definitions as JSON strings and runs them through
 * PortalDefinitionRepository.INSTANCE.parseSnapshot and then PortalDefinitionValidator.validate.
 * It compares the whole error list, so both the message text and the order of the messages are
 * fixed by these tests. One definition puts every value at its limit and must give no errors. The
 * others break root, wave, mob and command rules in one definition each, which shows that each
 * rule reports on its own and that checking goes on after the first problem.
 */
package net.lanraria.gateway.data;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.List;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import net.minecraft.server.Bootstrap;
import net.lanraria.gateway.reload.PortalDefinitionRepository;

class PortalDefinitionValidatorTest {
    private static final String ZOMBIE = "{\"entity\":\"minecraft:zombie\"}";

    @BeforeAll
    static void boot() {
        // The entity, item and attribute ids checked during validation need the game's registries,
        // so bootstrapping runs once before any test.
        Bootstrap.bootStrap();
    }

    /** The errors of a definition with these root fields (each ending with a comma) and waves. */
    private static List<String> errors(String root, String... waves) {
        // With no waves passed, the array is empty, which the validator reports as a bad wave
        // count.
        return PortalDefinitionValidator.validate(PortalDefinitionRepository.INSTANCE.parseSnapshot(
                "{" + root + "\"waves\":[" + String.join(",", waves) + "]}"));
    }

    /**
     * Like root, the fields must end with a comma because "mobs" follows them directly. The mobs
     * are joined into one JSON array.
     */
    private static String wave(String fields, String... mobs) {
        return "{" + fields + "\"mobs\":[" + String.join(",", mobs) + "]}";
    }

    @Test
    void acceptsEveryValueAtItsLimit() {
        // Values at their limits are all accepted: scale 8, both radii 128, delay and timeout
        // 72000 ticks, count 255, max_health 1024 and a mixed-case #RRGGBB colour. The command
        // uses the known placeholders {portal_id} and {reason}. The second mob is optional, which
        // is allowed because the first one stays required.
        assertEquals(List.of(), errors("\"id\":\"lanraria:v\",\"color\":\"#A0b1C2\",\"scale\":8,\"arena_radius\":128,\"spawn_radius\":128,"
                        + "\"activation_delay_ticks\":72000,\"commands_on_fail\":[\"say {portal_id} {reason}\"],",
                wave("\"id\":\"w\",\"timeout_ticks\":72000,", "{\"entity\":\"minecraft:zombie\",\"count\":255,\"name\":\"Chefe\","
                        + "\"attributes\":{\"minecraft:generic.max_health\":1024}}", "{\"entity\":\"minecraft:skeleton\",\"required\":false}")));
    }

    @Test
    void reportsRootWaveMobAndCommandLimits() {
        // The drop error comes before the id error, so this list fixes the validator's reporting
        // order. Values just past each limit (version 0, scale 0.05, radius 129, radius -1, delay
        // 72001) give one message each. The empty waves array gives the last message.
        assertEquals(List.of("item de completion_drops inexistente/invalido: minecraft:air", "definition id invalido",
                        "version deve ser >= 1", "color deve usar #RRGGBB", "scale deve estar entre 0.1 e 8", "arena_radius invalido",
                        "spawn_radius invalido", "activation_delay_ticks invalido", "quantidade de waves invalida"),
                errors("\"id\":\"lanraria:a/b\",\"completion_drops\":[{\"item\":\"minecraft:air\"}],\"version\":0,\"color\":\"red\","
                        + "\"scale\":0.05,\"arena_radius\":129,\"spawn_radius\":-1,\"activation_delay_ticks\":72001,"));
        // Counts add up saturating, so a huge count cannot wrap below the 256 limit.
        assertEquals(List.of("tempo invalido: w", "entidade inexistente: minecraft:nada", "mob invalido na wave w",
                        "valor fora dos limites do atributo: minecraft:generic.max_health", "nome JSON invalido: w",
                        "atributo inexistente: minecraft:nada", "total de mobs invalido: w", "wave id invalido/duplicado: w",
                        "wave sem objetivo obrigatorio: w", "comando invalido: wave_complete"),
                errors("\"id\":\"lanraria:v\",", wave("\"id\":\"w\",\"delay_ticks\":-1,",
                                "{\"entity\":\"minecraft:nada\",\"count\":0,\"name\":{\"bold\":true},\"attributes\":{\"minecraft:generic.max_health\":5000}}",
                                "{\"entity\":\"minecraft:zombie\",\"count\":2147483647,\"required\":false}",
                                "{\"entity\":\"minecraft:zombie\",\"attributes\":{\"minecraft:nada\":1}}"),
                        wave("\"id\":\"w\",\"commands_on_complete\":[\"a\\nb\"],", "{\"entity\":\"minecraft:zombie\",\"required\":false}")));
        // A leading slash is refused. {Wave}, with its capital letter, counts as malformed, while
        // the lower-case {nope} counts as unknown. The abort list holds seventeen commands, which
        // the validator rejects as too many.
        assertEquals(List.of("comando nao deve iniciar com /: create", "create: placeholder malformado",
                        "create: placeholder desconhecido: {nope}", "comandos em excesso: abort"),
                errors("\"id\":\"lanraria:v\",\"commands_on_create\":[\"/say a\",\"say {Wave}\",\"say {nope}\"],\"commands_on_abort\":["
                        + "\"say a\",".repeat(16) + "\"say a\"],", wave("\"id\":\"w\",", ZOMBIE)));
    }
}
