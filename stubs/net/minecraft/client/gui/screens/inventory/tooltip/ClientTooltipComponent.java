// Stand-in for Minecraft: only the members this mod calls.
package net.minecraft.client.gui.screens.inventory.tooltip;

import net.minecraft.client.gui.Font;

/** One line or block of a tooltip. */
public interface ClientTooltipComponent {
    int getWidth(Font font);
}
