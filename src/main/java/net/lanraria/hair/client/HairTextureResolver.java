/*
 * Chooses the texture for a hair definition: the remote image from the cache when a non-blank URL
 * is given and the cache returns a location for it, otherwise the definition's own texture. The
 * boolean in ResolvedTexture records which of the two was picked.
 */
package net.lanraria.hair.client;

import net.minecraft.resources.ResourceLocation;
import net.lanraria.client.remote.ClientRemoteImageCache;
import net.lanraria.hair.HairRegistry;

public final class HairTextureResolver {
    private HairTextureResolver() {}

    public static ResolvedTexture resolve(HairRegistry.HairDefinition definition, String textureUrl) {
        if (textureUrl == null || textureUrl.isBlank()) {
            return new ResolvedTexture(definition.textureLocation(), false);
        }

        ResourceLocation remote = ClientRemoteImageCache.getInstance()
            .getTexture(textureUrl, ClientRemoteImageCache.ImagePolicy.HAIR);
        if (remote == null) {
            return new ResolvedTexture(definition.textureLocation(), false);
        }
        return new ResolvedTexture(remote, true);
    }

    public record ResolvedTexture(ResourceLocation location, boolean remote) {}
}
