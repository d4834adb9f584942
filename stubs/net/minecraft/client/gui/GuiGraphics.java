// Stand-in for Minecraft: only the members this mod calls.
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Nullable;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;

/**
 * Drawing does nothing here; the sizes are those of a 1920x1080 window at GUI scale 2. Fills and
 * blits are kept in {@link #drawn()} so that a test can read what the HUD drew.
 */
public class GuiGraphics {
    private final PoseStack pose = new PoseStack();
    private final List<Drawn> drawn = new ArrayList<>();
    private float alpha = 1.0F;

    /** A fill (no texture; its ARGB colour) or a blit (its texture; the shader colour's alpha), and whether it covers the whole screen. */
    public record Drawn(@Nullable ResourceLocation texture, int color, float alpha, boolean fullScreen) {
    }

    /** Host hook: the fills and blits so far, in order. */
    public List<Drawn> drawn() {
        return drawn;
    }

    public PoseStack pose() {
        return pose;
    }

    public int guiWidth() {
        return 960;
    }

    public int guiHeight() {
        return 540;
    }

    /**
     * Corners are taken as given, unlike the game, which swaps reversed ones, so a reversed fill
     * never counts as full-screen here.
     */
    public void fill(int minX, int minY, int maxX, int maxY, int color) {
        drawn.add(new Drawn(null, color, (color >>> 24) / 255.0F, covers(minX, minY, maxX, maxY)));
    }

    public void renderOutline(int x, int y, int width, int height, int color) {
    }

    public void flush() {
    }

    /**
     * Only alpha is kept here, for later blits, unlike the game, which tints with all four
     * channels.
     */
    public void setColor(float red, float green, float blue, float alpha) {
        this.alpha = alpha;
    }

    /** Returns the x where the text ends. */
    public int drawString(Font font, String text, int x, int y, int color) {
        return drawString(font, text, x, y, color, true);
    }

    public int drawString(Font font, String text, int x, int y, int color, boolean dropShadow) {
        return x + font.width(text);
    }

    public int drawString(Font font, Component text, int x, int y, int color) {
        return drawString(font, text, x, y, color, true);
    }

    public int drawString(Font font, Component text, int x, int y, int color, boolean dropShadow) {
        return x + font.width(text);
    }

    public void drawCenteredString(Font font, String text, int x, int y, int color) {
    }

    public void drawCenteredString(Font font, Component text, int x, int y, int color) {
    }

    public void blit(ResourceLocation texture, int x, int y, int blitOffset, float u, float v, int width, int height,
            int textureWidth, int textureHeight) {
        drawn.add(new Drawn(texture, 0xFFFFFFFF, alpha, covers(x, y, x + width, y + height)));
    }

    public void blit(ResourceLocation texture, int x, int y, int width, int height, float u, float v, int uWidth,
            int vHeight, int textureWidth, int textureHeight) {
        drawn.add(new Drawn(texture, 0xFFFFFFFF, alpha, covers(x, y, x + width, y + height)));
    }

    public void blitSprite(ResourceLocation sprite, int x, int y, int width, int height) {
        drawn.add(new Drawn(sprite, 0xFFFFFFFF, alpha, covers(x, y, x + width, y + height)));
    }

    public void renderItem(ItemStack stack, int x, int y) {
    }

    private boolean covers(int minX, int minY, int maxX, int maxY) {
        return minX <= 0 && minY <= 0 && maxX >= guiWidth() && maxY >= guiHeight();
    }
}
