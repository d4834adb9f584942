// Stand-in for Minecraft: only the members this mod calls.
package net.minecraft.client.renderer.texture;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.client.Minecraft;
import net.minecraft.resources.ResourceLocation;

/** The registered textures by location. A texture is loaded as it is registered; one replaced or released is closed. */
public class TextureManager {
    private final Map<ResourceLocation, AbstractTexture> byPath = new ConcurrentHashMap<>();

    public void register(ResourceLocation path, AbstractTexture texture) {
        try {
            texture.load(Minecraft.getInstance().getResourceManager());
        } catch (IOException e) {
            // The game draws the missing texture in its place; nothing is drawn here.
        }
        AbstractTexture old = byPath.put(path, texture);
        if (old != null && old != texture) {
            old.close();
        }
    }

    /** The texture registered there, or null. */
    public AbstractTexture getTexture(ResourceLocation path) {
        // Minecraft instead loads and registers a SimpleTexture for unknown paths.
        return byPath.get(path);
    }

    public void release(ResourceLocation path) {
        AbstractTexture texture = byPath.remove(path);
        if (texture != null) {
            texture.close();
        }
    }
}
