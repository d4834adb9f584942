/*
 * A Blood-school long-cast spell that, on the server, picks an impact point, plays an eruption
 * effect there and damages everything hostile around it. The impact point is the mid-height of a
 * living entity locked in the cast data; without one, it is where a 28-block ray from the caster's
 * eyes stops. spawnExplosionEffects draws particles, camera shake and sounds at that point. onCast
 * then damages every living, non-caster, non-friendly entity in a cube around it, adding the
 * locked target if the cube query missed it. Each victim takes the same damage, getDamage, which
 * is the raw spell power.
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
import io.redspace.ironsspellbooks.api.util.CameraShakeData;
import io.redspace.ironsspellbooks.api.util.CameraShakeManager;
import io.redspace.ironsspellbooks.api.util.Utils;
import io.redspace.ironsspellbooks.capabilities.magic.MagicManager;
import io.redspace.ironsspellbooks.capabilities.magic.TargetEntityCastData;
import io.redspace.ironsspellbooks.damage.DamageSources;
import io.redspace.ironsspellbooks.particle.BlastwaveParticleOptions;
import io.redspace.ironsspellbooks.particle.ShockwaveParticleOptions;
import io.redspace.ironsspellbooks.particle.SparkParticleOptions;
import io.redspace.ironsspellbooks.registries.SoundRegistry;

import java.util.List;
import java.util.Optional;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;
import net.lanraria.entity.DarkEnsnareAoeEntity;

import org.joml.Vector3f;

/**
 * 黑暗喷发：TARGET + 射线命中锁定。
 * - 目标模式：有 entity 就范围伤害。
 */
public class DarkEruptionSpell extends AbstractSpell {
    private static final ResourceLocation SPELL_ID = ResourceLocation.fromNamespaceAndPath("lanraria", "dark_eruption");
    /**
     * Used twice: truncated to an int for the pre-cast target search, and as the length of the
     * fallback ray in onCast, so both reach the same distance.
     */
    private static final double RANGE = 28.0;
    /**
     * This is the half-width of an axis-aligned cube, not a sphere radius, so a corner of the
     * splash zone lies about 6.93 blocks (4 × √3) from the centre. The tooltip shows this same
     * value.
     */
    private static final float SPLASH_RADIUS = 4.0f;

    private final DefaultConfig defaultConfig = new DefaultConfig()
            .setMinRarity(SpellRarity.EPIC)
            .setSchoolResource(SchoolRegistry.BLOOD_RESOURCE)
            .setMaxLevel(5)
            .setCooldownSeconds(28.0)
            .build();

    /**
     * baseSpellPower and spellPowerPerLevel feed getSpellPower, whose result getDamage returns
     * unchanged. castTime 16 is the charge length of the LONG cast.
     */
    public DarkEruptionSpell() {
        this.manaCostPerLevel = 20;
        this.baseSpellPower = 10;
        this.spellPowerPerLevel = 3;
        this.castTime = 16;
        this.baseManaCost = 60;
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
        return Optional.of(SoundRegistry.BLACK_HOLE_CHARGE.get());
    }

    @Override
    public Optional<SoundEvent> getCastFinishSound() {
        return Optional.of(SoundRegistry.ELDRITCH_BLAST.get());
    }

    @Override
    public AnimationHolder getCastStartAnimation() {
        return SpellAnimations.ANIMATION_CHARGED_CAST;
    }

    @Override
    public boolean checkPreCastConditions(Level level, int spellLevel, LivingEntity entity, MagicData playerMagicData) {
        // The target search uses the same 0.35 hit-box inflation as the fallback ray in onCast.
        // (int) 28.0 gives 28.
        return Utils.preCastTargetHelper(level, entity, playerMagicData, this, (int) RANGE, 0.35f);
    }

    @Override
    public List<MutableComponent> getUniqueInfo(int spellLevel, LivingEntity caster) {
        return List.of(
                Component.translatable("ui.irons_spellbooks.damage", Utils.stringTruncation(getDamage(spellLevel, caster), 1)),
                Component.translatable("ui.irons_spellbooks.radius", Utils.stringTruncation(SPLASH_RADIUS, 1))
        );
    }

