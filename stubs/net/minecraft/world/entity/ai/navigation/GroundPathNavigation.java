// Stand-in for Minecraft: only the members this mod calls.
package net.minecraft.world.entity.ai.navigation;

import net.minecraft.world.entity.Mob;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public class GroundPathNavigation extends PathNavigation {
    public GroundPathNavigation(Mob mob, Level level) {
        super(mob, level);
    }

    @Override
    protected double remainingDistance(Vec3 target) {
        double dx = target.x - mob.getX();
        double dz = target.z - mob.getZ();
        return Math.sqrt(dx * dx + dz * dz);
    }
}
