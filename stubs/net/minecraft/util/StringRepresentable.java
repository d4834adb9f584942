// Stand-in for Minecraft: only the members this mod calls.
package net.minecraft.util;

/** A value with a lower-case name used in block states and data files. */
public interface StringRepresentable {
    String getSerializedName();
}
