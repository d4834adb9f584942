/*
 * Liquid block that gives every living entity inside it LODO_EFFECT at amplifier 0, applied on the
 * server only.
 */
package net.lanraria.block;

import net.minecraft.core.BlockPos;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.LiquidBlock;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.FlowingFluid;
import net.lanraria.init.LanrariaModMobEffects;

public class LodoLiquidBlock extends LiquidBlock {
    // Refreshed every tick while inside, so the mud lingers this long after leaving.
    private static final int LODO_EFFECT_TICKS = 60;

    public LodoLiquidBlock(FlowingFluid fluid, BlockBehaviour.Properties properties) {
        super(fluid, properties);
    }

    @Override
    protected void entityInside(BlockState state, Level level, BlockPos pos, Entity entity) {
        // Clients are skipped because effects are applied on the server and synced to clients from
        // there.
        if (!level.isClientSide && entity instanceof LivingEntity living) {
            // With the same amplifier, a longer duration replaces the remaining one, so standing
            // in the mud keeps the timer topped up at 60 ticks, which is 3 seconds at 20 ticks per
            // second.
            living.addEffect(new MobEffectInstance(LanrariaModMobEffects.LODO_EFFECT, LODO_EFFECT_TICKS, 0));
        }
    }
}
