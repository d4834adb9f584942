package net.lanraria.client.tooltip;

import dev.xylonity.tooltipoverhaul.TooltipOverhaul;
import dev.xylonity.tooltipoverhaul.client.render.TooltipContext;
import dev.xylonity.tooltipoverhaul.client.util.Constants;
import dev.xylonity.tooltipoverhaul.client.util.RenderUtils;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.renderer.texture.DynamicTexture;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.phys.Vec2;
import net.lanraria.client.remote.ClientRemoteImageCache;
import net.lanraria.client.remote.UploadedRemoteTexture;

public final class TooltipOverlayRenderer {

    public enum OverlayResult {
        /** The overlay was rendered successfully. */
        RENDERED,
        /** No overlay should be rendered (e.g., missing or blank location). */
        SKIP,
        /** Overlay location resolves to a small bundled texture that the caller should handle. */
        DELEGATE
    }

    /** Cached texture dimensions keyed by ResourceLocation to avoid per-frame resource lookups. */
    private static final Map<ResourceLocation, int[]> DIMENSIONS_CACHE = new ConcurrentHashMap<>();

    private TooltipOverlayRenderer() {}

    /**
     * Render the custom overlay border around the tooltip.
     *
     * @return {@link OverlayResult#RENDERED} if a custom overlay was drawn,
     *         {@link OverlayResult#DELEGATE} if the caller should handle the overlay,
     *         {@link OverlayResult#SKIP} if the overlay should not be rendered at all.
     */
    public static OverlayResult renderOverlay(TooltipContext context, Vec2 position) {
        // Null inputs are treated as "nothing to draw" rather than errors, so a partially built
        // tooltip never breaks rendering.
        if (context == null || position == null) return OverlayResult.SKIP;

        String locationStr;
        // Any failure while resolving the configured overlay skips the overlay instead of
        // propagating into the tooltip render pass.
        try {
            locationStr = RenderUtils.getOverlayLocation(context);
        } catch (RuntimeException exception) {
            return OverlayResult.SKIP;
        }

        // "none" is matched case-insensitively as an explicit opt-out, alongside null and blank
        // values.
        if (locationStr == null || locationStr.isBlank() || locationStr.equalsIgnoreCase("none")) {
            return OverlayResult.SKIP;
        }

        ResourceLocation location = null;

        // URLs go through the remote image cache. A null result means the image is not available
        // yet, so this frame is skipped and a later frame can pick it up.
        if (locationStr.startsWith("http://") || locationStr.startsWith("https://")) {
            location = ClientRemoteImageCache.getInstance().getTexture(locationStr);
            if (location == null) return OverlayResult.SKIP;
        } else {
            try {
                location = TooltipOverhaul.rawPathOf(locationStr);
            } catch (Exception ignored) {
            }
        }

        // A local path that could not be parsed leaves location null and ends here.
        if (location == null) return OverlayResult.SKIP;

        // Remote textures are recognised by the "lanraria" namespace plus a "remote/" path prefix.
        // They always take the custom border path whatever their size.
        boolean isRemote = location.getNamespace().equals("lanraria")
                && location.getPath().startsWith("remote/");

        // ── Read texture dimensions (cached per texture) ──
        int[] dims = getTextureDimensions(location);
        // The dimensions are cached forever per location until clearCache runs. A texture whose
        // size changes under the same location keeps its first size.
        int texWidth = dims[0];
        int texHeight = dims[1];

        // Small bundled textures (up to 132px) are left to the caller.
        // Only render border for remote textures or high-res bundled textures.
        if (!isRemote && texWidth <= 132 && texHeight <= 132) {
            return OverlayResult.DELEGATE;
        }

        // 3×3 grid — tile size computed from actual texture width (2 edges + 1 center = full width)
        int tileSize = texWidth / 3;
        // Textures narrower than 3px give a zero tile size and are skipped, which avoids empty
        // blits.
        if (tileSize <= 0) return OverlayResult.SKIP;

        // Animation frames are stacked vertically, each one texWidth tall. For example, 96×288
        // gives 3 frames and 96×100 gives 1 frame. A texture shorter than it is wide still counts
        // as one frame.
        int frames = Math.max(1, texHeight / texWidth);
        int currentFrame = 0;
        if (frames > 1) {
            // The frame advances every getOverlayFrameTime milliseconds of wall-clock time and
            // wraps by modulo. The max(1) guard stops a zero frame time from dividing by zero.
            currentFrame = (int) ((System.currentTimeMillis() / Math.max(1L, Constants.getOverlayFrameTime())) % frames);
        }
        // frameY is the top of the current frame. For example, frame 2 of a 96px wide strip starts
        // at y=192.
        int frameY = currentFrame * texWidth;

        Vec2 size = context.getTooltipSize();
        int width = (int) size.x;
        int height = (int) size.y;
        int posX = (int) position.x;
        int posY = (int) position.y;
        // These offsets place the 44×44 pieces around the tooltip. left/top start 25px outside
        // (top is 24) and right/bottom sit 20px before the far edge.
        int left   = posX - 25;
        int right  = posX + width - 20;
        int top    = posY - 25 + 1;
        int bottom = posY + height - 20;
        int centerX = left + width / 2 + 2;
        int centerY = top  + height / 2 + 3;

        GuiGraphics graphics = context.getGraphics();
        // The graphics context is checked before pushPose so that the push and the pop in finally
        // always stay paired.
        if (graphics == null) return OverlayResult.SKIP;
        graphics.pose().pushPose();
        try {
            // Corners and sides
            graphics.blit(location, left,   centerY, 44, 44,  0,           tileSize + frameY, tileSize, tileSize, texWidth, texHeight); // mid-left
            graphics.blit(location, right,  centerY, 44, 44,  2 * tileSize, tileSize + frameY, tileSize, tileSize, texWidth, texHeight); // mid-right
            graphics.blit(location, left,   top,     44, 44,  0,           frameY,            tileSize, tileSize, texWidth, texHeight); // top-left
            graphics.blit(location, right,  top,     44, 44,  2 * tileSize, frameY,            tileSize, tileSize, texWidth, texHeight); // top-right
            graphics.blit(location, left,   bottom,  44, 44,  0,           2 * tileSize + frameY, tileSize, tileSize, texWidth, texHeight); // bottom-left
            graphics.blit(location, right,  bottom,  44, 44,  2 * tileSize, 2 * tileSize + frameY, tileSize, tileSize, texWidth, texHeight); // bottom-right
            // Center column
            graphics.blit(location, centerX, top,    44, 44,  tileSize,    frameY,            tileSize, tileSize, texWidth, texHeight);
            graphics.blit(location, centerX, bottom, 44, 44,  tileSize,    2 * tileSize + frameY, tileSize, tileSize, texWidth, texHeight);
        } catch (RuntimeException exception) {
            // The pose is still popped by finally even when a blit throws.
            return OverlayResult.SKIP;
        } finally {
            graphics.pose().popPose();
        }

        return OverlayResult.RENDERED;
    }

