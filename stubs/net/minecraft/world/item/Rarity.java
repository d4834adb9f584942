// Stand-in for Minecraft: only the members this mod calls.
package net.minecraft.world.item;

import java.util.Locale;

import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;

public enum Rarity {
    COMMON,
    UNCOMMON,
    RARE,
    EPIC;

    /** The lower-case name, e.g. "epic". */
    public static final Codec<Rarity> CODEC = Codec.STRING.comapFlatMap(name -> {
        for (Rarity rarity : values()) {
            if (rarity.name().toLowerCase(Locale.ROOT).equals(name)) {
                return DataResult.success(rarity);
            }
        }
        return DataResult.error(() -> "Unknown rarity: " + name);
    }, rarity -> rarity.name().toLowerCase(Locale.ROOT));
}
