/*
 * Registers an instant nature spell that spawns a MagnoliaPoisonArrowProjectile from the caster's
 * eyes along the look direction. Its damage is the spell power for the level and caster, and
 * getUniqueInfo shows that same value, so the tooltip and the arrow agree.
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
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;
import net.lanraria.entity.MagnoliaPoisonArrowProjectile;

/**
 * Shoots a magnolia arrow that leaves a poison cloud where it lands.
 */
public class MagnoliaPoisonArrowSpell extends AbstractSpell {
    private static final ResourceLocation SPELL_ID = ResourceLocation.fromNamespaceAndPath("lanraria", "magnolia_poison_arrow");

    /**
     * Uncommon or better, nature school, five levels, ten-second cooldown.
     */
    private final DefaultConfig defaultConfig = new DefaultConfig()
            .setMinRarity(SpellRarity.UNCOMMON)
            .setSchoolResource(SchoolRegistry.NATURE_RESOURCE)
            .setMaxLevel(5)
            .setCooldownSeconds(10)
            .build();

    public MagnoliaPoisonArrowSpell() {
        this.manaCostPerLevel = 5;
        this.baseSpellPower = 5;
        this.spellPowerPerLevel = 1;
        // Zero cast time, matching CastType.INSTANT.
        this.castTime = 0;
        this.baseManaCost = 30;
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
        return List.of(Component.translatable("ui.irons_spellbooks.damage", Utils.stringTruncation(getDamage(spellLevel, caster), 1)));
    }

    @Override
    public void onCast(Level level, int spellLevel, LivingEntity caster, CastSource castSource, MagicData playerMagicData) {
        MagnoliaPoisonArrowProjectile arrow = new MagnoliaPoisonArrowProjectile(level, caster);
        // Lowering the arrow by half its height centres its box on the eye line instead of putting
        // its bottom there.
        arrow.setPos(caster.getEyePosition().subtract(0, arrow.getBbHeight() * 0.5, 0));
        // Position is set before shoot, so the flight starts from the eye line; shoot takes only
        // the look vector.
        arrow.shoot(caster.getLookAngle());
        // Damage is set before addFreshEntity, so the arrow enters the world already carrying it.
        arrow.setDamage(getDamage(spellLevel, caster));
        level.addFreshEntity(arrow);
        super.onCast(level, spellLevel, caster, castSource, playerMagicData);
    }

    private float getDamage(int spellLevel, LivingEntity caster) {
        // Computed for the caster as well as the level, so two casters at the same level can get
        // different values.
        return getSpellPower(spellLevel, caster);
    }
}
