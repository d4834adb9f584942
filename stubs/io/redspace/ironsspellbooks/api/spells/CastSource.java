// Stand-in for Iron's Spells 'n Spellbooks: only the members this mod calls.
package io.redspace.ironsspellbooks.api.spells;

/** Where a cast comes from. */
public enum CastSource {
    /**
     * Only two sources here; Iron's Spells has more, such as SCROLL.
     */
    SPELLBOOK,
    MOB
}
