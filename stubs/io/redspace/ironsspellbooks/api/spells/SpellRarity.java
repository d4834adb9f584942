// Stand-in for Iron's Spells 'n Spellbooks: only the members this mod calls.
package io.redspace.ironsspellbooks.api.spells;

/** Rarities in ascending order. */
public enum SpellRarity {
    /**
     * This stub lacks COMMON, which the real rarities start with.
     */
    UNCOMMON,
    RARE,
    EPIC,
    LEGENDARY
}
