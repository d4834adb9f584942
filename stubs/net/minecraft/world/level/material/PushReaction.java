// Stand-in for Minecraft: only the members this mod calls.
package net.minecraft.world.level.material;

/** What a piston does to the block; there are no pistons here. */
public enum PushReaction {
    DESTROY,
    BLOCK
}
