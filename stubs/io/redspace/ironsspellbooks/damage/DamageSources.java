// Stand-in for Iron's Spells 'n Spellbooks: only the members this mod calls.
package io.redspace.ironsspellbooks.damage;

import io.redspace.ironsspellbooks.api.registry.AttributeRegistry;
import io.redspace.ironsspellbooks.api.registry.SchoolRegistry;

import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.OwnableEntity;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;

public class DamageSources {
    /**
     * Hurts the target. Blood spells are scaled by 2 − the target's blood magic resist (1.0 =
     * unchanged), and a spell source's i-frames replace the target's after the hit.
     */
    public static boolean applyDamage(Entity target, float baseAmount, DamageSource source) {
        if (target instanceof LivingEntity living && source instanceof SpellDamageSource spellSource) {
            float amount = baseAmount;
            if (SchoolRegistry.BLOOD_RESOURCE.equals(spellSource.spell().getDefaultConfig().schoolResource)) {
                AttributeInstance resist = living.getAttribute(AttributeRegistry.BLOOD_MAGIC_RESIST);
                if (resist != null) {
                    amount *= (float) Math.max(0.0, 2.0 - resist.getValue());
                }
            }
            boolean hurt = living.hurt(source, amount);
            if (hurt && spellSource.getIFrames() >= 0) {
                living.invulnerableTime = spellSource.getIFrames();
            }
            return hurt;
        }
        return target.hurt(source, baseAmount);
    }

    /** True when the two are allies (team rules) or one owns the other (pets, summons). */
    public static boolean isFriendlyFireBetween(Entity attacker, Entity target) {
        if (attacker == null || target == null) {
            return false;
        }
        if (attacker.isAlliedTo(target) || target.isAlliedTo(attacker)) {
            return true;
        }
        return target instanceof OwnableEntity ownable && ownable.getOwner() == attacker
                || attacker instanceof OwnableEntity ownable2 && ownable2.getOwner() == target;
    }
}
