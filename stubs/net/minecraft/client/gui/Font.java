// Stand-in for Minecraft: only the members this mod calls.
package net.minecraft.client.gui;

import org.joml.Matrix4f;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.network.chat.Component;

/** Every glyph is 6 pixels wide here; formatting codes take no room. Drawing does nothing. */
public class Font {
    public int width(String text) {
        String plain = text.replaceAll("\u00a7.", "");
        return plain.codePointCount(0, plain.length()) * 6;
    }

    public int width(Component text) {
        return width(text.getString());
    }

    public int drawInBatch(Component text, float x, float y, int color, boolean dropShadow, Matrix4f pose,
            MultiBufferSource bufferSource, DisplayMode displayMode, int backgroundColor, int packedLight) {
        return (int) x + width(text);
    }

    public enum DisplayMode {
        NORMAL
    }
}
