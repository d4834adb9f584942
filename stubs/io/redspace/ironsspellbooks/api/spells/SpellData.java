// Stand-in for Iron's Spells 'n Spellbooks: only the members this mod calls.
package io.redspace.ironsspellbooks.api.spells;

/** A spell at a level in a container; a locked one cannot be taken out. */
public record SpellData(AbstractSpell spell, int level, boolean locked) {
}
