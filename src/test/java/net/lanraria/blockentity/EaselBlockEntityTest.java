/*
 * Checks the easel's canvas hand-out on the block entity alone. A stored canvas comes out once as
 * a single item until it is set or loaded again, an empty easel gives nothing, and a state that
 * shows a canvas with none stored gives one blank painting.
 */
package net.lanraria.blockentity;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

import host.HostHarness;
import net.minecraft.core.BlockPos;
import net.minecraft.core.HolderLookup;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.state.BlockState;
import net.lanraria.block.EaselBlock;
import net.lanraria.init.LanrariaModBlocks;
import net.lanraria.init.LanrariaModItems;

class EaselBlockEntityTest {
    @Test
    void theCanvasIsHandedOutOnceUntilSetOrLoadedAgain() throws Exception {
        HolderLookup.Provider registries = new HostHarness().host().server().registryAccess();
        BlockState empty = LanrariaModBlocks.EASEL.get().defaultBlockState();
        EaselBlockEntity easel = new EaselBlockEntity(BlockPos.ZERO, empty);

        // A stack of 3 is stored, but removeCanvas hands back a single item.
        easel.setCanvas(new ItemStack(Items.DIAMOND, 3));
        var saved = easel.saveWithoutMetadata(registries);
        ItemStack first = easel.removeCanvas();
        // The second removal finds the canvas already claimed and returns empty.
        ItemStack second = easel.removeCanvas();
        // Loading clears the claim, so the saved canvas can be handed out again.
        easel.loadWithComponents(saved, registries);
        ItemStack reloaded = easel.removeCanvas();

        assertTrue(ItemStack.matches(new ItemStack(Items.DIAMOND), first), first::toString);
        assertTrue(second.isEmpty());
        assertTrue(ItemStack.matches(new ItemStack(Items.DIAMOND), reloaded), reloaded::toString);
        // A new easel whose state shows no canvas has nothing to give.
        assertTrue(new EaselBlockEntity(BlockPos.ZERO, empty).removeCanvas().isEmpty());

        // The state shows a canvas but none is stored: a blank painting, once.
        EaselBlockEntity shown = new EaselBlockEntity(BlockPos.ZERO, empty.setValue(EaselBlock.HAS_CANVAS, true));
        // The blank painting is handed out once; the next call returns empty.
        assertEquals(LanrariaModItems.CUSTOM_PAINTING_ITEM.get(), shown.removeCanvas().getItem());
        assertTrue(shown.removeCanvas().isEmpty());
    }
}
