// Stand-in for Minecraft: only the members this mod calls.
package net.minecraft.world.item.component;

import java.util.List;

import net.minecraft.network.chat.Component;

/** The extra tooltip lines of a stack (the "lore" component). */
public record ItemLore(List<Component> lines) {
}
