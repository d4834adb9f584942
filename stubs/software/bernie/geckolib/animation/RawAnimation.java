// Stand-in for GeckoLib: only the members this mod calls.
package software.bernie.geckolib.animation;

/** A sequence of animations by name, as the model's animation file defines them. */
public class RawAnimation {
    private RawAnimation() {
    }

    public static RawAnimation begin() {
        return new RawAnimation();
    }

    public RawAnimation thenPlay(String animationName) {
        return this;
    }
}
