/*
 * Registers an instant evocation spell that shields the caster with Resistance at a fixed
 * amplifier for a level-scaled time, plus a SpiritBarrierVisualEntity given the same duration.
 * getDuration is the single source for the effect, the visual and the tooltip, so all three stay
 * in step.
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

import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;
import net.lanraria.entity.SpiritBarrierVisualEntity;

/**
 * Wraps the caster in a spirit barrier: Resistance II for the duration, shown by a
 * SpiritBarrierVisualEntity around the caster.
 */
public class SpiritBarrierSpell extends AbstractSpell {
    private static final ResourceLocation SPELL_ID = ResourceLocation.fromNamespaceAndPath("lanraria", "spirit_barrier");
    /**
     * Amplifier 1 is Resistance II; it does not grow with spell level, only the duration does.
     */
    private static final int RESISTANCE_AMPLIFIER = 1;

    /**
     * Rare or better, evocation school, five levels, thirty-second cooldown.
     */
    private final DefaultConfig defaultConfig = new DefaultConfig()
            .setMinRarity(SpellRarity.RARE)
            .setSchoolResource(SchoolRegistry.EVOCATION_RESOURCE)
            .setMaxLevel(5)
            .setCooldownSeconds(30)
            .build();

    public SpiritBarrierSpell() {
        this.manaCostPerLevel = 10;
        this.baseSpellPower = 1;
        this.spellPowerPerLevel = 1;
        this.castTime = 0;
        this.baseManaCost = 40;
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
    public List<MutableComponent> getUniqueInfo(int spellLevel, LivingEntity caster) {
        // Shows only the duration; the fixed amplifier is not listed.
        return List.of(Component.translatable("ui.irons_spellbooks.effect_length", Utils.timeFromTicks(getDuration(spellLevel), 1)));
    }

    @Override
    public void onCast(Level level, int spellLevel, LivingEntity caster, CastSource castSource, MagicData playerMagicData) {
        // Computed once and reused, so the effect and the visual entity end together.
        int duration = getDuration(spellLevel);
        // Not ambient, with particles and icon shown.
        caster.addEffect(new MobEffectInstance(MobEffects.DAMAGE_RESISTANCE, duration, RESISTANCE_AMPLIFIER, false, true, true));
        // The visual is a separate entity given the caster, and it is spawned after the effect is
        // applied.
        level.addFreshEntity(new SpiritBarrierVisualEntity(level, caster, duration));
        super.onCast(level, spellLevel, caster, castSource, playerMagicData);
    }

    /**
     * 5 seconds at level 1, one more second per level: 180 ticks at level 5.
     */
    public int getDuration(int spellLevel) {
        // At level 3 this gives 100 + 2 * 20 = 140 ticks, or 7 seconds at 20 ticks a second.
        return 100 + (spellLevel - 1) * 20;
    }
}
