// Stand-in for Iron's Spells 'n Spellbooks: only the members this mod calls.
package io.redspace.ironsspellbooks.api.util;

/** A caster animation, by name; nothing is animated here. */
public class AnimationHolder {
    private static final AnimationHolder PASS = new AnimationHolder("pass");

    public AnimationHolder(String name) {
    }

    /** No animation of its own: the caster keeps the current one. */
    public static AnimationHolder pass() {
        return PASS;
    }
}
