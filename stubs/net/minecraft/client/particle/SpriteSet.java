// Stand-in for Minecraft: only the members this mod calls.
package net.minecraft.client.particle;

/** The animation frames of a particle type. */
public interface SpriteSet {
}
