// Stand-in for Minecraft: only the members this mod calls.
package net.minecraft.client.model.geom.builders;

/** How much a box grows on each side. */
public class CubeDeformation {
    public static final CubeDeformation NONE = new CubeDeformation(0.0F);

    public CubeDeformation(float grow) {
    }
}
