// Stand-in for GeckoLib: only the members this mod calls.
package software.bernie.geckolib.animation;

import software.bernie.geckolib.animatable.GeoAnimatable;

/** A named animation track of an animatable; nothing is animated here. */
public class AnimationController<T extends GeoAnimatable> {
    public AnimationController(T animatable, String name, int transitionTickTime, AnimationStateHandler<T> handler) {
    }

    public AnimationController<T> triggerableAnim(String name, RawAnimation animation) {
        return this;
    }

    @FunctionalInterface
    public interface AnimationStateHandler<A extends GeoAnimatable> {
        PlayState handle(AnimationState<A> state);
    }
}
