/*
 * Checks the restock core's item handlers directly. It covers the 72-slot whole store, the 18-slot
 * register view of its last slots, range and item checks on insert and extract, extractMatching's
 * stock-only takes, and a save and load round trip that replaces slots and keeps links.
 */
package net.lanraria.blockentity;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import org.junit.jupiter.api.Test;

import host.HostHarness;
import net.minecraft.core.BlockPos;
import net.minecraft.core.HolderLookup;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.neoforged.neoforge.items.IItemHandler;
import net.lanraria.init.LanrariaModBlocks;
import net.lanraria.shoprestock.RestockEndpointKey;

class RestockCoreBlockEntityTest {
    @Test
    void handlersInsertExtractAndSaveWithinTheirRanges() throws Exception {
        HolderLookup.Provider registries = new HostHarness().host().server().registryAccess();
        RestockCoreBlockEntity core = new RestockCoreBlockEntity(BlockPos.ZERO, LanrariaModBlocks.RESTOCK_CORE.get().defaultBlockState());
        IItemHandler all = core.getItemHandler();
        IItemHandler register = core.getRegisterItemHandler();
        ItemStack hundred = new ItemStack(Items.DIAMOND, 100);

        // 72 slots with 18 in the register leaves 54 stock slots, so register slot 0 is
        // whole-store slot 54.
        assertEquals(72, all.getSlots());
        assertEquals(18, register.getSlots());
        // Simulating changes nothing; a real insert stops at 64 and returns a new stack of the rest.
        assertEquals(36, all.insertItem(0, hundred, true).getCount());
        assertTrue(all.getStackInSlot(0).isEmpty());
        assertEquals(36, all.insertItem(0, hundred, false).getCount());
        // The stack passed in keeps its 100; the store holds its own 64.
        assertEquals(100, hundred.getCount());
        assertEquals(64, all.getStackInSlot(0).getCount());
        ItemStack stick = new ItemStack(Items.STICK, 5);
        // Sticks cannot join the diamonds in slot 0, so the very same stack instance comes back.
        assertSame(stick, all.insertItem(0, stick, false));
        // Register slot 18 is past its 18 slots, so the stack is returned as it was.
        assertSame(stick, register.insertItem(18, stick, false));
        // Register slot 0 is slot 54 of the whole store.
        assertTrue(register.insertItem(0, stick, false).isEmpty());
        assertEquals(5, all.getStackInSlot(54).getCount());
        // A negative slot reads as empty rather than failing.
        assertTrue(register.getStackInSlot(-1).isEmpty());
        // A simulated extract of 2 reports 2 and leaves all 5 in place.
        assertEquals(2, register.extractItem(0, 2, true).getCount());
        assertEquals(5, all.getStackInSlot(54).getCount());
        // Asking for 9 gives the 5 that are there.
        assertEquals(5, register.extractItem(0, 9, false).getCount());
        assertTrue(all.getStackInSlot(54).isEmpty());

        // extractMatching takes from the stock only.
        register.insertItem(1, new ItemStack(Items.DIAMOND, 10), false);
        // An amount of 0 or an empty template takes nothing.
        assertEquals(0, core.extractMatching(new ItemStack(Items.DIAMOND), 0));
        assertEquals(0, core.extractMatching(ItemStack.EMPTY, 5));
        // Asking for 80 takes only the 64 in stock; the 10 in register slot 55 stay.
        assertEquals(64, core.extractMatching(new ItemStack(Items.DIAMOND), 80));
        assertEquals(10, all.getStackInSlot(55).getCount());

        all.insertItem(3, new ItemStack(Items.STICK, 7), false);
        RestockEndpointKey shop = new RestockEndpointKey(Level.OVERWORLD, new BlockPos(6, 64, 0));
        core.addLinkedEndpoint(shop);
        RestockCoreBlockEntity loaded = new RestockCoreBlockEntity(BlockPos.ZERO, core.getBlockState());
        // This diamond sits in slot 0 before loading so the test can see loading replace it.
        loaded.getItemHandler().insertItem(0, new ItemStack(Items.DIAMOND), false);
        loaded.loadWithComponents(core.saveWithoutMetadata(registries), registries);

        // Loading empties the slots the tag does not name.
        assertTrue(loaded.getItemHandler().getStackInSlot(0).isEmpty());
        assertTrue(ItemStack.matches(new ItemStack(Items.STICK, 7), loaded.getItemHandler().getStackInSlot(3)));
        assertTrue(ItemStack.matches(new ItemStack(Items.DIAMOND, 10), loaded.getItemHandler().getStackInSlot(55)));
        // The linked endpoint comes back through the saved tag.
        assertEquals(List.of(shop), List.copyOf(loaded.getLinkedEndpointsSnapshot()));
    }
}
