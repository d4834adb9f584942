/*
 * Wraps an already decoded NativeImage as a GPU texture: it allocates storage of the image's size,
 * turns off blur and mipmapping, and uploads the pixels at level 0. The final true asks
 * NativeImage to close the image after the upload. load does nothing because the pixels never come
 * from a resource pack, and close frees the texture id.
 */
package net.lanraria.client.remote;

import com.mojang.blaze3d.platform.NativeImage;
import com.mojang.blaze3d.platform.TextureUtil;

import net.minecraft.client.renderer.texture.AbstractTexture;
import net.minecraft.server.packs.resources.ResourceManager;

public final class UploadedRemoteTexture extends AbstractTexture {

    private final int width;
    private final int height;

    UploadedRemoteTexture(NativeImage image) {
        this.width = image.getWidth();
        this.height = image.getHeight();
        TextureUtil.prepareImage(this.getId(), width, height);
        this.setFilter(false, false);
        image.upload(0, 0, 0, true);
    }

    public int getWidth() {
        return this.width;
    }

    public int getHeight() {
        return this.height;
    }

    @Override
    public void load(ResourceManager resourceManager) {
    }

    @Override
    public void close() {
        this.releaseId();
    }
}
