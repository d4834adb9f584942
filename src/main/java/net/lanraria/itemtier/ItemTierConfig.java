/*
 * Holds the server-side TOML list of default item tiers together with an immutable parsed cache of
 * it. The static block defines the list with a validator built on parseEntry, and register
 * attaches it as a SERVER config. The Loading and Reloading handlers rebuild the cache and, once a
 * world is running, queue ItemTierService.syncAll on the server thread. Readers call
 * getConfiguredTiers, which builds the cache on first use if no load event has done it yet.
 */
package net.lanraria.itemtier;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.config.ModConfig;
import net.neoforged.fml.event.config.ModConfigEvent;
import net.neoforged.neoforge.common.ModConfigSpec;
import net.neoforged.neoforge.server.ServerLifecycleHooks;

/**
 * Configuração TOML com tiers padrão definidos pelo servidor.
 */
public final class ItemTierConfig {

    /**
     * Inclusive bounds shared by config parsing, persisted overrides, the override record and the
     * command arguments.
     */
    public static final int MIN_TIER = 1;
    public static final int MAX_TIER = 10;

    public static final ModConfigSpec SPEC;

    private static final ModConfigSpec.ConfigValue<List<? extends String>> ITEM_TIERS;

    /**
     * Replaced wholesale by refreshCache rather than mutated, and volatile so readers on any
     * thread see the newest map without locking.
     */
    private static volatile Map<ResourceLocation, Integer> configuredTiers = Map.of();
    /**
     * Stays false until the first refresh, which lets getConfiguredTiers build the cache lazily.
     */
    private static volatile boolean cacheInitialized;

    static {
        ModConfigSpec.Builder builder = new ModConfigSpec.Builder();
        builder.push("Item Tiers");
        // isValidEntry is the per-element check given to the spec and uses the same parser as
        // refreshCache, so any entry that passes validation also parses into the cache.
        ITEM_TIERS = builder
                .comment(
                        "Tiers padrao definidos pelo servidor.",
                        "Formato: mod:item=tier. Exemplo: minecraft:diamond_sword=2.",
                        "Comandos criam overrides persistentes com prioridade sobre esta lista.")
                .defineListAllowEmpty("tiers", List.of(), () -> "[]", ItemTierConfig::isValidEntry);
        builder.pop();
        SPEC = builder.build();
    }

    private ItemTierConfig() {
    }

    public static void register(ModContainer modContainer) {
        modContainer.registerConfig(ModConfig.Type.SERVER, SPEC, "lanraria/item-tiers.toml");
    }

    public static Map<ResourceLocation, Integer> getConfiguredTiers() {
        if (!cacheInitialized) {
            refreshCache();
        }
        return configuredTiers;
    }

    public static void onConfigLoading(ModConfigEvent.Loading event) {
        refreshIfItemTierConfig(event.getConfig());
    }

    public static void onConfigReloading(ModConfigEvent.Reloading event) {
        refreshIfItemTierConfig(event.getConfig());
    }

    private static void refreshIfItemTierConfig(ModConfig config) {
        // These events fire for other configs as well, so the spec is compared by reference.
        if (config.getSpec() != SPEC) {
            return;
        }

        refreshCache();
        MinecraftServer server = ServerLifecycleHooks.getCurrentServer();
        // During the first load there is no server or overworld yet, so only the cache is rebuilt.
        // syncAll is posted with execute so that it runs on the server thread.
        if (server != null && server.overworld() != null) {
            server.execute(() -> ItemTierService.syncAll(server));
        }
    }

    /**
     * Synchronized so a lazy first call and an event refresh cannot interleave. For duplicate item
     * ids the last entry wins, and Map.copyOf yields an unmodifiable map whose iteration order is
     * unspecified.
     */
    private static synchronized void refreshCache() {
        Map<ResourceLocation, Integer> parsed = new LinkedHashMap<>();
        for (String rawEntry : ITEM_TIERS.get()) {
            ParsedEntry entry = parseEntry(rawEntry);
            if (entry != null) {
                parsed.put(entry.itemId(), entry.tier());
            }
        }

        configuredTiers = Map.copyOf(parsed);
        cacheInitialized = true;
    }

    private static boolean isValidEntry(Object value) {
        return value instanceof String rawEntry && parseEntry(rawEntry) != null;
    }

    private static ParsedEntry parseEntry(String rawEntry) {
        if (rawEntry == null) {
            return null;
        }

        // The last '=' splits id from tier. A result of -1 (no '=') or 0 (empty id) is rejected,
        // as is a trailing '=' (empty tier). "minecraft:diamond_sword=2" splits into
        // minecraft:diamond_sword and 2.
        int separator = rawEntry.lastIndexOf('=');
        if (separator <= 0 || separator >= rawEntry.length() - 1) {
            return null;
        }

        ResourceLocation itemId = ResourceLocation.tryParse(rawEntry.substring(0, separator).trim());
        if (itemId == null) {
            return null;
        }

        try {
            int tier = Integer.parseInt(rawEntry.substring(separator + 1).trim());
            // Out-of-range tiers such as 0 or 11 make the whole entry invalid instead of being
            // clamped.
            if (tier < MIN_TIER || tier > MAX_TIER) {
                return null;
            }
            return new ParsedEntry(itemId, tier);
        } catch (NumberFormatException ignored) {
            return null;
        }
    }

    private record ParsedEntry(ResourceLocation itemId, int tier) {
    }
}
