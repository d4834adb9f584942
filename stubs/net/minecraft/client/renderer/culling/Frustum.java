// Stand-in for Minecraft: only the members this mod calls.
package net.minecraft.client.renderer.culling;

/** The camera's view volume. */
public class Frustum {
}
