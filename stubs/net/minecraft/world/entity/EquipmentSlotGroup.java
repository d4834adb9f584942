// Stand-in for Minecraft: only the members this mod calls.
package net.minecraft.world.entity;

/**
 * Minecraft defines further groups, such as ANY.
 */
public enum EquipmentSlotGroup {
    MAINHAND
}
