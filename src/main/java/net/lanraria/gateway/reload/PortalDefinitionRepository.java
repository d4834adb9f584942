/*
 * Loads encounter definitions from JSON under the "lanraria/gateways" data path on every resource
 * reload. Each file is parsed into an EncounterDefinition, checked by PortalDefinitionValidator,
 * and has its completion drops built once. Only definitions with no errors are published, each
 * with a JSON snapshot that carries its id. The definition map and error list are replaced as
 * whole immutable values, so readers see either the old set or the new one. parseSnapshot rebuilds
 * a definition from such a snapshot without the resource-location check. setRegistries must run
 * before apply, because building drops needs it.
 */
package net.lanraria.gateway.reload;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.core.HolderLookup;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.packs.resources.ResourceManager;
import net.minecraft.server.packs.resources.SimpleJsonResourceReloadListener;
import net.minecraft.util.profiling.ProfilerFiller;
import net.lanraria.LanrariaMod;
import net.lanraria.gateway.data.CompletionDrop;
import net.lanraria.gateway.data.EncounterDefinition;
import net.lanraria.gateway.data.MobDefinition;
import net.lanraria.gateway.data.MobRole;
import net.lanraria.gateway.data.PortalDefinitionValidator;
import net.lanraria.gateway.data.SpawnOffset;
import net.lanraria.gateway.data.WaveDefinition;
import net.lanraria.gateway.runtime.CompletionDropStacks;

public final class PortalDefinitionRepository extends SimpleJsonResourceReloadListener {
    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    public static final PortalDefinitionRepository INSTANCE = new PortalDefinitionRepository();
    /**
     * The snapshot is the source JSON with "id" written in, so parseSnapshot can read the id back.
     */
    public record Entry(EncounterDefinition definition, String snapshotJson) {}

    /**
     * Volatile and only ever reassigned, never mutated, so other threads read a complete map.
     */
    private volatile Map<String, Entry> entries = Map.of();
    private volatile List<String> lastErrors = List.of();
    /**
     * Set by the reload-listener event just before this listener is registered.
     */
    private HolderLookup.Provider registries;

    public void setRegistries(HolderLookup.Provider provider) { this.registries = provider; }

    private PortalDefinitionRepository() { super(GSON, "lanraria/gateways"); }

    @Override protected void apply(Map<ResourceLocation, JsonElement> resources, ResourceManager manager,
            ProfilerFiller profiler) {
        Map<String, Entry> candidate = new LinkedHashMap<>();
        List<String> errors = new ArrayList<>();
        resources.forEach((resourceId, json) -> {
            // Keep each file error local so one invalid definition never hides the rest of the reload.
            List<String> definitionErrors = new ArrayList<>();
            try {
                JsonObject root = json.getAsJsonObject();
                // An explicit id must equal the resource location, for example "lanraria:arena" for
                // that file. A missing id defaults to the resource location.
                String id = root.has("id") ? root.get("id").getAsString() : resourceId.toString();
                // A mismatch throws, and the catch below records it as this file's error.
                if (!id.equals(resourceId.toString())) {
                    throw new JsonParseException("id deve corresponder ao recurso " + resourceId);
                }
                EncounterDefinition definition = parse(root, id);
                PortalDefinitionValidator.validate(definition)
                        .forEach(error -> definitionErrors.add(resourceId + ": " + error));
                // Drops are still tried after validator errors, so one reload reports every
                // problem in a file.
                for (CompletionDrop drop : definition.completionDrops()) {
                    try {
                        // Build the stack once to surface registry or component errors at load time.
                        CompletionDropStacks.create(drop, registries);
                    } catch (RuntimeException exception) {
                        definitionErrors.add(resourceId + ": completion_drop invalido: "
                                + exception.getMessage());
                    }
                }
                // Writing the id back makes snapshots of defaulted-id files parseable, because
                // parseSnapshot needs root "id".
                if (definitionErrors.isEmpty()) {
                    root.addProperty("id", id);
                    candidate.put(id, new Entry(definition, GSON.toJson(root)));
                }
            } catch (RuntimeException exception) {
                // Also catches non-object roots and wrongly typed fields thrown by Gson's getAs
                // calls.
                definitionErrors.add(resourceId + ": " + exception.getMessage());
            }
            errors.addAll(definitionErrors);
        });
        // The map is replaced even when errors exist. A definition that becomes invalid disappears
        // instead of keeping its old version.
        entries = Map.copyOf(candidate); lastErrors = List.of();
        if (!errors.isEmpty()) { lastErrors = List.copyOf(errors); errors.forEach(e -> LanrariaMod.LOGGER.error("[Gateways] validation={}", e)); }
        LanrariaMod.LOGGER.info("[Gateways] reload applied definitions={}", entries.size());
    }

    /**
     * Ids without a namespace are looked up under "lanraria", so "arena" finds "lanraria:arena".
     */
    public Entry get(String id) { return entries.get(normalize(id)); }
    public List<String> lastErrors() { return lastErrors; }
    public int size() { return entries.size(); }

    /**
     * With a null expected id the id comes from the snapshot itself, and a snapshot without "id"
     * throws.
     */
    public EncounterDefinition parseSnapshot(String json) { return parse(JsonParser.parseString(json).getAsJsonObject(), null); }
    /**
     * Null and ids that already contain a colon pass through unchanged.
     */
    public static String normalize(String id) { return id != null && id.indexOf(':') < 0 ? "lanraria:" + id : id; }

