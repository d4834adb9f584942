// Stand-in for Iron's Spells 'n Spellbooks: only the members this mod calls.
package io.redspace.ironsspellbooks.api.config;

import io.redspace.ironsspellbooks.api.spells.SpellRarity;

import net.minecraft.resources.ResourceLocation;

/** A spell's defaults: school, level range, rarity and cooldown. */
public class DefaultConfig {
    public ResourceLocation schoolResource;
    public int maxLevel = 1;
    public double cooldownInSeconds;
    public boolean enabled = true;

    public DefaultConfig setSchoolResource(ResourceLocation schoolResource) {
        this.schoolResource = schoolResource;
        return this;
    }

    /**
     * Ignores the rarity in this stub, unlike Iron's Spells, which stores it.
     */
    public DefaultConfig setMinRarity(SpellRarity minRarity) {
        return this;
    }

    public DefaultConfig setMaxLevel(int maxLevel) {
        this.maxLevel = maxLevel;
        return this;
    }

    public DefaultConfig setCooldownSeconds(double cooldownInSeconds) {
        this.cooldownInSeconds = cooldownInSeconds;
        return this;
    }

    public DefaultConfig build() {
        return this;
    }
}
