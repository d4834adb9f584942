// Stand-in for Minecraft: only the members this mod calls.
package net.minecraft.client.gui.components.toasts;

/** A pop-up in the corner of the screen. */
public interface Toast {
}
