// Stand-in for Iron's Spells 'n Spellbooks: only the members this mod calls.
package io.redspace.ironsspellbooks.damage;

import io.redspace.ironsspellbooks.api.spells.AbstractSpell;

import java.util.HashMap;
import java.util.Map;

import javax.annotation.Nullable;

import net.minecraft.core.Holder;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageType;
import net.minecraft.world.entity.Entity;

/** Damage dealt by a spell, typed by the spell's school ("<school>_magic"). */
public class SpellDamageSource extends DamageSource {
    private static final Map<ResourceLocation, Holder<DamageType>> TYPES = new HashMap<>();

    private final AbstractSpell spell;
    private int iFrames = -1;

    public SpellDamageSource(@Nullable Entity directEntity, @Nullable Entity causingEntity, AbstractSpell spell) {
        super(typeOf(spell), directEntity, causingEntity);
        this.spell = spell;
    }

    private static Holder<DamageType> typeOf(AbstractSpell spell) {
        ResourceLocation school = spell.getDefaultConfig().schoolResource;
        // This unregistered direct holder matches no damage type tag, unlike the real mod's
        // registered school types.
        return TYPES.computeIfAbsent(school, s -> Holder.direct(new DamageType(s.getPath() + "_magic", 0.0f)));
    }

    public AbstractSpell spell() {
        return spell;
    }

    /** Invulnerability ticks the target gets after this hit; -1 keeps the usual ones. */
    public SpellDamageSource setIFrames(int iFrames) {
        this.iFrames = iFrames;
        return this;
    }

    public int getIFrames() {
        return iFrames;
    }
}
