package net.lanraria.customitem;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

/**
 * Data of a lanraria:custom_item stack, stored in the CUSTOM_ITEM component. capacity is the
 * nutrition of FOOD/DRINK, the durability of a TOOL and the charge of a BATTERY.
 */
public record CustomItemData(CustomItemProfile profile, int capacity) {
    /**
     * JSON form: {"profile": "tool", "capacity": 250}; capacity may be left out and reads as 0.
     */
    public static final Codec<CustomItemData> CODEC = RecordCodecBuilder.create(instance -> instance.group(
            CustomItemProfile.CODEC.fieldOf("profile").forGetter(CustomItemData::profile),
            Codec.INT.optionalFieldOf("capacity", 0).forGetter(CustomItemData::capacity)
    ).apply(instance, CustomItemData::new));
}
