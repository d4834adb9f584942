/*
 * Defines a long-cast blood-school spell that places a circular ensnaring area entity at the
 * caster's position. onCast builds that entity from three scaling helpers, for radius, root limit
 * and root duration, and the same helpers supply the tooltip lines, so changing one helper changes
 * both the behavior and the displayed text.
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
import io.redspace.ironsspellbooks.registries.SoundRegistry;

import java.util.List;
import java.util.Optional;

import javax.annotation.Nullable;

import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;
import net.lanraria.entity.DarkEnsnareAoeEntity;

public class DarkEnsnareSpell extends AbstractSpell {
    private static final ResourceLocation SPELL_ID = ResourceLocation.fromNamespaceAndPath("lanraria", "dark_ensnare");

    private final DefaultConfig defaultConfig = new DefaultConfig()
            .setMinRarity(SpellRarity.RARE)
            .setSchoolResource(SchoolRegistry.BLOOD_RESOURCE)
            .setMaxLevel(5)
            .setCooldownSeconds(50)
            .build();

    public DarkEnsnareSpell() {
        this.manaCostPerLevel = 25;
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
        return Optional.of(SoundRegistry.EARTHQUAKE_IMPACT.get());
    }

    @Override
    public Optional<SoundEvent> getCastFinishSound() {
        return Optional.of(SoundRegistry.EARTHQUAKE_CAST.get());
    }

    @Override
    public boolean stopSoundOnCancel() {
        return true;
    }

    @Override
    public AnimationHolder getCastStartAnimation() {
        return SpellAnimations.STOMP;
    }

    @Override
    public AnimationHolder getCastFinishAnimation() {
        return AnimationHolder.pass();
    }

    /**
     * Returns the configured cast time for the level without consulting the entity.
     */
    @Override
    public int getEffectiveCastTime(int spellLevel, @Nullable LivingEntity entity) {
        return getCastTime(spellLevel);
    }

    /**
     * All three lines come from the helpers onCast uses, so the displayed radius, duration and
     * limit match what a cast produces.
     */
    @Override
    public List<MutableComponent> getUniqueInfo(int spellLevel, LivingEntity caster) {
        return List.of(
                Component.translatable("ui.irons_spellbooks.radius", Utils.stringTruncation(getRadius(spellLevel), 1)),
                Component.translatable("ui.irons_spellbooks.effect_length", Utils.timeFromTicks(getRootDuration(spellLevel, caster), 1)),
                Component.translatable("ui.lanraria.root_limit", getRootEntities(spellLevel))
        );
    }

    @Override
    public void onCast(Level level, int spellLevel, LivingEntity caster, CastSource castSource, MagicData playerMagicData) {
        float radius = getRadius(spellLevel);
        // Truncated to whole ticks, so 163.5 becomes 163.
        int rootDuration = (int) getRootDuration(spellLevel, caster);

        DarkEnsnareAoeEntity ensnare = new DarkEnsnareAoeEntity(level);
        ensnare.setOwner(caster);
        // The area itself lasts 90 ticks at every level; the root duration set below is a separate
        // value.
        ensnare.setDuration(90);
        ensnare.setMaxRootedEntities(getRootEntities(spellLevel));
        ensnare.setRootDuration(rootDuration);
        ensnare.setRadius(radius);
        ensnare.setCircular();
        // All settings and the position are applied before addFreshEntity, so the entity enters
        // the world already configured.
        ensnare.moveTo(caster.position());

        level.addFreshEntity(ensnare);
        // The base onCast runs only after the area entity has been added.
        super.onCast(level, spellLevel, caster, castSource, playerMagicData);
    }

    /**
     * 8 blocks at level 1, up to 16 at the maximum level of 5.
     */
    public float getRadius(int spellLevel) {
        return 6.0F + spellLevel * 2.0F;
    }

    /**
     * Three plus the level: level 1 allows 4 rooted entities, and level 5 allows 8.
     */
    public int getRootEntities(int spellLevel) {
        return 3 + spellLevel;
    }

    /**
     * A base of 100 ticks plus 20 ticks per point of spell power: power 2 gives 140 ticks, or 7
     * seconds.
     */
    public float getRootDuration(int spellLevel, LivingEntity caster) {
        return 100.0F + getSpellPower(spellLevel, caster) * 20.0F;
    }
}
