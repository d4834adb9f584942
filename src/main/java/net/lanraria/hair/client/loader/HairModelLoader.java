/*
 * Loads JSON hair models lazily through the client resource manager and caches them by resource
 * location in a concurrent map. Lookups by hair id go through HairRegistry to find the model
 * location and then share the same cache. As a resource reload listener, the shared INSTANCE
 * clears the cache on each reload, so the next lookup re-reads the file from the new resource set.
 */
package net.lanraria.hair.client.loader;

import com.google.common.collect.Maps;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.Optional;

import net.minecraft.client.Minecraft;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.packs.resources.Resource;
import net.minecraft.server.packs.resources.ResourceManager;
import net.minecraft.server.packs.resources.ResourceManagerReloadListener;
import net.lanraria.LanrariaMod;
import net.lanraria.hair.HairRegistry;
import net.lanraria.hair.client.model.JsonHairModel;

public class HairModelLoader implements ResourceManagerReloadListener {
    public static final HairModelLoader INSTANCE = new HairModelLoader();
    private final Map<ResourceLocation, JsonHairModel> modelCache = Maps.newConcurrentMap();
    
    public static JsonHairModel getModel(String hairId) {
        HairRegistry.HairDefinition def = HairRegistry.get(hairId);
        // An unknown hair id yields null without touching the cache.
        if (def == null) return null;
        return getModel(def.modelLocation());
    }

    public static JsonHairModel getModel(ResourceLocation location) {
        if (location == null) return null;
        
        // computeIfAbsent stores nothing when the function returns null, so a missing or
        // unparsable model is retried, and logged again, on every call.
        return INSTANCE.modelCache.computeIfAbsent(location, loc -> {
            ResourceManager rm = Minecraft.getInstance().getResourceManager();
            try {
                Optional<Resource> resOpt = rm.getResource(loc);
                if (resOpt.isPresent()) {
                    // try-with-resources closes both the reader and the stream even when parsing
                    // throws.
                    try (InputStream is = resOpt.get().open();
                         InputStreamReader reader = new InputStreamReader(is, StandardCharsets.UTF_8)) {
                        return JsonHairModel.parse(reader);
                    }
                } else {
                    LanrariaMod.LOGGER.warn("[HairModelLoader] Hair model not found: {}", loc);
                }
            } catch (Exception e) {
                // Any exception, including parse errors, is logged and turned into a null result.
                LanrariaMod.LOGGER.error("[HairModelLoader] Failed to load hair model: " + loc, e);
            }
            return null;
        });
    }

    @Override
    public void onResourceManagerReload(ResourceManager resourceManager) {
        this.modelCache.clear();
        LanrariaMod.LOGGER.info("[HairModelLoader] Cleared hair model cache on reload.");
    }
}
