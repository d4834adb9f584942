// Stand-in for Minecraft: only the members this mod calls.
package net.minecraft.client.renderer.texture;

import com.mojang.blaze3d.platform.NativeImage;

import net.minecraft.server.packs.resources.ResourceManager;

/** A texture made from an image in memory. */
public class DynamicTexture extends AbstractTexture {
    private NativeImage pixels;

    /**
     * Uploads nothing; Minecraft uploads the image.
     */
    public DynamicTexture(NativeImage pixels) {
        this.pixels = pixels;
    }

    public NativeImage getPixels() {
        return pixels;
    }

    @Override
    public void load(ResourceManager resourceManager) {
    }

    @Override
    public void close() {
        if (pixels != null) {
            pixels.close();
            releaseId();
            pixels = null;
        }
    }
}
