// Stand-in for Minecraft: only the members this mod calls.
package net.minecraft.network.protocol;

import net.minecraft.network.PacketListener;

/** A message for a listener of type T. */
public interface Packet<T extends PacketListener> {
}
