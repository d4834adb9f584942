/*
 * A Lightning-school instant spell that fires a straight beam from the caster's eyes. The beam
 * stops where a 40-block ray with 0.25 hit-box inflation ends, and it damages only an entity hit
 * by that ray. onCast uses the ray's end point as the shared anchor: it spawns
 * PlasmaLaserVisualEntity from eye to end, plays one sound at the caster and one at the end, and
 * draws Lodestone particles along the beam and at the impact. Particle failures are swallowed, so
 * damage and the base-class bookkeeping still run. Blocks stop the beam, and there is no splash.
 */
package net.lanraria.spell;

import io.redspace.ironsspellbooks.api.config.DefaultConfig;
import io.redspace.ironsspellbooks.api.magic.MagicData;
import io.redspace.ironsspellbooks.api.registry.SchoolRegistry;
import io.redspace.ironsspellbooks.api.spells.AbstractSpell;
import io.redspace.ironsspellbooks.api.spells.CastSource;
import io.redspace.ironsspellbooks.api.spells.CastType;
import io.redspace.ironsspellbooks.api.spells.SpellRarity;
import io.redspace.ironsspellbooks.api.util.Utils;
import io.redspace.ironsspellbooks.damage.DamageSources;
import io.redspace.ironsspellbooks.registries.SoundRegistry;

import java.awt.Color;
import java.util.List;
import java.util.Optional;

import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;
import net.lanraria.entity.PlasmaLaserVisualEntity;

import team.lodestar.lodestone.registry.common.particle.LodestoneParticleTypes;
import team.lodestar.lodestone.systems.particle.builder.WorldParticleBuilder;
import team.lodestar.lodestone.systems.particle.data.GenericParticleData;
import team.lodestar.lodestone.systems.particle.data.color.ColorParticleData;

/**
 * 单体瞬发激光。
 * 当前版本采用：
 * - 瞬发 (INSTANT)
 * - 短冷却 (10 秒)
 * - 直线 raycast 命中
 * - 40 格射程
 * - 单体伤害
 * - 双层视觉表现 + 命中点余晖
 */
public class PlasmaLaserSpell extends AbstractSpell {
    private static final ResourceLocation SPELL_ID = ResourceLocation.fromNamespaceAndPath("lanraria", "plasma_laser");

    private final DefaultConfig defaultConfig = new DefaultConfig()
            .setMinRarity(SpellRarity.EPIC)
            .setSchoolResource(SchoolRegistry.LIGHTNING_RESOURCE)
            .setMaxLevel(5)
            .setCooldownSeconds(10.0)
            .build();

    /**
     * castTime 0 matches the INSTANT cast type. Spell power starts at 8 and rises by 2 per level
     * before getDamage doubles it.
     */
    public PlasmaLaserSpell() {
        this.manaCostPerLevel = 10;
        this.baseSpellPower = 8;
        this.spellPowerPerLevel = 2;
        this.castTime = 0;
        this.baseManaCost = 45;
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
        return CastType.INSTANT;
    }

    @Override
    public Optional<SoundEvent> getCastFinishSound() {
        return Optional.of(SoundRegistry.SHOCKWAVE_PREPARE.get());
    }

    @Override
    public List<MutableComponent> getUniqueInfo(int spellLevel, LivingEntity caster) {
        // The distance is truncated to 0 decimals, so it reads 40.
        return List.of(
                Component.translatable("ui.irons_spellbooks.damage", Utils.stringTruncation(getDamage(spellLevel, caster), 1)),
                Component.translatable("ui.irons_spellbooks.distance", Utils.stringTruncation(getRange(spellLevel, caster), 0))
        );
    }