    /**
     * Retrieves the texture dimensions without per-frame resource manager lookups.
     * Results are cached after first access. Attempts to read from live texture
     * objects first (avoids resource I/O), then falls back to reading the PNG header.
     */
    private static int[] getTextureDimensions(ResourceLocation location) {
        // The computed value, including the 132×132 fallback, is cached. A texture that failed to
        // load once keeps the fallback until clearCache runs.
        return DIMENSIONS_CACHE.computeIfAbsent(location, loc -> {
            // Try reading from a live texture first (works for remote textures)
            var texture = Minecraft.getInstance().getTextureManager().getTexture(loc);
            if (texture instanceof UploadedRemoteTexture uploaded) {
                // An uploaded remote texture reporting a non-positive size falls through to the
                // resource lookup below.
                if (uploaded.getWidth() > 0 && uploaded.getHeight() > 0) {
                    return new int[]{uploaded.getWidth(), uploaded.getHeight()};
                }
            } else if (texture instanceof DynamicTexture dynamicTexture) {
                var pixels = dynamicTexture.getPixels();
                if (pixels != null && pixels.getWidth() > 0 && pixels.getHeight() > 0) {
                    return new int[]{pixels.getWidth(), pixels.getHeight()};
                }
            }

            // Fallback: read PNG header from resource (first 24 bytes only — much faster than full image decode)
            try {
                // Remote textures are usually absent from the resource manager, so for them this
                // path normally ends at the fallback.
                var res = Minecraft.getInstance().getResourceManager().getResource(loc);
                if (res.isPresent()) {
                    try (var is = res.get().open()) {
                        byte[] header = new byte[24];
                        // A single read may return fewer than 24 bytes. In that case the header is
                        // treated as unreadable rather than read again.
                        int read = is.read(header);
                        if (read >= 24 && isPng(header)) {
                            // PNG IHDR chunk: width at offset 16-20, height at 20-24
                            int w = ((header[16] & 0xFF) << 24) | ((header[17] & 0xFF) << 16) |
                                    ((header[18] & 0xFF) << 8) | (header[19] & 0xFF);
                            int h = ((header[20] & 0xFF) << 24) | ((header[21] & 0xFF) << 16) |
                                    ((header[22] & 0xFF) << 8) | (header[23] & 0xFF);
                            if (w > 0 && h > 0) return new int[]{w, h};
                        }
                    }
                }
            } catch (Exception ignored) {}

            return new int[]{132, 132}; // fallback size
        });
    }

    /** Quick PNG magic number check without full image decode. */
    private static boolean isPng(byte[] header) {
        return (header[0] & 0xFF) == 0x89 && header[1] == 0x50 && header[2] == 0x4E && header[3] == 0x57
            || (header[0] & 0xFF) == 0x89 && header[1] == 0x50 && header[2] == 0x4E && header[3] == 0x47
               && header[4] == 0x0D && header[5] == 0x0A && header[6] == 0x1A && header[7] == 0x0A;
    }

    /** Clears the cached texture dimensions. */
    public static void clearCache() {
        DIMENSIONS_CACHE.clear();
    }
}
