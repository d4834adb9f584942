// Stand-in for Iron's Spells 'n Spellbooks: only the members this mod calls.
package io.redspace.ironsspellbooks.api.spells;

/** Data a spell keeps between its pre-cast check and onCast. */
public interface ICastData {
    void reset();
}
