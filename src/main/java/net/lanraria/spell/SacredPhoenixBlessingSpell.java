/*
 * Links the caster to one allied target through a controller entity at the end of a long cast.
 * checkPreCastConditions refuses a second link while one is active, then picks an ally in range.
 * onCast reads that target back from the cast data, checks it again, builds the controller from
 * the level-scaled duration, stun, pulse damage and radius helpers, and mounts the caster on it.
 * The tooltip lines use the same helpers, so a change to one formula shows in both places.
 */
package net.lanraria.spell;

import io.redspace.ironsspellbooks.api.config.DefaultConfig;
import io.redspace.ironsspellbooks.api.magic.MagicData;
import io.redspace.ironsspellbooks.api.registry.SchoolRegistry;
import io.redspace.ironsspellbooks.api.spells.AbstractSpell;
import io.redspace.ironsspellbooks.api.spells.CastSource;
import io.redspace.ironsspellbooks.api.spells.CastType;
import io.redspace.ironsspellbooks.api.spells.ICastData;
import io.redspace.ironsspellbooks.api.spells.SpellAnimations;
import io.redspace.ironsspellbooks.api.spells.SpellRarity;
import io.redspace.ironsspellbooks.api.util.AnimationHolder;
import io.redspace.ironsspellbooks.api.util.Utils;
import io.redspace.ironsspellbooks.capabilities.magic.TargetEntityCastData;
import io.redspace.ironsspellbooks.damage.SpellDamageSource;

import java.util.List;
import java.util.Optional;

import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.lanraria.entity.SacredPhoenixBlessingControllerEntity;

public class SacredPhoenixBlessingSpell extends AbstractSpell {
    /**
     * Tuning values in ticks, with 20 ticks to a second: the 120-tick base duration is 6 seconds
     * and the 24-tick pulse interval is 1.2 seconds.
     */
    private static final int TARGET_RANGE = 24;
    private static final int BASE_DURATION_TICKS = 120;
    private static final int DURATION_PER_LEVEL_TICKS = 20;
    private static final int BASE_STUN_TICKS = 60;
    private static final int STUN_REDUCTION_PER_LEVEL_TICKS = 4;
    private static final int PULSE_INTERVAL_TICKS = 24;

    private final ResourceLocation spellId = ResourceLocation.fromNamespaceAndPath(
            "lanraria",
            "sacred_phoenix_blessing"
    );

    /**
     * Max level 5 bounds the level-scaled helpers below, and the cooldown here is in seconds, not
     * ticks.
     */
    private final DefaultConfig defaultConfig = new DefaultConfig()
            .setMinRarity(SpellRarity.LEGENDARY)
            .setSchoolResource(SchoolRegistry.HOLY_RESOURCE)
            .setMaxLevel(5)
            .setCooldownSeconds(55)
            .build();

    public SacredPhoenixBlessingSpell() {
        this.baseManaCost = 90;
        this.manaCostPerLevel = 20;
        this.baseSpellPower = 8;
        this.spellPowerPerLevel = 1;
        this.castTime = 30;
    }

    @Override
    public CastType getCastType() {
        return CastType.LONG;
    }

    @Override
    public DefaultConfig getDefaultConfig() {
        return this.defaultConfig;
    }

    @Override
    public ResourceLocation getSpellResource() {
        return this.spellId;
    }

    @Override
    public Optional<SoundEvent> getCastStartSound() {
        return Optional.of(SoundEvents.BEACON_POWER_SELECT);
    }

    @Override
    public Optional<SoundEvent> getCastFinishSound() {
        return Optional.of(SoundEvents.TOTEM_USE);
    }

    @Override
    public AnimationHolder getCastStartAnimation() {
        return SpellAnimations.CHARGE_RAISED_HAND;
    }

    @Override
    public AnimationHolder getCastFinishAnimation() {
        return SpellAnimations.ANIMATION_INSTANT_CAST;
    }

    @Override
    public boolean checkPreCastConditions(Level level, int spellLevel, LivingEntity entity, MagicData playerMagicData) {
        // The link check runs only on the server; on the client the cast goes straight to target
        // selection.
        if (level instanceof ServerLevel serverLevel
                && SacredPhoenixBlessingControllerEntity.hasActiveLink(serverLevel, entity)) {
            return false;
        }
        // Target selection is limited to TARGET_RANGE blocks and filtered through isValidAlly, the
        // same test that onCast repeats.
        return Utils.preCastTargetHelper(level, entity, playerMagicData, this, TARGET_RANGE, 0.35f, true,
                target -> isValidAlly(entity, target));
    }

