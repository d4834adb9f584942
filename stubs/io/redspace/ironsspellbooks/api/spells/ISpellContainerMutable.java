// Stand-in for Iron's Spells 'n Spellbooks: only the members this mod calls.
package io.redspace.ironsspellbooks.api.spells;

/** An editable copy of a container; toImmutable() gives the value to store on a stack. */
public interface ISpellContainerMutable extends ISpellContainer {
    /** Adds the spell in the first free slot; false when it is full or holds that spell already. */
    boolean addSpell(AbstractSpell spell, int level, boolean locked);

    ISpellContainer toImmutable();
}
