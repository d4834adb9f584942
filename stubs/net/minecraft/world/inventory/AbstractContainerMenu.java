// Stand-in for Minecraft: only the members this mod calls.
package net.minecraft.world.inventory;

import javax.annotation.Nullable;

import net.minecraft.core.NonNullList;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

/** A menu a player has open: its slots over one or more containers. */
public abstract class AbstractContainerMenu {
    public final NonNullList<Slot> slots = NonNullList.create();

    protected AbstractContainerMenu(@Nullable MenuType<?> menuType, int containerId) {
    }

    protected Slot addSlot(Slot slot) {
        slots.add(slot);
        return slot;
    }

    public abstract boolean stillValid(Player player);

    /** Shift-click: moves the stack out of the slot and returns what was there, or EMPTY when nothing moved. */
    public abstract ItemStack quickMoveStack(Player player, int index);

    /** Called when the player closes the menu. */
    public void removed(Player player) {
    }

    /** Merges the stack into the slots from start (inclusive) to end (exclusive), first onto equal stacks, then into empty slots. */
    protected boolean moveItemStackTo(ItemStack stack, int start, int end, boolean reverse) {
        boolean moved = false;
        if (stack.isStackable()) {
            for (int i = reverse ? end - 1 : start; !stack.isEmpty() && (reverse ? i >= start : i < end); i += reverse ? -1 : 1) {
                Slot slot = slots.get(i);
                ItemStack present = slot.getItem();
                if (!present.isEmpty() && ItemStack.isSameItemSameComponents(stack, present)) {
                    int limit = slot.getMaxStackSize(present);
                    int room = limit - present.getCount();
                    if (room > 0) {
                        int amount = Math.min(room, stack.getCount());
                        stack.shrink(amount);
                        present.grow(amount);
                        slot.setChanged();
                        moved = true;
                    }
                }
            }
        }
        // Keeps filling empty slots; Minecraft stops after the first one it fills.
        for (int i = reverse ? end - 1 : start; !stack.isEmpty() && (reverse ? i >= start : i < end); i += reverse ? -1 : 1) {
            Slot slot = slots.get(i);
            if (slot.getItem().isEmpty() && slot.mayPlace(stack)) {
                int amount = Math.min(slot.getMaxStackSize(stack), stack.getCount());
                slot.set(stack.split(amount));
                moved = true;
            }
        }
        return moved;
    }
}
