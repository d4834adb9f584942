// Stand-in for GeckoLib: only the members this mod calls.
package software.bernie.geckolib.animation;

import software.bernie.geckolib.animatable.GeoAnimatable;

/** What a controller's handler is told each frame. */
public class AnimationState<T extends GeoAnimatable> {
}
