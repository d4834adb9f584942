package net.lanraria.customitem;

import java.util.Locale;

import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;

/**
 * What a data-defined custom item is. FOOD and DRINK get a food component; TOOL and BATTERY need a
 * positive capacity.
 */
public enum CustomItemProfile {
    FOOD,
    DRINK,
    TOOL,
    BATTERY;

    /**
     * Written as the lower-case name, e.g. "battery"; an unknown name is a codec error.
     */
    public static final Codec<CustomItemProfile> CODEC = Codec.STRING.comapFlatMap(
            name -> {
                // The match is exact against the lower-case name, so "Battery" or " tool" is an
                // error rather than a profile.
                for (CustomItemProfile profile : values()) {
                    if (profile.name().toLowerCase(Locale.ROOT).equals(name)) {
                        return DataResult.success(profile);
                    }
                }
                return DataResult.error(() -> "Perfil de custom item desconhecido: " + name);
            },
            profile -> profile.name().toLowerCase(Locale.ROOT));
}
