// Stand-in for Minecraft: only the members this mod calls.
package net.minecraft.world.entity.ai.control;

import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MoverType;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.phys.Vec3;

/**
 * Walks the mob straight toward the wanted position: each tick it turns to face it and moves horizontally by
 * speedModifier * MOVEMENT_SPEED blocks (never past the point).
 */
public class MoveControl {
    protected final Mob mob;
    protected double wantedX;
    protected double wantedY;
    protected double wantedZ;
    protected double speedModifier;
    protected boolean moving;

    public MoveControl(Mob mob) {
        this.mob = mob;
    }

    public void setWantedPosition(double x, double y, double z, double speed) {
        this.wantedX = x;
        this.wantedY = y;
        this.wantedZ = z;
        this.speedModifier = speed;
        this.moving = true;
    }

    public void tick() {
        if (!moving) {
            return;
        }
        moving = false;
        Vec3 step = new Vec3(wantedX - mob.getX(), verticalDistance(), wantedZ - mob.getZ());
        double distance = step.length();
        if (distance < 1.0E-4) {
            return;
        }
        double speed = speedModifier * stepSpeed();
        mob.setYRot(LookControl.rotateTowards(mob.getYRot(), (float) (Math.atan2(step.z, step.x) * 180.0 / Math.PI) - 90.0F, 90.0F));
        mob.yBodyRot = mob.getYRot();
        // Minecraft sets forward speed for travel to apply, with jumps; this stub moves the mob
        // directly.
        mob.move(MoverType.SELF, step.scale(Math.min(speed, distance) / distance));
    }

    /** Walking mobs leave the height to gravity. */
    protected double verticalDistance() {
        return 0.0;
    }

    protected double stepSpeed() {
        return mob.getAttributeValue(Attributes.MOVEMENT_SPEED);
    }
}