    @Override
    public List<MutableComponent> getUniqueInfo(int spellLevel, LivingEntity caster) {
        // Each line uses the helper that onCast passes to the controller, so the tooltip matches
        // the cast: the stun line reads 3 seconds at level 1 and 2.2 seconds at level 5.
        return List.of(
                Component.translatable("ui.irons_spellbooks.damage",
                        Utils.stringTruncation(getPulseDamage(spellLevel, caster), 1)),
                Component.translatable("ui.irons_spellbooks.effect_length",
                        Utils.timeFromTicks(getDuration(spellLevel), 1)),
                Component.translatable("ui.lanraria.pulse_interval",
                        Utils.timeFromTicks(getPulseInterval(), 1)),
                Component.translatable("ui.lanraria.stun_duration",
                        Utils.timeFromTicks(getStunDuration(spellLevel), 1))
        );
    }

    @Override
    public SpellDamageSource getDamageSource(Entity projectile, Entity attacker) {
        // The source is given zero invulnerability frames, so repeated pulses on one entity are
        // not cut short by the previous hit.
        return super.getDamageSource(projectile, attacker).setIFrames(0);
    }

    @Override
    public void onCast(Level level, int spellLevel, LivingEntity entity, CastSource castSource,
                       MagicData playerMagicData) {
        ICastData castData = playerMagicData.getAdditionalCastData();

        // Nothing is spawned on the client or when the cast data holds no target, but super.onCast
        // still runs in every case.
        if (level instanceof ServerLevel serverLevel && castData instanceof TargetEntityCastData targetData) {
            LivingEntity target = targetData.getTarget(serverLevel);
            // The target is checked again because it may have died, changed team or become a
            // spectator between selection and the end of the cast.
            if (isValidAlly(entity, target)) {
                SacredPhoenixBlessingControllerEntity controller = new SacredPhoenixBlessingControllerEntity(
                        serverLevel,
                        entity,
                        target,
                        spellLevel,
                        getDuration(spellLevel),
                        getStunDuration(spellLevel),
                        getPulseDamage(spellLevel, entity),
                        getRadius(spellLevel)
                );

                // The caster mounts only when the level accepted the controller, and the true
                // argument forces the mount.
                if (serverLevel.addFreshEntity(controller)) {
                    entity.startRiding(controller, true);
                }
            }
        }

        super.onCast(level, spellLevel, entity, castSource, playerMagicData);
    }

    /**
     * When either entity has a team, isAlliedTo alone decides, so a player on a team and a player
     * with no team are allies only if isAlliedTo says so.
     */
    private static boolean isValidAlly(LivingEntity caster, LivingEntity target) {
        if (target == null || target == caster || !target.isAlive() || target.isSpectator()) {
            return false;
        }

        if (caster.getTeam() != null || target.getTeam() != null) {
            return caster.isAlliedTo(target);
        }

        // Without any teams, only players count as allies of each other
        return caster instanceof Player && target instanceof Player;
    }

    /**
     * Adds 20 ticks per level above the first: level 1 gives 120 ticks and level 5 gives 120 + 4 ×
     * 20 = 200 ticks.
     */
    public int getDuration(int spellLevel) {
        return BASE_DURATION_TICKS + ((spellLevel - 1) * DURATION_PER_LEVEL_TICKS);
    }

    public int getStunDuration(int spellLevel) {
        // Takes 4 ticks per level above the first off 60: level 5 gives 60 − 16 = 44, and the
        // 40-tick floor only takes effect from level 6 on.
        return Math.max(40, BASE_STUN_TICKS - ((spellLevel - 1) * STUN_REDUCTION_PER_LEVEL_TICKS));
    }

    public int getPulseInterval() {
        return PULSE_INTERVAL_TICKS;
    }

    /**
     * Scales with the caster's spell power rather than the level alone; a spell power of 10 gives
     * 2 + 10 × 0.7 = 9 damage per pulse.
     */
    public float getPulseDamage(int spellLevel, LivingEntity caster) {
        return 2.0f + (getSpellPower(spellLevel, caster) * 0.7f);
    }

    /**
     * Grows by half a block per level: level 1 gives 4.0 and level 5 gives 4.0 + 4 × 0.5 = 6.0.
     */
    public float getRadius(int spellLevel) {
        return 4.0f + ((spellLevel - 1) * 0.5f);
    }
}
