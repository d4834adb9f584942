// Stand-in for Minecraft: only the members this mod calls.
package net.minecraft.world.level;

/** A level that blocks may read and change while reshaping against their neighbours. */
public interface LevelAccessor extends LevelReader {
}
