// Stand-in for Minecraft: only the members this mod calls.
package net.minecraft.world.entity.ai.goal;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.phys.Vec3;

import org.jetbrains.annotations.Nullable;

/** Random flights to a point in the air up to 10 blocks away, 1 to 4 blocks above the ground there. */
public class WaterAvoidingRandomFlyingGoal extends WaterAvoidingRandomStrollGoal {
    public WaterAvoidingRandomFlyingGoal(PathfinderMob mob, double speedModifier) {
        super(mob, speedModifier);
    }

    @Override
    @Nullable
    protected Vec3 getPosition() {
        // Unlike Minecraft, the heading ignores where the mob faces.
        double x = mob.getX() + mob.getRandom().nextInt(21) - 10;
        double z = mob.getZ() + mob.getRandom().nextInt(21) - 10;
        BlockPos pos = BlockPos.containing(x, mob.getY() + 8, z);
        for (int i = 0; i < 32 && mob.level().getBlockState(pos.below()).isAir(); i++) {
            pos = pos.below();
        }
        return new Vec3(x, pos.getY() + 1 + mob.getRandom().nextInt(4), z);
    }
}
