/*
 * Defines a long-cast blood-school spell that curses one living target up to 28 blocks away. On
 * the server, onCast first takes the target from the cast's TargetEntityCastData, falls back to a
 * raycast if that target is missing or dead, then applies the curse effect and heavy slowness,
 * spawns a sigil entity for the target and sends particles, camera shake and a sound. getDuration
 * feeds both the effect lengths and the tooltip text, so changing it changes both.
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
import io.redspace.ironsspellbooks.capabilities.magic.TargetEntityCastData;
import io.redspace.ironsspellbooks.damage.DamageSources;
import io.redspace.ironsspellbooks.particle.SparkParticleOptions;
import io.redspace.ironsspellbooks.registries.SoundRegistry;

import java.util.List;
import java.util.Optional;

import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.Vec3;
import net.lanraria.entity.CurseOfDarkWitchSigilEntity;
import net.lanraria.entity.DarkEnsnareAoeEntity;
import net.lanraria.init.LanrariaModMobEffects;
import net.lanraria.init.LanrariaModParticles;

import org.joml.Vector3f;

public class CurseOfDarkWitchSpell extends AbstractSpell {
    /**
     * Upper bound for the slowness length only, 1200 ticks or 60 seconds; the curse effect itself
     * is not capped.
     */
    private static final int MAX_DURATION_TICKS = 1200;
    private static final ResourceLocation SPELL_ID = ResourceLocation.fromNamespaceAndPath("lanraria", "curse_of_dark_witch");

    /**
     * Used as an int block range for pre-cast targeting and as a float for the raycast in onCast.
     */
    private static final double RANGE = 28.0D;

    private final DefaultConfig defaultConfig = new DefaultConfig()
            .setMinRarity(SpellRarity.RARE)
            .setSchoolResource(SchoolRegistry.BLOOD_RESOURCE)
            .setMaxLevel(8)
            .setCooldownSeconds(35)
            .build();

    /**
     * With spellPowerPerLevel at 0, level adds nothing to the per-level power term; level instead
     * drives the curse amplifier and the healing-cut text.
     */
    public CurseOfDarkWitchSpell() {
        this.manaCostPerLevel = 15;
        this.baseSpellPower = 1;
        this.spellPowerPerLevel = 0;
        this.castTime = 18;
        this.baseManaCost = 45;
    }

    /**
     * Looks the sound up under the born_in_chaos_v1 namespace; if the registry has no entry, a
     * variable-range event is created for the same id, so callers never get null.
     */
    public static SoundEvent getChaosSound(String id) {
        ResourceLocation loc = ResourceLocation.fromNamespaceAndPath("born_in_chaos_v1", id);
        SoundEvent sound = BuiltInRegistries.SOUND_EVENT.get(loc);
        return sound != null ? sound : SoundEvent.createVariableRangeEvent(loc);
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
        return Optional.of(SoundRegistry.EARTHQUAKE_IMPACT.get());
    }

    @Override
    public Optional<SoundEvent> getCastFinishSound() {
        return Optional.of(getChaosSound("vortex_death1"));
    }

    @Override
    public AnimationHolder getCastStartAnimation() {
        return SpellAnimations.ANIMATION_CHARGED_CAST;
    }

    @Override
    public boolean checkPreCastConditions(Level level, int spellLevel, LivingEntity entity, MagicData playerMagicData) {
        return Utils.preCastTargetHelper(level, entity, playerMagicData, this, (int) RANGE, 0.35f);
    }

    @Override
    public List<MutableComponent> getUniqueInfo(int spellLevel, LivingEntity caster) {
        // The text shows 10 percent per level capped at 50: level 3 reads 30, and levels 5 to 8
        // all read 50.
        int healingCut = Math.min(50, spellLevel * 10);
        // Fixed because the slowness amplifier in onCast is fixed at 4, which is Slowness V, and
        // vanilla slowness scales to 75 percent at that level.
        int slownessPercent = 75;

        return List.of(
                Component.translatable("ui.lanraria.reduced_healing", healingCut),
                Component.translatable("ui.lanraria.slowness_amount", slownessPercent + "%"),
                Component.translatable("ui.irons_spellbooks.effect_length", Utils.timeFromTicks(getDuration(spellLevel, caster), 1))
        );
    }

    @Override
    public void onCast(Level level, int spellLevel, LivingEntity caster, CastSource castSource, MagicData playerMagicData) {
        // Client-side casts skip targeting and effects and run only the base behavior.
        if (!(level instanceof ServerLevel serverLevel)) {
            super.onCast(level, spellLevel, caster, castSource, playerMagicData);
            return;
        }

        LivingEntity directTarget = null;

        // A target stored before the cast takes priority over the raycast.
        if (playerMagicData.getAdditionalCastData() instanceof TargetEntityCastData targetEntityCastData) {
            directTarget = targetEntityCastData.getTarget(serverLevel);
        }

        // If none was stored or it died during the cast time, a raycast picks a replacement; the
        // caster itself and allies under the friendly-fire rules are rejected.
        if (directTarget == null || !directTarget.isAlive()) {
            var hit = Utils.raycastForEntity(
                    serverLevel,
                    caster,
                    (float) RANGE,
                    true,
                    0.35f
            );

            if (hit instanceof EntityHitResult entityHit
                    && entityHit.getEntity() instanceof LivingEntity living
                    && living != caster
                    && living.isAlive()
                    && !DamageSources.isFriendlyFireBetween(caster, living)) {
                directTarget = living;
            }
        }

        // Both lookups can leave no target; then nothing is applied and only the base onCast runs.
        if (directTarget != null && directTarget.isAlive()) {
            int healingReductionDuration = getDuration(spellLevel, caster);
            int slownessDuration = getSlownessDuration(spellLevel, caster);
            // Level 1 gives amplifier 0, and level 8 gives 7.
            int amplifier = Math.max(0, spellLevel - 1);
            int slownessAmplifier = 4;

            // The flags after the amplifier are ambient off, particles visible and icon shown.
            directTarget.addEffect(new MobEffectInstance(
                    LanrariaModMobEffects.CURSE_OF_DARK_WITCH,
                    healingReductionDuration,
                    amplifier,
                    false,
                    true,
                    true
            ));

            directTarget.addEffect(new MobEffectInstance(
                    MobEffects.MOVEMENT_SLOWDOWN,
                    slownessDuration,
                    slownessAmplifier,
                    false,
                    true,
                    true
            ));


            CurseOfDarkWitchSigilEntity sigil = new CurseOfDarkWitchSigilEntity(serverLevel, directTarget);
            serverLevel.addFreshEntity(sigil);

            // The visuals are centered on the target's feet and scaled by its hitbox height.
            spawnAbyssalCorruptionVisuals(serverLevel, directTarget.position(), directTarget.getBbHeight());
        }

        // Runs whether or not a target was found.
        super.onCast(level, spellLevel, caster, castSource, playerMagicData);
    }


    /**
     * Sends four particle layers around the target: an inward-collapsing ring, a double helix, a
     * ring above the head and a ring on the ground, then adds camera shake and plays the finish
     * sound at the target.
     */
    private void spawnAbyssalCorruptionVisuals(ServerLevel level, Vec3 basePos, double height) {
        ParticleOptions darkmatter = DarkEnsnareAoeEntity.getChaosParticle("darkmatter", ParticleTypes.SQUID_INK);
        ParticleOptions darkspots = DarkEnsnareAoeEntity.getChaosParticle("darkspots", ParticleTypes.SQUID_INK);
        ParticleOptions darkSmoke = DarkEnsnareAoeEntity.getChaosParticle("dark_smoke", ParticleTypes.SMOKE);
        // Passed as the spark colour.
        Vector3f blackSparks = new Vector3f(0.0f, 0.0f, 0.0f);

        double centerX = basePos.x;
        double centerY = basePos.y;
        double centerZ = basePos.z;
        // Mid-body height, just over half the hitbox: a 1.8-tall target gives 0.99 above the feet.
        double midY = centerY + height * 0.55D;

        int collapsePoints = 28;
        for (int i = 0; i < collapsePoints; i++) {
            double angle = Math.PI * 2.0D * i / collapsePoints;
            double r = 2.4D;
            double spawnX = centerX + Math.cos(angle) * r;
            double spawnZ = centerZ + Math.sin(angle) * r;
            // The i % 4 term staggers the points over four heights, -0.6, -0.2, +0.2 and +0.6
            // around midY.
            double spawnY = midY + ((i % 4) - 1.5D) * 0.4D;

            // With a count of 0, sendParticles uses the offsets as a velocity scaled by the last
            // argument, so each particle flies toward the centre; the ring starts 2.4 out, so the
            // x and z speeds reach up to 0.768.
            double vx = (centerX - spawnX) * 0.32D;
            double vy = (midY - spawnY) * 0.25D;
            double vz = (centerZ - spawnZ) * 0.32D;

            level.sendParticles(darkSmoke, spawnX, spawnY, spawnZ, 0, vx, vy, vz, 1.0D);
            // Every other point adds a faster spark and a darkspots particle.
            if (i % 2 == 0) {
                level.sendParticles(new SparkParticleOptions(blackSparks), spawnX, spawnY, spawnZ, 0, vx * 1.2D, vy * 1.2D, vz * 1.2D, 1.0D);
                level.sendParticles(darkspots, spawnX, spawnY, spawnZ, 0, vx, vy, vz, 0.6D);
            }
        }

        double helixTop = centerY + height + 1.2D;
        double helixBottom = centerY - 0.1D;
        double helixRadius = 0.85D;
        double step = 0.12D;

        // For a 1.8-tall target, the helix spans 3.1 blocks, which is about 26 steps of 0.12.
        for (double curY = helixBottom; curY <= helixTop; curY += step) {
            double progress = (curY - helixBottom) / (helixTop - helixBottom);
            // Progress runs from 0 to 1, so 5π gives two and a half turns; the second strand is
            // offset by π and sits opposite the first.
            double angle1 = progress * Math.PI * 5.0D;
            double angle2 = angle1 + Math.PI;

            double x1 = centerX + Math.cos(angle1) * helixRadius;
            double z1 = centerZ + Math.sin(angle1) * helixRadius;
            level.sendParticles(LanrariaModParticles.DARK_ANIM.get(), x1, curY, z1, 1, 0.0D, 0.02D, 0.0D, 0.01D);
            level.sendParticles(darkmatter, x1, curY, z1, 1, 0.0D, 0.01D, 0.0D, 0.01D);

            double x2 = centerX + Math.cos(angle2) * helixRadius;
            double z2 = centerZ + Math.sin(angle2) * helixRadius;
            level.sendParticles(new SparkParticleOptions(blackSparks), x2, curY, z2, 1, 0.0D, 0.02D, 0.0D, 0.02D);
            level.sendParticles(darkspots, x2, curY, z2, 1, 0.0D, 0.01D, 0.0D, 0.01D);
            level.sendParticles(darkSmoke, x2, curY, z2, 1, 0.0D, 0.015D, 0.0D, 0.01D);
        }

        double crownY = centerY + height + 0.6D;
        int crownPoints = 16;
        for (int i = 0; i < crownPoints; i++) {
            double angle = Math.PI * 2.0D * i / crownPoints;
            double cx = centerX + Math.cos(angle) * 0.7D;
            double cz = centerZ + Math.sin(angle) * 0.7D;

            level.sendParticles(darkspots, cx, crownY, cz, 1, 0.0D, 0.01D, 0.0D, 0.01D);
            level.sendParticles(darkSmoke, cx, crownY, cz, 1, 0.0D, -0.02D, 0.0D, 0.015D);
        }

        int groundPoints = 14;
        for (int i = 0; i < groundPoints; i++) {
            double angle = Math.PI * 2.0D * i / groundPoints;
            double gx = centerX + Math.cos(angle) * 1.35D;
            double gz = centerZ + Math.sin(angle) * 1.35D;
            level.sendParticles(LanrariaModParticles.DARK_ANIM.get(), gx, centerY + 0.05D, gz, 1, 0.0D, 0.02D, 0.0D, 0.01D);
        }

        CameraShakeManager.addCameraShake(new CameraShakeData(level, 12, basePos, 10.0f));
        // A null player sends the sound to every nearby player, the caster included.
        level.playSound(null, centerX, centerY, centerZ, getChaosSound("vortex_death1"), SoundSource.PLAYERS, 1.25F, 1.0F);
    }

    /**
     * Spell power times 600 ticks, so 30 seconds per point of power; a null caster counts as power
     * 1. Power 1.5 gives 900 ticks, and the cast drops any fraction.
     */
    public int getDuration(int spellLevel, LivingEntity caster) {
        return (int) ((caster != null ? getSpellPower(spellLevel, caster) : 1.0f) * 20 * 30);
    }

    /**
     * The same length capped at MAX_DURATION_TICKS: power 3 gives 1800, which is cut to 1200.
     */
    public int getSlownessDuration(int spellLevel, LivingEntity caster) {
        return Math.min(getDuration(spellLevel, caster), MAX_DURATION_TICKS);
    }
}
