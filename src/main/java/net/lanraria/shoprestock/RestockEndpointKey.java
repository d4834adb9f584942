/*
 * A shop endpoint's dimension and block position. It saves to a compound tag and loads back from
 * one. Record equality compares both fields, so the key works in maps and sets.
 */
package net.lanraria.shoprestock;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.Registries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.Level;

/**
 * Where a shop endpoint stands: its dimension and block position. Two keys are equal when both
 * match.
 */
public record RestockEndpointKey(ResourceKey<Level> dimension, BlockPos pos) {
    public static RestockEndpointKey load(CompoundTag tag) {
        // The dimension text is parsed and wrapped as a key in the DIMENSION registry; coordinates
        // come from X, Y and Z.
        return new RestockEndpointKey(ResourceKey.create(Registries.DIMENSION, ResourceLocation.parse(tag.getString("Dimension"))),
                new BlockPos(tag.getInt("X"), tag.getInt("Y"), tag.getInt("Z")));
    }

    public CompoundTag save() {
        var tag = new CompoundTag();
        // Only the location is stored; load wraps it back into a DIMENSION key.
        tag.putString("Dimension", dimension.location().toString());
        tag.putInt("X", pos.getX());
        tag.putInt("Y", pos.getY());
        tag.putInt("Z", pos.getZ());
        return tag;
    }
}
