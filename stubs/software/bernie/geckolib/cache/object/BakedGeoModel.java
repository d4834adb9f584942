// Stand-in for GeckoLib: only the members this mod calls.
package software.bernie.geckolib.cache.object;

/** A loaded .geo.json model; no model is loaded here. */
public class BakedGeoModel {
}
