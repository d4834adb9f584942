// Stand-in for Iron's Spells 'n Spellbooks: only the members this mod calls.
package io.redspace.ironsspellbooks.api.spells;

import io.redspace.ironsspellbooks.api.util.AnimationHolder;

/**
 * These holders ignore their names, so unlike the library's, none animates.
 */
public class SpellAnimations {
    public static final AnimationHolder ANIMATION_INSTANT_CAST = new AnimationHolder("animation_instant_cast");
    public static final AnimationHolder ANIMATION_CHARGED_CAST = new AnimationHolder("animation_charged_cast");
    public static final AnimationHolder CHARGE_RAISED_HAND = new AnimationHolder("charge_raised_hand");
    public static final AnimationHolder CHARGE_ANIMATION = new AnimationHolder("charge_animation");
    public static final AnimationHolder FINISH_ANIMATION = new AnimationHolder("finish_animation");
    public static final AnimationHolder STOMP = new AnimationHolder("stomp");
}
