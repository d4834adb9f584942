// Stand-in for Minecraft: only the members this mod calls.
package net.minecraft.world.entity.ai.navigation;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

import org.jetbrains.annotations.Nullable;

/** No path finding: the mob heads straight for the point (through its move control) until it is there. */
public abstract class PathNavigation {
    protected final Mob mob;
    @Nullable
    private Vec3 target;
    private double speedModifier;

    protected PathNavigation(Mob mob, Level level) {
        this.mob = mob;
    }

    public boolean moveTo(double x, double y, double z, double speed) {
        this.target = new Vec3(x, y, z);
        this.speedModifier = speed;
        // This is always true, even for an unreachable point; Minecraft gives false when no path
        // is found.
        return true;
    }

    public boolean moveTo(Entity entity, double speed) {
        return moveTo(entity.getX(), entity.getY(), entity.getZ(), speed);
    }

    public void tick() {
        if (target == null) {
            return;
        }
        if (remainingDistance(target) < Math.max(0.5, mob.getBbWidth() / 2.0)) {
            stop();
        } else {
            mob.getMoveControl().setWantedPosition(target.x, target.y, target.z, speedModifier);
        }
    }

    /** The distance still to go; walking ignores the height. */
    protected abstract double remainingDistance(Vec3 target);

    public boolean isDone() {
        return target == null;
    }

    public void stop() {
        target = null;
    }
}
