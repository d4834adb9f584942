// Stand-in for Minecraft: only the members this mod calls.
package net.minecraft.network;

/** The network connection a packet came through; here only a parameter type. */
public class Connection {
}
