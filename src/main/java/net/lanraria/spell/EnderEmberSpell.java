/*
 * An Ender-school long-cast spell that spawns a lingering damage-area entity where the caster's
 * 36-block ray stops. onCast computes a radius, a duration in ticks and a per-pulse damage from
 * the spell level, then passes them to the EnderEmberEntity constructor, which does the pulsing.
 * The same three getters feed the tooltip, so the displayed values match what the entity receives.
 * The hit point is shifted depending on which block face the ray struck.
 */
package net.lanraria.spell;

import io.redspace.ironsspellbooks.api.config.DefaultConfig;
import io.redspace.ironsspellbooks.api.magic.MagicData;
import io.redspace.ironsspellbooks.api.registry.SchoolRegistry;
import io.redspace.ironsspellbooks.api.spells.AbstractSpell;
import io.redspace.ironsspellbooks.api.spells.CastSource;
import io.redspace.ironsspellbooks.api.spells.CastType;
import io.redspace.ironsspellbooks.api.spells.SpellAnimations;
import io.redspace.ironsspellbooks.api.spells.SpellRarity;
import io.redspace.ironsspellbooks.api.util.AnimationHolder;
import io.redspace.ironsspellbooks.api.util.Utils;

import java.util.List;
import java.util.Optional;

import net.minecraft.core.Direction;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;
import net.lanraria.entity.EnderEmberEntity;

/**
 * 末影余烬：在射线命中点生成持续伤害的区域实体。
 */
public class EnderEmberSpell extends AbstractSpell {
    private static final ResourceLocation SPELL_ID = ResourceLocation.fromNamespaceAndPath("lanraria", "ender_ember");

    private final DefaultConfig defaultConfig = new DefaultConfig()
            .setMinRarity(SpellRarity.EPIC)
            .setSchoolResource(SchoolRegistry.ENDER_RESOURCE)
            .setMaxLevel(5)
            .setCooldownSeconds(25)
            .build();

    /**
     * Spell power starts at 1 and grows by 1 per level, and getDamagePerPulse scales it by 0.4 on
     * top of a flat 1.0. castTime 10 is the LONG-cast charge length.
     */
    public EnderEmberSpell() {
        this.manaCostPerLevel = 15;
        this.baseSpellPower = 1;
        this.spellPowerPerLevel = 1;
        this.castTime = 10;
        this.baseManaCost = 50;
    }

    @Override
    public ResourceLocation getSpellResource() {
        return SPELL_ID;
    }

    @Override
    public DefaultConfig getDefaultConfig() {
        return defaultConfig;
    }

    @Override
    public CastType getCastType() {
        return CastType.LONG;
    }

    @Override
    public Optional<SoundEvent> getCastStartSound() {
        return Optional.of(EnderEmberEntity.getChaosSound("vortex_idle1"));
    }

    @Override
    public Optional<SoundEvent> getCastFinishSound() {
        return Optional.of(EnderEmberEntity.getChaosSound("vortex_hurt1"));
    }

    /**
     * Returning true stops the charging sound when the cast is cancelled, so it does not keep
     * playing after an interrupted cast.
     */
    @Override
    public boolean stopSoundOnCancel() {
        return true;
    }

    @Override
    public AnimationHolder getCastStartAnimation() {
        return SpellAnimations.CHARGE_ANIMATION;
    }

    @Override
    public AnimationHolder getCastFinishAnimation() {
        return SpellAnimations.FINISH_ANIMATION;
    }

    @Override
    public List<MutableComponent> getUniqueInfo(int spellLevel, LivingEntity caster) {
        // The first line is filled from getDamagePerPulse. The duration is given in ticks and
        // converted to readable time by timeFromTicks.
        return List.of(
                Component.translatable("ui.lanraria.damage_per_second", Utils.stringTruncation(getDamagePerPulse(spellLevel, caster), 1)),
                Component.translatable("ui.irons_spellbooks.radius", Utils.stringTruncation(getRadius(spellLevel, caster), 1)),
                Component.translatable("ui.irons_spellbooks.effect_length", Utils.timeFromTicks(getDuration(spellLevel, caster), 1))
        );
    }

    @Override
    public void onCast(Level level, int spellLevel, LivingEntity caster, CastSource castSource, MagicData playerMagicData) {
        float radius = getRadius(spellLevel, caster);
        int duration = getDuration(spellLevel, caster);
        float damagePerPulse = getDamagePerPulse(spellLevel, caster);

        HitResult raycast = Utils.raycastForEntity(level, caster, 36, true);
        Vec3 targetPos = raycast.getLocation();
        // Only block hits are adjusted. Entity hits and misses use the raw ray location.
        if (raycast instanceof BlockHitResult blockHitResult) {
            if (blockHitResult.getDirection() == Direction.UP) {
                // On a top-face hit, the area snaps to the floor centre of the block above the one
                // hit. For example, a hit on top of block (10, 64, 5) gives (10.5, 65.0, 5.5).
                targetPos = Vec3.atBottomCenterOf(blockHitResult.getBlockPos().above());
            } else if (blockHitResult.getDirection().getAxis().isHorizontal()) {
                // On a wall hit, the point is lowered by 0.25 along y, keeping the ray's x/z.
                targetPos = targetPos.subtract(0, 0.25, 0);
            }
        }

        EnderEmberEntity ember = new EnderEmberEntity(
                level,
                targetPos,
                radius,
                duration,
                damagePerPulse,
                caster
        );
        level.addFreshEntity(ember);

        super.onCast(level, spellLevel, caster, castSource, playerMagicData);
    }

    /**
     * A linear radius: level 1 gives 4.8 and level 5 gives 6.4 blocks.
     */
    public float getRadius(int spellLevel, LivingEntity caster) {
        return 4.4f + spellLevel * 0.4f;
    }

    /**
     * Duration in ticks: level 1 gives 280 (14 s at 20 ticks per second) and level 5 gives 440 (22
     * s).
     */
    public int getDuration(int spellLevel, LivingEntity caster) {
        return 240 + spellLevel * 40;
    }

    /**
     * A flat 1.0 plus 40 % of spell power. For example, a spell power of 10 gives 5.0 per pulse.
     */
    public float getDamagePerPulse(int spellLevel, LivingEntity caster) {
        return 1.0f + getSpellPower(spellLevel, caster) * 0.4f;
    }
}
