// Stand-in for GeckoLib: only the members this mod calls.
package software.bernie.geckolib.animatable.instance;

/** Per-object animation state; nothing is animated here, so it holds none. */
public class AnimatableInstanceCache {
}
