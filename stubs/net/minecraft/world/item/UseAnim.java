// Stand-in for Minecraft: only the members this mod calls.
package net.minecraft.world.item;

public enum UseAnim {
    NONE,
    EAT,
    DRINK
}
