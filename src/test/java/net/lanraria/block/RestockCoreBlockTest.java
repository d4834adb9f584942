/*
 * Exercises the restock core as a placed block. It opens the core's menu, shift-clicks stock in,
 * saves and reloads the block entity, tops up a linked chest on a tick and drops the remaining
 * stock when broken. A second case checks that stock added under runAutomation starts no restock
 * while a register change does.
 */
package net.lanraria.block;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import org.junit.jupiter.api.Test;

import host.HostHarness;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.ChestBlockEntity;
import net.lanraria.blockentity.RestockCoreBlockEntity;
import net.lanraria.shoprestock.RestockEndpointKey;

class RestockCoreBlockTest {
    /**
     * The core and the chest are two blocks apart on the same row.
     */
    private static final BlockPos CORE = new BlockPos(4, 64, 0);
    private static final BlockPos CHEST = new BlockPos(6, 64, 0);

    @Test
    void theCoreOpensItsMenuSavesItsStockAndTopsUpALinkedChest() throws Exception {
        HostHarness host = new HostHarness();
        ServerPlayer dev = host.host().currentPlayer();
        ServerLevel level = host.host().server().overworld();

        List<String> opened = host.run("place lanraria:restock_core 4 64 0", "place minecraft:chest 6 64 0", "hold minecraft:diamond 64",
                "use 4 64 0");
        RestockCoreBlockEntity core = (RestockCoreBlockEntity) level.getBlockEntity(CORE);
        ChestBlockEntity chest = (ChestBlockEntity) level.getBlockEntity(CHEST);
        // The chest starts with 10 diamonds in slot 0, so topping it up needs 54 more.
        chest.setItem(0, new ItemStack(Items.DIAMOND, 10));
        core.addLinkedEndpoint(new RestockEndpointKey(Level.OVERWORLD, CHEST));
        // Shift-click from the hotbar (slot 0 after the 72 core slots and 27 inventory slots) into the stock.
        dev.containerMenu.quickMoveStack(dev, 99);
        // A fresh entity loaded from the saved tag shows that both stock and links survive a save.
        RestockCoreBlockEntity reloaded = new RestockCoreBlockEntity(CORE, core.getBlockState());
        reloaded.loadWithComponents(core.saveWithoutMetadata(level.registryAccess()), level.registryAccess());
        // The tick moves 54 diamonds from stock into the chest, bringing it to 64 and leaving 10
        // in stock.
        host.run("tick");
        List<String> broken = host.run("break 4 64 0");

        assertEquals("[menu Dev] open Restock Core [0]", opened.getLast());
        assertEquals(64, reloaded.getItemHandler().getStackInSlot(0).getCount());
        assertEquals(1, reloaded.getLinkedEndpointCount());
        assertEquals(64, chest.getItem(0).getCount());
        // Those 10 remaining diamonds drop when the core breaks.
        assertTrue(broken.stream().anyMatch(line -> line.startsWith("[drop] 10 minecraft:diamond at ")), broken::toString);
        // Breaking also clears the original core's links.
        assertEquals(0, core.getLinkedEndpointCount());
    }

    @Test
    void changesMadeByAutomationDoNotRestock() throws Exception {
        HostHarness host = new HostHarness();
        ServerLevel level = host.host().server().overworld();
        host.run("place lanraria:restock_core 4 64 0", "place minecraft:chest 6 64 0");
        RestockCoreBlockEntity core = (RestockCoreBlockEntity) level.getBlockEntity(CORE);
        ChestBlockEntity chest = (ChestBlockEntity) level.getBlockEntity(CHEST);
        chest.setItem(0, new ItemStack(Items.DIAMOND, 10));
        core.addLinkedEndpoint(new RestockEndpointKey(Level.OVERWORLD, CHEST));

        // Nested runAutomation keeps the suppression until the outer call ends.
        core.runAutomation(() -> {
            core.runAutomation(() -> { });
            core.getItemHandler().insertItem(0, new ItemStack(Items.DIAMOND, 20), false);
        });
        host.run("tick");
        // The 20 diamonds added under automation have not moved, so the chest still holds 10.
        int afterAutomation = chest.getItem(0).getCount();
        // Takings in the register are never handed out; only the stock is.
        core.getRegisterItemHandler().insertItem(0, new ItemStack(Items.DIAMOND, 30), false);
        // The register insert is an ordinary change, so this tick restocks: the chest gets the 20
        // stock diamonds, going from 10 to 30.
        host.run("tick");

        assertEquals(10, afterAutomation);
        assertEquals(30, chest.getItem(0).getCount());
        // Slot STOCK_SLOT_COUNT is the first register slot; its 30 diamonds stay put.
        assertEquals(30, core.getItemHandler().getStackInSlot(RestockCoreBlockEntity.STOCK_SLOT_COUNT).getCount());
        assertTrue(core.getItemHandler().getStackInSlot(0).isEmpty());
    }
}
