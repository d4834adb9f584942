/*
 * Registers an instant evocation spell that launches a SpiritRamProjectile along the caster's look
 * direction. onCast positions, aims and arms the ram before spawning it, and the damage it carries
 * is the same getDamage value the tooltip shows.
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
import net.lanraria.entity.SpiritRamProjectile;

/**
 * Sends a spirit ram charging from the caster's eyes along the look direction.
 */
public class SpiritRamSpell extends AbstractSpell {
    private static final ResourceLocation SPELL_ID = ResourceLocation.fromNamespaceAndPath("lanraria", "spirit_ram");

    /**
     * Uncommon or better, evocation school, five levels, and an eight-second cooldown, the
     * shortest of these spells.
     */
    private final DefaultConfig defaultConfig = new DefaultConfig()
            .setMinRarity(SpellRarity.UNCOMMON)
            .setSchoolResource(SchoolRegistry.EVOCATION_RESOURCE)
            .setMaxLevel(5)
            .setCooldownSeconds(8)
            .build();

    public SpiritRamSpell() {
        this.manaCostPerLevel = 5;
        this.baseSpellPower = 6;
        this.spellPowerPerLevel = 2;
        // Zero cast time, matching CastType.INSTANT.
        this.castTime = 0;
        this.baseManaCost = 25;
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
        // Utils.stringTruncation formats the value with one decimal place.
        return List.of(Component.translatable("ui.irons_spellbooks.damage", Utils.stringTruncation(getDamage(spellLevel, caster), 1)));
    }

    @Override
    public void onCast(Level level, int spellLevel, LivingEntity caster, CastSource castSource, MagicData playerMagicData) {
        SpiritRamProjectile ram = new SpiritRamProjectile(level, caster);
        // Centred on the eye line, so the ram leaves from where the caster looks.
        ram.setPos(caster.getEyePosition().subtract(0, ram.getBbHeight() * 0.5, 0));
        // Aimed after setPos, so the launch starts at the eye-line position.
        ram.shoot(caster.getLookAngle());
        // Set before addFreshEntity, so the ram carries its damage from its first tick in the
        // world.
        ram.setDamage(getDamage(spellLevel, caster));
        level.addFreshEntity(ram);
        // Called last, after the ram is in the world.
        super.onCast(level, spellLevel, caster, castSource, playerMagicData);
    }

    /**
     * Damage equals spell power: 6 at level 1, 14 at level 5 before modifiers.
     */
    private float getDamage(int spellLevel, LivingEntity caster) {
        // Reads the caster as well as the level, so two casters at one level may get different
        // damage.
        return getSpellPower(spellLevel, caster);
    }
}
