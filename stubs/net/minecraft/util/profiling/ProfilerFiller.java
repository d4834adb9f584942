// Stand-in for Minecraft: only the members this mod calls.
package net.minecraft.util.profiling;

/** Timing sections of a reload or tick; nothing is measured here. */
public interface ProfilerFiller {
}
