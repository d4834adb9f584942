// Stand-in for Iron's Spells 'n Spellbooks: only the members this mod calls.
package io.redspace.ironsspellbooks.api.spells;

/** INSTANT casts at once; LONG charges for the spell's cast time first. */
public enum CastType {
    /**
     * Only two types here; Iron's Spells also has CONTINUOUS and NONE.
     */
    INSTANT,
    LONG
}
