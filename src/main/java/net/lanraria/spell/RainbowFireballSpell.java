/*
 * Registers a long-cast fire spell: the caster charges, then onCast spawns a
 * RainbowFireballProjectile at eye height, aimed along the look direction. The fireball carries
 * damage equal to the spell power for that level and caster. The tooltip reads the same getDamage,
 * so shown and dealt damage match.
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
import net.lanraria.entity.RainbowFireballProjectile;

/**
 * Charges, then hurls a rainbow fireball along the look direction.
 */
public class RainbowFireballSpell extends AbstractSpell {
    private static final ResourceLocation SPELL_ID = ResourceLocation.fromNamespaceAndPath("lanraria", "rainbow_fireball");

    /**
     * Rare or better, fire school, five levels, fifteen-second cooldown.
     */
    private final DefaultConfig defaultConfig = new DefaultConfig()
            .setMinRarity(SpellRarity.RARE)
            .setSchoolResource(SchoolRegistry.FIRE_RESOURCE)
            .setMaxLevel(5)
            .setCooldownSeconds(15)
            .build();

    public RainbowFireballSpell() {
        this.manaCostPerLevel = 10;
        this.baseSpellPower = 8;
        this.spellPowerPerLevel = 2;
        // Twenty ticks, or one second, of charging, which is why getCastType returns LONG instead
        // of INSTANT.
        this.castTime = 20;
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
        return CastType.LONG;
    }

    @Override
    public List<MutableComponent> getUniqueInfo(int spellLevel, LivingEntity caster) {
        return List.of(Component.translatable("ui.irons_spellbooks.damage", Utils.stringTruncation(getDamage(spellLevel, caster), 1)));
    }

    @Override
    public void onCast(Level level, int spellLevel, LivingEntity caster, CastSource castSource, MagicData playerMagicData) {
        RainbowFireballProjectile fireball = new RainbowFireballProjectile(level, caster);
        // Subtracting half the fireball's height puts its centre, not its base, at the caster's
        // eyes.
        fireball.setPos(caster.getEyePosition().subtract(0, fireball.getBbHeight() * 0.5, 0));
        fireball.shoot(caster.getLookAngle());
        fireball.setDamage(getDamage(spellLevel, caster));
        // Spawned only after position, heading and damage are set, so it never exists in the world
        // without them.
        level.addFreshEntity(fireball);
        super.onCast(level, spellLevel, caster, castSource, playerMagicData);
    }

    private float getDamage(int spellLevel, LivingEntity caster) {
        // Shared by the tooltip and onCast; changing it here changes both.
        return getSpellPower(spellLevel, caster);
    }
}
