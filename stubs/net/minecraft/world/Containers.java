// Stand-in for Minecraft: only the members this mod calls.
package net.minecraft.world;

import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

/** Spills stacks into the world as item entities, in handfuls of 10 to 30. */
public class Containers {
    /** Splits the stack into handfuls thrown from around the point; the stack ends empty. */
    public static void dropItemStack(Level level, double x, double y, double z, ItemStack stack) {
        double spread = 0.75;
        while (!stack.isEmpty()) {
            double px = Math.floor(x) + level.random.nextDouble() * spread + 0.125;
            double py = Math.floor(y) + level.random.nextDouble() * spread;
            double pz = Math.floor(z) + level.random.nextDouble() * spread + 0.125;
            ItemStack handful = stack.split(level.random.nextInt(21) + 10);
            // Throw speeds are Gaussian here. Minecraft draws them from a triangular spread.
            ItemEntity item = new ItemEntity(level, px, py, pz, handful, level.random.nextGaussian() * 0.05,
                    level.random.nextGaussian() * 0.05 + 0.2, level.random.nextGaussian() * 0.05);
            level.addFreshEntity(item);
        }
    }
}
