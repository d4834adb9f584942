// Stand-in for Minecraft: only the members this mod calls.
package net.minecraft.world.entity.ai.goal;

import java.util.EnumSet;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.TamableAnimal;

/**
 * A tame animal farther than startDistance from its owner heads for it until within stopDistance; 12 or more
 * blocks away it teleports next to the owner.
 */
public class FollowOwnerGoal extends Goal {
    private final TamableAnimal tamable;
    private final double speedModifier;
    private final float startDistance;
    private final float stopDistance;
    private LivingEntity owner;
    private int timeToRecalcPath;

    public FollowOwnerGoal(TamableAnimal tamable, double speedModifier, float startDistance, float stopDistance) {
        this.tamable = tamable;
        this.speedModifier = speedModifier;
        this.startDistance = startDistance;
        this.stopDistance = stopDistance;
        setFlags(EnumSet.of(Flag.MOVE, Flag.LOOK));
    }

    @Override
    public boolean canUse() {
        LivingEntity candidate = tamable.getOwner();
        if (candidate == null || candidate.isSpectator() || unableToMove()
                || tamable.distanceToSqr(candidate) < startDistance * startDistance) {
            return false;
        }
        owner = candidate;
        return true;
    }

    @Override
    public boolean canContinueToUse() {
        return !tamable.getNavigation().isDone() && !unableToMove()
                && tamable.distanceToSqr(owner) > stopDistance * stopDistance;
    }

    private boolean unableToMove() {
        return tamable.isOrderedToSit() || tamable.isPassenger();
    }

    @Override
    public void start() {
        timeToRecalcPath = 0;
    }

    @Override
    public void stop() {
        owner = null;
        tamable.getNavigation().stop();
    }

    @Override
    public void tick() {
        tamable.getLookControl().setLookAt(owner, 10.0F, tamable.getMaxHeadXRot());
        if (--timeToRecalcPath <= 0) {
            timeToRecalcPath = adjustedTickDelay(10);
            if (tamable.distanceToSqr(owner) >= 144.0) {
                teleportToOwner();
            } else {
                tamable.getNavigation().moveTo(owner, speedModifier);
            }
        }
    }

    /** Up to ten tries at a free spot 2 to 3 blocks from the owner, standing on a block. */
    private void teleportToOwner() {
        BlockPos center = owner.blockPosition();
        for (int i = 0; i < 10; i++) {
            int dx = tamable.getRandom().nextInt(7) - 3;
            int dy = tamable.getRandom().nextInt(3) - 1;
            int dz = tamable.getRandom().nextInt(7) - 3;
            if (Math.abs(dx) < 2 && Math.abs(dz) < 2) {
                continue;
            }
            BlockPos pos = center.offset(dx, dy, dz);
            if (!tamable.level().getBlockState(pos.below()).isAir() && tamable.level().isEmptyBlock(pos)
                    && tamable.level().isEmptyBlock(pos.above())) {
                tamable.moveTo(pos.getX() + 0.5, pos.getY(), pos.getZ() + 0.5, tamable.getYRot(), tamable.getXRot());
                tamable.getNavigation().stop();
                return;
            }
        }
    }
}
