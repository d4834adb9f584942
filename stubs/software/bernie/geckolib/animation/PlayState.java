// Stand-in for GeckoLib: only the members this mod calls.
package software.bernie.geckolib.animation;

public enum PlayState {
    STOP
}
