// Stand-in for NeoForge: only the members this mod calls.
package net.neoforged.neoforge.client.event;

import net.minecraft.world.item.ItemStack;
import net.neoforged.bus.api.Event;
import net.neoforged.bus.api.ICancellableEvent;

/** Game bus: a first-person hand holding this stack is about to be drawn; cancelling hides it. */
public class RenderHandEvent extends Event implements ICancellableEvent {
    private final ItemStack stack;

    public RenderHandEvent(ItemStack stack) {
        this.stack = stack;
    }

    public ItemStack getItemStack() {
        return stack;
    }
}
