// Stand-in for GeckoLib: only the members this mod calls.
package software.bernie.geckolib.animatable;

public interface GeoEntity extends GeoAnimatable {
    /** Plays a triggerable animation on the client; nothing is animated here. */
    default void triggerAnim(String controllerName, String animName) {
    }
}
