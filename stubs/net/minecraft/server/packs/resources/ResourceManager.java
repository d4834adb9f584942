// Stand-in for Minecraft: only the members this mod calls.
package net.minecraft.server.packs.resources;

import java.util.Map;
import java.util.Optional;
import java.util.function.Predicate;

import net.minecraft.resources.ResourceLocation;

/** The files of the loaded packs: client assets or server data. */
public interface ResourceManager {
    Optional<Resource> getResource(ResourceLocation location);

    /** Every file under {@code <ns>/<path>/} whose full location passes the filter. */
    Map<ResourceLocation, Resource> listResources(String path, Predicate<ResourceLocation> filter);
}