    @Override
    public void onCast(Level level, int spellLevel, LivingEntity caster, CastSource castSource, MagicData playerMagicData) {
        // On the client only the base-class bookkeeping runs. The impact point, effects and damage
        // are all computed on the server.
        if (!(level instanceof ServerLevel serverLevel)) {
            super.onCast(level, spellLevel, caster, castSource, playerMagicData);
            return;
        }

        LivingEntity directTarget = null;
        Vec3 impactPos = null;

        // If the cast data is absent or of another type, directTarget stays null and the ray
        // fallback below picks the impact point.
        if (playerMagicData.getAdditionalCastData() instanceof TargetEntityCastData targetData) {
            directTarget = targetData.getTarget(serverLevel);
        }

        // 有实体：爆炸在实体位置并造成范围伤害
        if (directTarget != null && directTarget.isAlive()) {
            // Aims at the body centre rather than the feet. For example, a mob 2.0 tall standing
            // at y=64 gives an impact y of 65.0.
            impactPos = directTarget.position().add(0.0, directTarget.getBbHeight() * 0.5, 0.0);
        } else {
            // 未锁定实体时，用射线命中点作为爆炸锚点
            HitResult hit = Utils.raycastForEntity(serverLevel, caster, caster.getEyePosition(),
                    caster.getEyePosition().add(caster.getLookAngle().scale(RANGE)),
                    true, 0.35f,
                    target -> target != caster && target.isAlive() && !DamageSources.isFriendlyFireBetween(caster, target));
            impactPos = hit.getLocation();
        }

        float damage = getDamage(spellLevel, caster);
        spawnExplosionEffects(serverLevel, impactPos);

        // The box spans impactPos ± SPLASH_RADIUS on every axis. For an impact at (0, 64, 0) it
        // runs from (−4, 60, −4) to (4, 68, 4).
        AABB splashBox = new AABB(
                impactPos.x - SPLASH_RADIUS, impactPos.y - SPLASH_RADIUS, impactPos.z - SPLASH_RADIUS,
                impactPos.x + SPLASH_RADIUS, impactPos.y + SPLASH_RADIUS, impactPos.z + SPLASH_RADIUS
        );

        // Applies the same exclusions as the ray filter (caster, dead, friendly), so allies inside
        // the splash zone take no damage.
        List<LivingEntity> victims = serverLevel.getEntitiesOfClass(LivingEntity.class, splashBox,
                target -> target != null && target.isAlive() && target != caster
                        && !DamageSources.isFriendlyFireBetween(caster, target));

        // The contains check stops the locked target from being hit twice. The add covers the case
        // where its bounding box does not intersect the splash cube.
        if (directTarget != null && !victims.contains(directTarget)) {
            victims.add(directTarget);
        }

        // There is no distance falloff: every victim takes the full damage value.
        for (LivingEntity victim : victims) {
            DamageSources.applyDamage(victim, damage, getDamageSource(caster));
        }

        super.onCast(level, spellLevel, caster, castSource, playerMagicData);
    }

    /**
     * Colours are RGB floats in 0..1. The ring particles sit 0.1 above pos and the cloud particles
     * 0.2 to 0.6 above it.
     */
    private void spawnExplosionEffects(ServerLevel serverLevel, Vec3 pos) {
        Vector3f darkCosmicColor = new Vector3f(0.06f, 0.02f, 0.10f);
        Vector3f sparkColor = new Vector3f(0.28f, 0.06f, 0.38f);

        // The blastwave and shockwave are single particles with no spread or speed. Their size
        // arguments (4.8 and 4.0) frame the 4-block splash.
        MagicManager.spawnParticles(serverLevel, new BlastwaveParticleOptions(darkCosmicColor, 4.8f),
                pos.x, pos.y + 0.1, pos.z, 1, 0, 0, 0, 0, true);
        MagicManager.spawnParticles(serverLevel, new ShockwaveParticleOptions(darkCosmicColor, 4.0f, true),
                pos.x, pos.y + 0.1, pos.z, 1, 0, 0, 0, 0, true);

        var darkmatter = DarkEnsnareAoeEntity.getChaosParticle("darkmatter", ParticleTypes.SQUID_INK);
        var darkspots = DarkEnsnareAoeEntity.getChaosParticle("darkspots", ParticleTypes.SQUID_INK);
        // The sendParticles arguments after the position are the count, the x/y/z spread and the
        // speed. Here that is 40 particles in a 0.9 × 0.7 × 0.9 spread.
        serverLevel.sendParticles(darkmatter, pos.x, pos.y + 0.50, pos.z, 40, 0.90, 0.70, 0.90, 0.08);
        serverLevel.sendParticles(darkspots, pos.x, pos.y + 0.20, pos.z, 30, 1.10, 0.40, 1.10, 0.05);
        serverLevel.sendParticles(new SparkParticleOptions(sparkColor),
                pos.x, pos.y + 0.60, pos.z, 25, 0.70, 0.60, 0.70, 0.14);

        CameraShakeManager.addCameraShake(new CameraShakeData(serverLevel, 16, pos, 14));
        // With a null player, the sound is sent to every nearby player, the caster included.
        serverLevel.playSound(null, pos.x, pos.y, pos.z, SoundEvents.WITHER_SHOOT, SoundSource.PLAYERS, 1.20f, 0.65f);
        serverLevel.playSound(null, pos.x, pos.y, pos.z, SoundRegistry.ELDRITCH_BLAST.get(), SoundSource.PLAYERS, 1.3f, 0.75f);
    }

    /**
     * Shared by onCast and the tooltip, so the displayed damage is exactly what each victim takes.
     */
    public float getDamage(int spellLevel, LivingEntity caster) {
        return getSpellPower(spellLevel, caster);
    }
}