    /**
     * Turns one JSON object into a definition and fills absent fields with defaults. Text fields
     * such as title and name are kept as raw JSON text, or "" when absent. For example, a mob
     * {"entity":"x","required":false} becomes count 1, no spawn points, role OPTIONAL, and an
     * empty attribute map.
     */
    private static EncounterDefinition parse(JsonObject root, String expectedId) {
        String id = expectedId == null ? root.get("id").getAsString() : expectedId;
        List<WaveDefinition> waves = new ArrayList<>();
        for (JsonElement waveElement : array(root, "waves")) {
            JsonObject wave = waveElement.getAsJsonObject();
            List<MobDefinition> mobs = new ArrayList<>();
            for (JsonElement mobElement : array(wave, "mobs")) {
                JsonObject mob = mobElement.getAsJsonObject();
                List<SpawnOffset> spawns = new ArrayList<>();
                for (JsonElement point : array(mob, "spawn_points")) {
                    JsonArray item = point.getAsJsonArray();
                    // Each point must be exactly three integers, for example [2, 0, -3].
                    if (item.size() != 3) throw new JsonParseException("spawn point deve ter 3 valores");
                    spawns.add(new SpawnOffset(item.get(0).getAsInt(), item.get(1).getAsInt(), item.get(2).getAsInt()));
                }
                // The role follows from required: true gives NORMAL and false gives OPTIONAL, with
                // required defaulting to true.
                boolean required = bool(mob, "required", true);
                Map<String, Double> attributes = new LinkedHashMap<>();
                // Attribute values must be numeric, and key order is kept by the LinkedHashMap.
                if (mob.has("attributes")) mob.getAsJsonObject("attributes").entrySet().forEach(e -> attributes.put(e.getKey(), e.getValue().getAsDouble()));
                mobs.add(new MobDefinition(string(mob, "entity", ""), integer(mob, "count", 1), spawns, required,
                        required ? MobRole.NORMAL : MobRole.OPTIONAL, "{}", component(mob, "name"),
                        bool(mob, "name_visible", false), attributes));
            }
            waves.add(new WaveDefinition(string(wave, "id", ""), component(wave, "title"), integer(wave, "delay_ticks", 0),
                    integer(wave, "timeout_ticks", 0), mobs, strings(wave, "commands_on_start"), strings(wave, "commands_on_complete")));
        }
        List<CompletionDrop> drops = new ArrayList<>();
        for (JsonElement element : array(root, "completion_drops")) {
            JsonObject drop = element.getAsJsonObject();
            // When only custom_item is given, the item id falls back to "lanraria:custom_item".
            drops.add(new CompletionDrop(string(drop, "item", drop.has("custom_item") ? "lanraria:custom_item" : ""),
                    integer(drop, "count", 1), drop.has("chance") ? drop.get("chance").getAsDouble() : 1.0,
                    component(drop, "custom_item"), component(drop, "name"),
                    drop.has("components") ? GSON.toJson(drop.get("components")) : "{}",
                    string(drop, "nbt", "")));
        }
        // Root defaults are version 1, appearance "default", scale 1.0, arena radius 24, spawn
        // radius 3.0, no activation delay, and a 200-tick no-player grace.
        return new EncounterDefinition(id, integer(root, "version", 1), component(root, "title"),
                string(root, "appearance", "default"), string(root, "color", ""),
                root.has("scale") ? root.get("scale").getAsFloat() : 1.0F, integer(root, "arena_radius", 24),
                root.has("spawn_radius") ? root.get("spawn_radius").getAsDouble() : 3.0,
                integer(root, "activation_delay_ticks", 0), waves, drops,
                strings(root, "commands_on_create"), strings(root, "commands_on_start"), strings(root, "commands_on_complete"),
                strings(root, "commands_on_fail"), strings(root, "commands_on_abort"), strings(root, "commands_on_cleanup"),
                bool(root, "fail_when_no_players", false), integer(root, "no_players_grace_ticks", 200));
    }

    /**
     * A missing key yields an empty array, so loops over optional lists simply run zero times.
     */
    private static JsonArray array(JsonObject object, String name) { return object.has(name) ? object.getAsJsonArray(name) : new JsonArray(); }
    /**
     * These helpers fall back only on a missing key. A present key of the wrong type makes Gson
     * throw, and apply records that.
     */
    private static String string(JsonObject object, String name, String fallback) { return object.has(name) ? object.get(name).getAsString() : fallback; }
    private static int integer(JsonObject object, String name, int fallback) { return object.has(name) ? object.get(name).getAsInt() : fallback; }
    private static boolean bool(JsonObject object, String name, boolean fallback) { return object.has(name) ? object.get(name).getAsBoolean() : fallback; }
    /**
     * Serializes any element, string or object, back to JSON text so it can be read later as a
     * component.
     */
    private static String component(JsonObject object, String name) { return object.has(name) ? GSON.toJson(object.get(name)) : ""; }
    private static List<String> strings(JsonObject object, String name) { List<String> result = new ArrayList<>(); for (JsonElement element : array(object, name)) result.add(element.getAsString()); return result; }
}
