// Stand-in for Minecraft: only the members this mod calls.
package net.minecraft.client.gui.screens.inventory;

import javax.annotation.Nullable;

import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.Slot;

/** A screen over a container menu; it knows which slot the pointer is on. */
public abstract class AbstractContainerScreen<T extends AbstractContainerMenu> extends Screen {
    @Nullable
    protected Slot hoveredSlot;

    public AbstractContainerScreen(T menu, Inventory playerInventory, Component title) {
        super(title);
    }

    @Nullable
    public Slot getSlotUnderMouse() {
        // Never updated here, unlike the game, which sets it while rendering.
        return hoveredSlot;
    }
}
