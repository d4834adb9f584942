/*
 * Checks a whole EncounterDefinition against registry lookups and numeric limits, gathering each
 * problem as a message instead of throwing, so an empty list means the definition passed. It
 * visits drops, then top-level fields, then each wave and its mobs, then the command lists of each
 * wave and of the encounter. Command checks hand placeholder parsing to GatewayPlaceholders, and
 * mob totals use a saturating add so huge counts cannot wrap.
 */
package net.lanraria.gateway.data;

import com.google.gson.JsonParser;
import com.mojang.serialization.JsonOps;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.ComponentSerialization;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.lanraria.gateway.config.GatewayLimits;

public final class PortalDefinitionValidator {
    private PortalDefinitionValidator() {
    }

    public static List<String> validate(EncounterDefinition portal) {
        var errors = new ArrayList<String>();
        // Too many drops is reported, yet each drop is still checked below, so one definition can
        // yield several drop errors.
        if (portal.completionDrops().size() > 64) {
            errors.add("completion_drops em excesso (maximo 64)");
        }
        for (CompletionDrop drop : portal.completionDrops()) {
            // tryParse returns null for a malformed id, which is reported the same way as an id
            // missing from the registry; air is rejected even though it is registered.
            var dropItem = ResourceLocation.tryParse(drop.item());
            if (dropItem == null || !BuiltInRegistries.ITEM.containsKey(dropItem)
                    || dropItem.equals(ResourceLocation.withDefaultNamespace("air"))) {
                errors.add("item de completion_drops inexistente/invalido: " + drop.item());
            }
        }
        if (!GatewayIds.isValid(portal.id(), GatewayIds.MAX_PORTAL_ID)) {
            errors.add("definition id invalido");
        }
        if (portal.version() < 1) {
            errors.add("version deve ser >= 1");
        }
        // An empty color is allowed; otherwise it must be "#" and exactly six hex digits, e.g.
        // "#ff8800".
        if (!portal.color().isEmpty() && !portal.color().matches("#[0-9a-fA-F]{6}")) {
            errors.add("color deve usar #RRGGBB");
        }
        // isFinite rejects NaN, which would otherwise pass both comparisons unnoticed.
        if (!Float.isFinite(portal.scale()) || portal.scale() < 0.1F || portal.scale() > 8.0F) {
            errors.add("scale deve estar entre 0.1 e 8");
        }
        if (portal.arenaRadius() < 1 || portal.arenaRadius() > GatewayLimits.MAX_ARENA_RADIUS) {
            errors.add("arena_radius invalido");
        }
        if (!Double.isFinite(portal.spawnRadius()) || portal.spawnRadius() < 0 || portal.spawnRadius() > 128) {
            errors.add("spawn_radius invalido");
        }
        if (portal.activationDelayTicks() < 0 || portal.activationDelayTicks() > 72_000) {
            errors.add("activation_delay_ticks invalido");
        }
        if (portal.waves().isEmpty() || portal.waves().size() > GatewayLimits.MAX_WAVES_PER_GATEWAY) {
            errors.add("quantidade de waves invalida");
        }
        Set<String> waveIds = new HashSet<>();
        for (WaveDefinition wave : portal.waves()) {
            // Because of the short-circuit, an invalid id is never added to the set; an id seen
            // twice makes add return false and reports the duplicate.
            if (!GatewayIds.isValid(wave.id(), GatewayIds.MAX_WAVE_ID) || !waveIds.add(wave.id())) {
                errors.add("wave id invalido/duplicado: " + wave.id());
            }
            if (wave.delayTicks() < 0 || wave.timeoutTicks() < 0 || wave.timeoutTicks() > GatewayLimits.MAX_TIMEOUT_TICKS) {
                errors.add("tempo invalido: " + wave.id());
            }
            // Both sums take in every mob, including ones with a count below 1 that are also
            // reported further down; required counts only mobs flagged required.
            int total = 0;
            int required = 0;
            for (MobDefinition mob : wave.mobs()) {
                // With counts of Integer.MAX_VALUE and 5, the total stays at Integer.MAX_VALUE
                // instead of wrapping negative and slipping under the per-wave cap.
                total = safeAdd(total, mob.count());
                if (mob.required()) {
                    required = safeAdd(required, mob.count());
                }
                var entity = ResourceLocation.tryParse(mob.entity());
                if (entity == null || !BuiltInRegistries.ENTITY_TYPE.containsKey(entity)) {
                    errors.add("entidade inexistente: " + mob.entity());
                }
                if (mob.count() < 1) {
                    errors.add("mob invalido na wave " + wave.id());
                }
                if (mob.attributes().size() > 64) {
                    errors.add("atributos em excesso: " + wave.id());
                }
                for (var attribute : mob.attributes().entrySet()) {
                    var id = ResourceLocation.tryParse(attribute.getKey());
                    if (id == null || !BuiltInRegistries.ATTRIBUTE.containsKey(id)) {
                        errors.add("atributo inexistente: " + attribute.getKey());
                    } else if (!Double.isFinite(attribute.getValue())) {
                        errors.add("valor de atributo nao finito: " + attribute.getKey());
                    } else {
                        Attribute definition = BuiltInRegistries.ATTRIBUTE.get(id);
                        // sanitizeValue clamps into the attribute's own range, so any value it
                        // changes lies out of bounds and is reported.
                        if (Double.compare(definition.sanitizeValue(attribute.getValue()), attribute.getValue()) != 0) {
                            errors.add("valor fora dos limites do atributo: " + attribute.getKey());
                        }
                    }
                }
                if (!mob.nameJson().isBlank()) {
                    try {
                        // Throwing here sends over-long names into the same catch, so length, JSON
                        // syntax and codec failures all produce one message naming the wave.
                        if (mob.nameJson().length() > 4096) {
                            throw new IllegalArgumentException();
                        }
                        // JsonParser checks the JSON syntax, and getOrThrow turns a codec failure
                        // into an exception, so text must be both valid JSON and a valid chat
                        // component.
                        ComponentSerialization.CODEC.parse(JsonOps.INSTANCE, JsonParser.parseString(mob.nameJson())).getOrThrow();
                    } catch (RuntimeException exception) {
                        errors.add("nome JSON invalido: " + wave.id());
                    }
                }
            }
            // An empty mob list and a total above the cap share one message.
            if (wave.mobs().isEmpty() || total > GatewayLimits.MAX_MOBS_PER_WAVE) {
                errors.add("total de mobs invalido: " + wave.id());
            }
            // A wave needs at least one required mob; with only optional mobs, required stays 0
            // and the wave is rejected.
            if (required < 1) {
                errors.add("wave sem objetivo obrigatorio: " + wave.id());
            }
            // Wave commands get the labels wave_start and wave_complete, keeping their errors
            // apart from the encounter-level events checked after the loop.
            validateCommands(errors, wave.commandsOnStart(), "wave_start");
            validateCommands(errors, wave.commandsOnComplete(), "wave_complete");
        }
        validateCommands(errors, portal.commandsOnCreate(), "create");
        validateCommands(errors, portal.commandsOnStart(), "start");
        validateCommands(errors, portal.commandsOnComplete(), "complete");
        validateCommands(errors, portal.commandsOnFail(), "fail");
        validateCommands(errors, portal.commandsOnAbort(), "abort");
        validateCommands(errors, portal.commandsOnCleanup(), "cleanup");
        return errors;
    }

    // Saturates at Integer.MAX_VALUE instead of overflowing
    private static int safeAdd(int left, int right) {
        try {
            return Math.addExact(left, right);
        } catch (ArithmeticException exception) {
            return Integer.MAX_VALUE;
        }
    }

    /**
     * Adds errors for this one event list: too many entries, then per command blank or over-long
     * text, line breaks, a leading slash and placeholder errors prefixed with the event name.
     */
    private static void validateCommands(List<String> errors, List<String> commands, String event) {
        // An over-full list is reported once and each command is still checked, so a single bad
        // list can add many messages.
        if (commands.size() > GatewayLimits.MAX_COMMANDS_PER_EVENT) {
            errors.add("comandos em excesso: " + event);
        }
        for (String command : commands) {
            if (command.isBlank() || command.length() > GatewayLimits.MAX_COMMAND_LENGTH || command.indexOf('\n') >= 0 || command.indexOf('\r') >= 0) {
                errors.add("comando invalido: " + event);
            }
            if (command.startsWith("/")) {
                errors.add("comando nao deve iniciar com /: " + event);
            }
            GatewayPlaceholders.validateTemplate(command).forEach(error -> errors.add(event + ": " + error));
        }
    }
}
