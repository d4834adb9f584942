// Stand-in for Iron's Spells 'n Spellbooks: only the members this mod calls.
package io.redspace.ironsspellbooks.api.util;

import io.redspace.ironsspellbooks.api.magic.MagicData;
import io.redspace.ironsspellbooks.api.spells.AbstractSpell;
import io.redspace.ironsspellbooks.capabilities.magic.TargetEntityCastData;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.Optional;
import java.util.function.Predicate;

import net.minecraft.ChatFormatting;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;

public class Utils {
    /** The number with at most that many decimals, trailing zeros dropped: 24.0 → "24", 3.45 → "3.5". */
    public static String stringTruncation(double value, int decimalPlaces) {
        BigDecimal rounded = BigDecimal.valueOf(value).setScale(Math.max(0, decimalPlaces), RoundingMode.HALF_UP);
        return rounded.stripTrailingZeros().toPlainString();
    }

    /** Ticks as seconds, e.g. 120 ticks → "6s", 90 ticks → "4.5s". */
    public static String timeFromTicks(float ticks, int decimalPlaces) {
        return stringTruncation(ticks / 20f, decimalPlaces) + "s";
    }

    public static HitResult raycastForEntity(Level level, Entity originEntity, float distance, boolean checkForBlocks) {
        return raycastForEntity(level, originEntity, distance, checkForBlocks, 0);
    }

    /** A ray from the eyes along the look direction. */
    public static HitResult raycastForEntity(Level level, Entity originEntity, float distance, boolean checkForBlocks, float bbInflation) {
        Vec3 start = originEntity.getEyePosition();
        Vec3 end = start.add(originEntity.getLookAngle().scale(distance));
        return raycastForEntity(level, originEntity, start, end, checkForBlocks, bbInflation, entity -> true);
    }

    /**
     * The first entity box (grown by bbInflation) the ray from start to end crosses, skipping the
     * origin, spectators, unpickable entities and those the filter refuses. With no entity: the
     * block the ray stops at (checkForBlocks), else a miss at the end of the ray.
     */
    public static HitResult raycastForEntity(Level level, Entity originEntity, Vec3 start, Vec3 end, boolean checkForBlocks,
                                             float bbInflation, Predicate<? super Entity> filter) {
        HitResult blockHit = null;
        if (checkForBlocks) {
            blockHit = level.clip(new ClipContext(start, end, ClipContext.Block.COLLIDER, ClipContext.Fluid.NONE, originEntity));
            if (blockHit.getType() != HitResult.Type.MISS) {
                end = blockHit.getLocation();
            }
        }

        AABB searchArea = new AABB(start, end).inflate(bbInflation + 1.0);
        Entity closest = null;
        Vec3 closestHit = null;
        double closestDistance = Double.MAX_VALUE;
        for (Entity candidate : level.getEntities(originEntity, searchArea,
                entity -> !entity.isSpectator() && entity.isPickable() && filter.test(entity))) {
            Optional<Vec3> hit = candidate.getBoundingBox().inflate(bbInflation).clip(start, end);
            if (hit.isPresent()) {
                double distance = start.distanceToSqr(hit.get());
                if (distance < closestDistance) {
                    closest = candidate;
                    closestHit = hit.get();
                    closestDistance = distance;
                }
            }
        }
        if (closest != null) {
            return new EntityHitResult(closest, closestHit);
        }
        if (blockHit != null) {
            return blockHit;
        }
        Vec3 direction = end.subtract(start);
        return BlockHitResult.miss(end, Direction.getNearest(direction.x, direction.y, direction.z), BlockPos.containing(end));
    }

    public static boolean preCastTargetHelper(Level level, LivingEntity caster, MagicData playerMagicData, AbstractSpell spell,
                                              int range, float aimAssist) {
        return preCastTargetHelper(level, caster, playerMagicData, spell, range, aimAssist, true, target -> true);
    }

    /**
     * Locks onto the living entity the caster looks at within range (boxes grown by aimAssist)
     * that the filter accepts, storing it as TargetEntityCastData. Without one the cast is
     * refused, telling a player caster on the action bar when sendFailureMessage is set.
     */
    public static boolean preCastTargetHelper(Level level, LivingEntity caster, MagicData playerMagicData, AbstractSpell spell,
                                              int range, float aimAssist, boolean sendFailureMessage,
                                              Predicate<LivingEntity> filter) {
        Vec3 start = caster.getEyePosition();
        Vec3 end = start.add(caster.getLookAngle().scale(range));
        HitResult hit = raycastForEntity(level, caster, start, end, true, aimAssist,
                entity -> entity instanceof LivingEntity living && living.isAlive() && filter.test(living));
        if (hit instanceof EntityHitResult entityHit && entityHit.getEntity() instanceof LivingEntity target) {
            playerMagicData.setAdditionalCastData(new TargetEntityCastData(target));
            return true;
        }
        if (sendFailureMessage && caster instanceof Player player) {
            player.displayClientMessage(Component.translatable("ui.irons_spellbooks.cast_error_target").withStyle(ChatFormatting.RED), true);
        }
        return false;
    }
}
