package net.lanraria.skins.client;

import com.mojang.blaze3d.platform.NativeImage;
import com.mojang.blaze3d.platform.TextureUtil;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URI;
import java.util.Locale;
import java.util.concurrent.CompletableFuture;

import org.jetbrains.annotations.Nullable;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.texture.AbstractTexture;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.packs.resources.ResourceManager;
import net.lanraria.LanrariaMod;

/**
 * A player skin taken from a URL, square and of any multiple of 64 pixels. As with vanilla's
 * HttpTexture nothing happens until load(): the download runs off the main thread and the image is
 * uploaded back on it.
 */
public class HDDownloadingTexture extends AbstractTexture {

    /**
     * 16 MiB cap on the downloaded body.
     */
    private static final int MAX_BYTES = 16 * 1024 * 1024;
    /**
     * The largest allowed side is 2048 pixels, which is 32 times the 64-pixel base.
     */
    private static final int MAX_SIZE = 2048;

    private final String url;
    private final ResourceLocation location;
    private final boolean transparent;
    private boolean started;

    /**
     * The skin manager keeps no file cache and needs no callback, so it passes null for both.
     */
    public HDDownloadingTexture(@Nullable File cacheFile, String url, ResourceLocation location, boolean transparent,
            @Nullable Runnable onDownloaded) {
        // The cacheFile and onDownloaded arguments are not kept.
        this.url = url;
        this.location = location;
        this.transparent = transparent;
    }

    @Override
    public void load(ResourceManager resourceManager) {
        // A reload calls load again; the image is fetched only once.
        if (started) {
            return;
        }
        started = true;
        // Runs on the common pool. If the download fails, nothing is uploaded and the texture has
        // no image.
        CompletableFuture.runAsync(() -> {
            try {
                NativeImage image = process(NativeImage.read(new ByteArrayInputStream(download())));
                // Uploading touches the GL texture, so it is handed back to the client thread.
                Minecraft.getInstance().execute(() -> upload(image));
            } catch (IOException | RuntimeException exception) {
                LanrariaMod.LOGGER.warn("Falha ao baixar skin para {}: {}", location, exception.getMessage());
            }
        });
    }

    private byte[] download() throws IOException {
        URI uri = URI.create(url);
        String scheme = uri.getScheme() == null ? "" : uri.getScheme().toLowerCase(Locale.ROOT);
        // Only web URLs; a file: or jar: URL from the server must not read the player's disk.
        if (!scheme.equals("https") && !scheme.equals("http")) {
            throw new IOException("Esquema de URL nao suportado: " + scheme);
        }
        HttpURLConnection connection = (HttpURLConnection) uri.toURL().openConnection();
        // The connect timeout is 5 s. The 15 s read timeout applies to each wait for data, not to
        // the whole download.
        connection.setConnectTimeout(5_000);
        connection.setReadTimeout(15_000);
        try {
            // Only 200 is accepted; every other status becomes an IOException.
            if (connection.getResponseCode() != 200) {
                throw new IOException("HTTP " + connection.getResponseCode());
            }
            try (InputStream in = connection.getInputStream()) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] chunk = new byte[8192];
                int read;
                while ((read = in.read(chunk)) != -1) {
                    out.write(chunk, 0, read);
                    // The size is checked after each chunk, so the buffer can pass the cap by up
                    // to 8192 bytes before the throw.
                    if (out.size() > MAX_BYTES) {
                        throw new IOException("Skin maior que " + MAX_BYTES + " bytes");
                    }
                }
                return out.toByteArray();
            }
        } finally {
            // Runs on every path, including errors and the size-cap throw.
            connection.disconnect();
        }
    }

    /**
     * Rejects sizes other than square multiples of 64 and, unless the skin is transparent, makes
     * the base layer opaque as the game does, scaled to the skin's size.
     */
    private NativeImage process(NativeImage image) throws IOException {
        int size = image.getWidth();
        // For example, 128x128 passes with scale 2, while 96x96 fails and so does a 64x32 skin,
        // because its height differs from its width.
        if (size < 64 || size > MAX_SIZE || size % 64 != 0 || image.getHeight() != size) {
            // Frees the native image memory before rejecting it.
            image.close();
            throw new IOException("Dimensoes de skin invalidas: " + size + "x" + image.getHeight());
        }
        if (!transparent) {
            // The three regions are given in 64-pixel units and scaled. At 128 px the first region
            // is 0..64 by 0..32.
            int scale = size / 64;
            setNoAlpha(image, 0, 0, 32 * scale, 16 * scale);
            setNoAlpha(image, 0, 16 * scale, 64 * scale, 32 * scale);
            setNoAlpha(image, 16 * scale, 48 * scale, 48 * scale, 64 * scale);
        }
        return image;
    }

    private static void setNoAlpha(NativeImage image, int minX, int minY, int maxX, int maxY) {
        for (int x = minX; x < maxX; x++) {
            for (int y = minY; y < maxY; y++) {
                // ORing in 0xFF000000 sets the alpha byte to full and keeps the colour.
                image.setPixelRGBA(x, y, image.getPixelRGBA(x, y) | 0xFF000000);
            }
        }
    }

    private void upload(NativeImage image) {
        // Allocates storage of the image's size at this texture's id before the pixels are sent.
        TextureUtil.prepareImage(this.getId(), image.getWidth(), image.getHeight());
        // The final argument closes the image after upload.
        image.upload(0, 0, 0, true);
    }

    @Override
    public void close() {
        this.releaseId();
    }
}
