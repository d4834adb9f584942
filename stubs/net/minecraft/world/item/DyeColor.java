// Stand-in for Minecraft: only the members this mod calls.
package net.minecraft.world.item;

import java.util.Locale;

import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;

/** The sixteen dye colours; the id is the position in this list (RED is 14). */
public enum DyeColor {
    WHITE,
    ORANGE,
    MAGENTA,
    LIGHT_BLUE,
    YELLOW,
    LIME,
    PINK,
    GRAY,
    LIGHT_GRAY,
    CYAN,
    PURPLE,
    BLUE,
    BROWN,
    GREEN,
    RED,
    BLACK;

    /** The lower-case name, e.g. "light_blue". */
    public static final Codec<DyeColor> CODEC = Codec.STRING.comapFlatMap(name -> {
        for (DyeColor color : values()) {
            if (color.name().toLowerCase(Locale.ROOT).equals(name)) {
                return DataResult.success(color);
            }
        }
        return DataResult.error(() -> "Unknown dye color: " + name);
    }, color -> color.name().toLowerCase(Locale.ROOT));

    public int getId() {
        return ordinal();
    }
}
