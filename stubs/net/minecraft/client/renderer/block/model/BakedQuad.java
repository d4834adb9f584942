// Stand-in for Minecraft: only the members this mod calls.
package net.minecraft.client.renderer.block.model;

/** One textured face of a baked model. */
public class BakedQuad {
}
