// Stand-in for Minecraft: only the members this mod calls.
package net.minecraft.network;

/** The side that handles a kind of packets. */
public interface PacketListener {
}
