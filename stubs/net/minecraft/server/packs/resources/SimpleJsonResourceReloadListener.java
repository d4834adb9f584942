// Stand-in for Minecraft: only the members this mod calls.
package net.minecraft.server.packs.resources;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.profiling.ProfilerFiller;

/**
 * Reads every {@code data/<ns>/<directory>/<name>.json} as {@code <ns>:<name>}; a file that is not
 * JSON is skipped, as the game does.
 */
public abstract class SimpleJsonResourceReloadListener extends SimplePreparableReloadListener<Map<ResourceLocation, JsonElement>> {
    private final Gson gson;
    private final String directory;

    public SimpleJsonResourceReloadListener(Gson gson, String directory) {
        this.gson = gson;
        this.directory = directory;
    }

    @Override
    protected Map<ResourceLocation, JsonElement> prepare(ResourceManager manager, ProfilerFiller profiler) {
        Map<ResourceLocation, JsonElement> result = new HashMap<>();
        manager.listResources(directory, id -> id.getPath().endsWith(".json")).forEach((file, resource) -> {
            String path = file.getPath();
            ResourceLocation id = ResourceLocation.fromNamespaceAndPath(file.getNamespace(),
                    path.substring(directory.length() + 1, path.length() - ".json".length()));
            try (Reader reader = new InputStreamReader(resource.open(), StandardCharsets.UTF_8)) {
                result.put(id, gson.fromJson(reader, JsonElement.class));
            } catch (IOException | JsonParseException | IllegalArgumentException e) {
                // Errors go to System.err here, where the game writes them to its logger; the file
                // is left out of the result either way.
                System.err.println("Couldn't parse data file " + id + " from " + file + ": " + e);
            }
        });
        return result;
    }
}
