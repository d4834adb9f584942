package net.lanraria.world.inventory;

import net.minecraft.world.Container;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;
import net.lanraria.blockentity.RestockCoreBlockEntity;
import net.lanraria.init.LanrariaModMenus;

/**
 * The restock core's 72 slots laid out like a chest of 8 rows (6 rows of stock, then 2 of
 * register), above the player's inventory and hotbar.
 */
public class RestockCoreMenu extends AbstractContainerMenu {
    private static final int COLUMNS = 9;
    /**
     * 72 / 9 = 8 rows. The slot count must be a multiple of 9, or the leftover slots get no Slot.
     */
    private static final int ROWS = RestockCoreBlockEntity.STORAGE_SLOT_COUNT / COLUMNS;

    private final Container view;

    /**
     * Client side: the slot contents arrive from the server.
     */
    public RestockCoreMenu(int containerId, Inventory playerInventory) {
        // There is no block entity on the client, and the empty container is filled by the
        // server's slot sync.
        this(containerId, playerInventory, null, new SimpleContainer(RestockCoreBlockEntity.STORAGE_SLOT_COUNT));
    }

    public RestockCoreMenu(int containerId, Inventory playerInventory, RestockCoreBlockEntity core, Container view) {
        super(LanrariaModMenus.RESTOCK_CORE.get(), containerId);
        this.view = view;

        for (var row = 0; row < ROWS; row++) {
            for (var column = 0; column < COLUMNS; column++) {
                // Menu slots 0 to 71 are the core's, at x = 8 + 18 * column with the first row at
                // y = 18.
                addSlot(new Slot(view, column + row * COLUMNS, 8 + column * 18, 18 + row * 18));
            }
        }

        // Same spacing as a chest: the inventory starts 13 px below the last storage row.
        var inventoryTop = 31 + ROWS * 18;
        for (var row = 0; row < 3; row++) {
            for (var column = 0; column < 9; column++) {
                // Inventory slots 9 to 35 become menu slots 72 to 98. With 8 rows, inventoryTop =
                // 31 + 144 = 175.
                addSlot(new Slot(playerInventory, column + row * 9 + 9, 8 + column * 18, inventoryTop + row * 18));
            }
        }
        for (var column = 0; column < 9; column++) {
            // The hotbar (inventory slots 0 to 8) becomes menu slots 99 to 107, sitting 58 px
            // below inventoryTop: 3 rows of 18 plus a 4 px gap.
            addSlot(new Slot(playerInventory, column, 8 + column * 18, inventoryTop + 58));
        }
    }

    /**
     * Shift-click moves core slots into the player's inventory, and the player's items into the
     * stock slots only; the register holds takings.
     */
    @Override
    public ItemStack quickMoveStack(Player player, int index) {
        var slot = slots.get(index);
        if (!slot.hasItem()) {
            return ItemStack.EMPTY;
        }

        var stack = slot.getItem();
        var original = stack.copy();
        if (index < RestockCoreBlockEntity.STORAGE_SLOT_COUNT) {
            // Filling in reverse from the end tries the hotbar before the main inventory.
            if (!moveItemStackTo(stack, RestockCoreBlockEntity.STORAGE_SLOT_COUNT, slots.size(), true)) {
                return ItemStack.EMPTY;
            }
        } else if (!moveItemStackTo(stack, 0, RestockCoreBlockEntity.STOCK_SLOT_COUNT, false)) {
            return ItemStack.EMPTY;
        }

        if (stack.isEmpty()) {
            slot.setByPlayer(ItemStack.EMPTY);
        } else {
            slot.setChanged();
        }
        // Returning EMPTY means nothing could move. The copy of the original stack reports what
        // was there before the move.
        return original;
    }

    @Override
    public boolean stillValid(Player player) {
        // On the client the view is a plain SimpleContainer, so the server-side container decides
        // validity.
        return view.stillValid(player);
    }
}
