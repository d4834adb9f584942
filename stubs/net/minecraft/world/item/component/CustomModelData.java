// Stand-in for Minecraft: only the members this mod calls.
package net.minecraft.world.item.component;

import com.mojang.serialization.Codec;

/** A number that lets a resource pack pick another model for the stack. */
public record CustomModelData(int value) {
    public static final Codec<CustomModelData> CODEC = Codec.INT.xmap(CustomModelData::new, CustomModelData::value);
}
