/*
 * Registers an instant fire spell that gives its caster the Agni Blade effect, scaled by spell
 * level through both duration and amplifier. getUniqueInfo and onCast derive their numbers from
 * the same level, so the tooltip shows what a cast grants.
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
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;
import net.lanraria.init.LanrariaModMobEffects;
import net.lanraria.potion.AgniBladeEffect;

/**
 * Self-buff: gives the caster Agni Blade at amplifier level-1 for the duration.
 */
public class AgniBladeSpell extends AbstractSpell {
    private static final ResourceLocation SPELL_ID = ResourceLocation.fromNamespaceAndPath("lanraria", "agni_blade");

    /**
     * Rare or better, fire school, five levels, and a one-minute cooldown between casts.
     */
    private final DefaultConfig defaultConfig = new DefaultConfig()
            .setMinRarity(SpellRarity.RARE)
            .setSchoolResource(SchoolRegistry.FIRE_RESOURCE)
            .setMaxLevel(5)
            .setCooldownSeconds(60)
            .build();

    public AgniBladeSpell() {
        this.manaCostPerLevel = 10;
        this.baseSpellPower = 1;
        this.spellPowerPerLevel = 1;
        // Zero cast time matches the INSTANT cast type below.
        this.castTime = 0;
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
        return CastType.INSTANT;
    }

    @Override
    public List<MutableComponent> getUniqueInfo(int spellLevel, LivingEntity caster) {
        // The effect adds (amplifier+1) x 2.5% to speed, attack speed and cast speed.
        float percent = AgniBladeEffect.getPercentForAmplifier(spellLevel - 1, caster) * 100f;
        // The amplifier spellLevel - 1 is the one onCast applies, so level 1 reads amplifier 0.
        // The fraction was scaled by 100 above to show as a percent with one decimal, and the
        // second line gives the duration as a time.
        return List.of(
                Component.translatable("ui.lanraria.agni_blade_bonus", Utils.stringTruncation(percent, 1)),
                Component.translatable("ui.irons_spellbooks.effect_length", Utils.timeFromTicks(getDuration(spellLevel), 1))
        );
    }

    @Override
    public void onCast(Level level, int spellLevel, LivingEntity caster, CastSource castSource, MagicData playerMagicData) {
        // The arguments after the amplifier mean not ambient, particles visible and icon shown.
        caster.addEffect(new MobEffectInstance(LanrariaModMobEffects.AGNI_BLADE, getDuration(spellLevel), spellLevel - 1, false, true, true));
        // Runs only after the effect has been added.
        super.onCast(level, spellLevel, caster, castSource, playerMagicData);
    }

    /**
     * 20 seconds at level 1, 5 more per level: 800 ticks at level 5.
     */
    public int getDuration(int spellLevel) {
        // Ticks run at 20 per second, so level 3 gives 400 + 2 * 100 = 600 ticks, or 30 seconds.
        return 400 + (spellLevel - 1) * 100;
    }
}
