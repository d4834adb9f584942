// Stand-in for Minecraft: only the members this mod calls.
package net.minecraft.util.datafix;

/** Which data upgrade a saved file needs; nothing is upgraded here, and the mod passes none. */
public enum DataFixTypes {
}
