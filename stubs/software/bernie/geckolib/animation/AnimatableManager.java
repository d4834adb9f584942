// Stand-in for GeckoLib: only the members this mod calls.
package software.bernie.geckolib.animation;

import software.bernie.geckolib.animatable.GeoAnimatable;

public class AnimatableManager<T extends GeoAnimatable> {
    /** Collects the controllers an animatable declares; they never run here. */
    public static class ControllerRegistrar {
        public ControllerRegistrar add(AnimationController<?>... controllers) {
            return this;
        }
    }
}
