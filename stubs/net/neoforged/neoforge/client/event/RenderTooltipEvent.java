// Stand-in for NeoForge: only the members this mod calls.
package net.neoforged.neoforge.client.event;

import net.minecraft.world.item.ItemStack;
import net.neoforged.bus.api.Event;

public abstract class RenderTooltipEvent extends Event {
    private final ItemStack itemStack;

    protected RenderTooltipEvent(ItemStack itemStack) {
        this.itemStack = itemStack;
    }

    /** The stack whose tooltip is drawn, or the empty stack. */
    public ItemStack getItemStack() {
        return itemStack;
    }

    /** Game bus: the tooltip's colours (ARGB), which listeners may change. */
    public static class Color extends RenderTooltipEvent {
        private int backgroundStart;
        private int borderStart;
        private int borderEnd;

        public Color(ItemStack itemStack, int background, int borderStart, int borderEnd) {
            super(itemStack);
            this.backgroundStart = background;
            this.borderStart = borderStart;
            this.borderEnd = borderEnd;
        }

        public int getBackgroundStart() {
            return backgroundStart;
        }

        /** Sets the background colour. */
        public void setBackground(int background) {
            // Sets only the start here; NeoForge's setBackground sets start and end.
            backgroundStart = background;
        }

        public int getBorderStart() {
            return borderStart;
        }

        public void setBorderStart(int borderStart) {
            this.borderStart = borderStart;
        }

        public int getBorderEnd() {
            return borderEnd;
        }

        public void setBorderEnd(int borderEnd) {
            this.borderEnd = borderEnd;
        }
    }
}
