// Stand-in for Minecraft: only the members this mod calls.
package net.minecraft.network.chat;

import java.util.Locale;

import com.mojang.serialization.DataResult;

import net.minecraft.ChatFormatting;

/** An RGB text colour, named when it is one of the chat colours. */
public final class TextColor {
    private final int value;
    private final String name;

    private TextColor(int value, String name) {
        this.value = value & 0xFFFFFF;
        this.name = name;
    }

    public static TextColor fromRgb(int value) {
        for (ChatFormatting format : ChatFormatting.values()) {
            // Gives the colour a chat-colour name whenever its RGB matches one, so serialize
            // writes that name. Minecraft's fromRgb leaves the colour unnamed, so a colour parsed
            // from "#RRGGBB" is written back as hex there.
            if (format.isColor() && format.getColor() == (value & 0xFFFFFF)) {
                return new TextColor(value, format.getName());
            }
        }
        return new TextColor(value, null);
    }

    public static TextColor fromLegacyFormat(ChatFormatting format) {
        return format.isColor() ? new TextColor(format.getColor(), format.getName()) : null;
    }

    /** "#RRGGBB" or a colour name such as "gold". */
    public static DataResult<TextColor> parseColor(String text) {
        if (text.startsWith("#")) {
            try {
                int rgb = Integer.parseInt(text.substring(1), 16);
                if (rgb < 0 || rgb > 0xFFFFFF) {
                    return DataResult.error(() -> "Color value out of range: " + text);
                }
                return DataResult.success(fromRgb(rgb));
            } catch (NumberFormatException e) {
                return DataResult.error(() -> "Invalid color value: " + text);
            }
        }
        ChatFormatting format = ChatFormatting.getByName(text);
        if (format == null || !format.isColor() || !format.getName().equals(text.toLowerCase(Locale.ROOT))) {
            return DataResult.error(() -> "Invalid color name: " + text);
        }
        return DataResult.success(fromLegacyFormat(format));
    }

    public String serialize() {
        return name != null ? name : String.format(Locale.ROOT, "#%06X", value);
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof TextColor color && color.value == value && java.util.Objects.equals(color.name, name);
    }

    @Override
    public int hashCode() {
        return value;
    }

    @Override
    public String toString() {
        return serialize();
    }
}
