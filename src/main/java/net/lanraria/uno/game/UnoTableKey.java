package net.lanraria.uno.game;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.Level;

/**
 * Where a match is played: the table block's dimension and position.
 */
public record UnoTableKey(ResourceKey<Level> dimension, BlockPos pos) {
}
