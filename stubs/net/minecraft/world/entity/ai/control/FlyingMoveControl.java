// Stand-in for Minecraft: only the members this mod calls.
package net.minecraft.world.entity.ai.control;

import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.Attributes;

/** Flies straight toward the wanted position, height included, at FLYING_SPEED in the air. */
public class FlyingMoveControl extends MoveControl {
    private final boolean hoversInPlace;

    /**
     * maxTurn is ignored here; Minecraft caps each tick's turn by it.
     */
    public FlyingMoveControl(Mob mob, int maxTurn, boolean hoversInPlace) {
        super(mob);
        this.hoversInPlace = hoversInPlace;
    }

    @Override
    public void tick() {
        if (moving) {
            mob.setNoGravity(true);
        } else if (!hoversInPlace) {
            mob.setNoGravity(false);
        }
        super.tick();
    }

    @Override
    protected double verticalDistance() {
        return wantedY - mob.getY();
    }

    @Override
    protected double stepSpeed() {
        return !mob.onGround() && mob.getAttributes().hasAttribute(Attributes.FLYING_SPEED)
                ? mob.getAttributeValue(Attributes.FLYING_SPEED) : mob.getAttributeValue(Attributes.MOVEMENT_SPEED);
    }
}