    @Override
    public void onCast(Level level, int spellLevel, LivingEntity caster, CastSource castSource, MagicData playerMagicData) {
        float range = getRange(spellLevel, caster);
        Vec3 eyePos = caster.getEyePosition();

        // The hit location is either the entity or block struck, or wherever the ray ends. The
        // beam visuals, the impact sound and the particles all use this one point.
        HitResult hitResult = Utils.raycastForEntity(level, caster, range, true, 0.25f);
        Vec3 endPos = hitResult.getLocation();

        // Created on every cast, even a miss, so the beam is always drawn from the eyes to endPos.
        PlasmaLaserVisualEntity visual = new PlasmaLaserVisualEntity(level, eyePos, endPos, caster);
        level.addFreshEntity(visual);

        // With a null player, both sounds go to every nearby player. The first plays at the
        // caster's feet and the second at the impact point.
        level.playSound(null, caster.getX(), caster.getY(), caster.getZ(),
                SoundRegistry.LIGHTNING_LANCE_CAST.get(), SoundSource.PLAYERS, 2.0f, 1.25f);
        level.playSound(null, endPos.x, endPos.y, endPos.z,
                SoundRegistry.SHOCKWAVE_CAST.get(), SoundSource.PLAYERS, 1.5f, 1.5f);

        // Any exception thrown while building or spawning particles is ignored, so the entity
        // damage below and super.onCast are always reached.
        try {
            // An outer glow line: scale 0.35 and opacity 0.9 fade to 0 over 16 ticks, while the
            // colour shifts from cyan to magenta along the lifetime.
            WorldParticleBuilder.create(LodestoneParticleTypes.WISP_PARTICLE)
                    .setScaleData(GenericParticleData.create(0.35f, 0.0f))
                    .setTransparencyData(GenericParticleData.create(0.9f, 0.0f))
                    .setColorData(ColorParticleData.create(new Color(0, 245, 255), new Color(255, 0, 180)))
                    .setLifetime(16)
                    .enableNoClip()
                    .setFullBrightLighting()
                    .spawnLine(level, eyePos, endPos);

            // The bright core of the beam: white-to-cyan sparkles on the same eye-to-end line,
            // lasting 12 ticks.
            WorldParticleBuilder.create(LodestoneParticleTypes.SPARKLE_PARTICLE)
                    .setScaleData(GenericParticleData.create(0.4f, 0.0f))
                    .setColorData(ColorParticleData.create(new Color(255, 255, 255), new Color(0, 220, 255)))
                    .setLifetime(12)
                    .enableNoClip()
                    .setFullBrightLighting()
                    .spawnLine(level, eyePos, endPos);

            // 16 large wisps stacked at the impact point, with no offset or motion, making a flash
            // of scale 0.85.
            WorldParticleBuilder.create(LodestoneParticleTypes.WISP_PARTICLE)
                    .setScaleData(GenericParticleData.create(0.85f, 0.0f))
                    .setTransparencyData(GenericParticleData.create(0.95f, 0.0f))
                    .setColorData(ColorParticleData.create(new Color(255, 255, 255), new Color(0, 230, 255)))
                    .setLifetime(18)
                    .enableNoClip()
                    .setFullBrightLighting()
                    .repeat(level, endPos, 16);

            // 32 sparks scattered up to 0.25 around the impact point, each thrown with random
            // motion up to 0.45.
            WorldParticleBuilder.create(LodestoneParticleTypes.EXTRUDING_SPARK_PARTICLE)
                    .setScaleData(GenericParticleData.create(0.3f, 0.0f))
                    .setColorData(ColorParticleData.create(new Color(0, 255, 255), new Color(255, 0, 150)))
                    .setLifetime(16)
                    .setRandomOffset(0.25)
                    .setRandomMotion(0.45d)
                    .enableNoClip()
                    .setFullBrightLighting()
                    .repeat(level, endPos, 32);

            // 20 longer-lived twinkles (22 ticks) that drift slowly around the impact point.
            // Unlike the other layers, no-clip is not enabled for them.
            WorldParticleBuilder.create(LodestoneParticleTypes.TWINKLE_PARTICLE)
                    .setScaleData(GenericParticleData.create(0.45f, 0.0f))
                    .setColorData(ColorParticleData.create(new Color(255, 255, 255), new Color(180, 0, 255)))
                    .setLifetime(22)
                    .setRandomOffset(0.35)
                    .setRandomMotion(0.15d)
                    .setFullBrightLighting()
                    .repeat(level, endPos, 20);
        } catch (Exception ignored) {
        }

        // Only an entity hit deals damage. A block hit or a miss produces the visuals and sounds
        // alone.
        if (hitResult.getType() == HitResult.Type.ENTITY) {
            // The cast is valid because the type check above guarantees an EntityHitResult.
            Entity target = ((EntityHitResult) hitResult).getEntity();
            DamageSources.applyDamage(target, getDamage(spellLevel, caster), getDamageSource(caster));
        }

        super.onCast(level, spellLevel, caster, castSource, playerMagicData);
    }

    /**
     * Always 40 regardless of level or caster. The parameters exist only to match the other
     * per-level getters.
     */
    public static float getRange(int level, LivingEntity caster) {
        return 40f;
    }

    /**
     * The base power is added on top of double the scaled spell power. For example, a spell power
     * of 10 gives 8 + 20 = 28 damage.
     */
    private float getDamage(int spellLevel, LivingEntity caster) {
        return baseSpellPower + getSpellPower(spellLevel, caster) * 2f;
    }
}
