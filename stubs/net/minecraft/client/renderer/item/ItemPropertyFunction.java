// Stand-in for Minecraft: only the members this mod calls.
package net.minecraft.client.renderer.item;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

/** A number an item model override can select on. The level is the client's, here the one world. */
@FunctionalInterface
public interface ItemPropertyFunction {
    float call(ItemStack stack, Level level, LivingEntity entity, int seed);
}
