// Stand-in for Iron's Spells 'n Spellbooks: only the members this mod calls.
package io.redspace.ironsspellbooks.api.spells;

import io.redspace.ironsspellbooks.api.config.DefaultConfig;
import io.redspace.ironsspellbooks.api.magic.MagicData;
import io.redspace.ironsspellbooks.api.registry.AttributeRegistry;
import io.redspace.ironsspellbooks.api.registry.SchoolRegistry;
import io.redspace.ironsspellbooks.api.util.AnimationHolder;
import io.redspace.ironsspellbooks.damage.SpellDamageSource;

import java.util.List;
import java.util.Map;
import java.util.Optional;

import javax.annotation.Nullable;

import net.minecraft.core.Holder;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.level.Level;

/**
 * A spell. A cast runs checkPreCastConditions, then (LONG) getEffectiveCastTime ticks of
 * charging, then onCast; see the host's cast verb.
 */
public abstract class AbstractSpell {
    private static final Map<ResourceLocation, Holder<Attribute>> SCHOOL_POWER = Map.of(
            SchoolRegistry.BLOOD_RESOURCE, AttributeRegistry.BLOOD_SPELL_POWER,
            SchoolRegistry.ENDER_RESOURCE, AttributeRegistry.ENDER_SPELL_POWER,
            SchoolRegistry.EVOCATION_RESOURCE, AttributeRegistry.EVOCATION_SPELL_POWER,
            SchoolRegistry.FIRE_RESOURCE, AttributeRegistry.FIRE_SPELL_POWER,
            SchoolRegistry.HOLY_RESOURCE, AttributeRegistry.HOLY_SPELL_POWER,
            SchoolRegistry.LIGHTNING_RESOURCE, AttributeRegistry.LIGHTNING_SPELL_POWER,
            SchoolRegistry.NATURE_RESOURCE, AttributeRegistry.NATURE_SPELL_POWER);

    protected int baseManaCost;
    protected int manaCostPerLevel;
    protected int baseSpellPower;
    protected int spellPowerPerLevel;
    protected int castTime;

    public abstract ResourceLocation getSpellResource();

    public abstract DefaultConfig getDefaultConfig();

    public abstract CastType getCastType();

    /**
     * In this stub the maximum level, the enabled flag and the cooldown come straight from
     * getDefaultConfig, unlike Iron's Spells, which reads them from its server config, where those
     * defaults can be overridden.
     */
    public int getMaxLevel() {
        return getDefaultConfig().maxLevel;
    }

    public boolean isEnabled() {
        return getDefaultConfig().enabled;
    }

    /** Cooldown in ticks. */
    public int getSpellCooldown() {
        return (int) Math.round(getDefaultConfig().cooldownInSeconds * 20);
    }

    public int getCastTime(int spellLevel) {
        return castTime;
    }

    /** The cast time shortened by the caster's cast time reduction (1.0 = unchanged). */
    public int getEffectiveCastTime(int spellLevel, @Nullable LivingEntity entity) {
        double reduction = entity == null ? 1.0 : attributeValue(entity, AttributeRegistry.CAST_TIME_REDUCTION);
        return (int) Math.round(getCastTime(spellLevel) / Math.max(0.1, reduction));
    }

    /**
     * base + perLevel × (level − 1), times the caster's spell power and its power for this
     * spell's school (each 1.0 when the caster lacks the attribute).
     */
    public float getSpellPower(int spellLevel, @Nullable Entity sourceEntity) {
        float power = baseSpellPower + spellPowerPerLevel * (spellLevel - 1);
        if (sourceEntity instanceof LivingEntity living) {
            power *= (float) attributeValue(living, AttributeRegistry.SPELL_POWER);
            Holder<Attribute> schoolPower = SCHOOL_POWER.get(getDefaultConfig().schoolResource);
            if (schoolPower != null) {
                power *= (float) attributeValue(living, schoolPower);
            }
        }
        return power;
    }

    public Optional<SoundEvent> getCastStartSound() {
        return Optional.empty();
    }

    public Optional<SoundEvent> getCastFinishSound() {
        return Optional.empty();
    }

    public boolean stopSoundOnCancel() {
        return false;
    }

    public AnimationHolder getCastStartAnimation() {
        return AnimationHolder.pass();
    }

    public AnimationHolder getCastFinishAnimation() {
        return AnimationHolder.pass();
    }

    /** Runs when a cast starts; false refuses it. */
    public boolean checkPreCastConditions(Level level, int spellLevel, LivingEntity entity, MagicData playerMagicData) {
        return true;
    }

    /** The spell's effect. The base only plays the finish sound, which is silent here. */
    public void onCast(Level level, int spellLevel, LivingEntity entity, CastSource castSource, MagicData playerMagicData) {
    }

    /** Spell-specific tooltip lines. */
    public List<MutableComponent> getUniqueInfo(int spellLevel, LivingEntity caster) {
        return List.of();
    }

    public SpellDamageSource getDamageSource(Entity attacker) {
        return getDamageSource(attacker, attacker);
    }

    public SpellDamageSource getDamageSource(@Nullable Entity projectile, Entity attacker) {
        return new SpellDamageSource(projectile, attacker, this);
    }

    private static double attributeValue(LivingEntity entity, Holder<Attribute> attribute) {
        AttributeInstance instance = entity.getAttribute(attribute);
        return instance == null ? 1.0 : instance.getValue();
    }
}
