/*
 * Checks the client-side tier table that sync packets fill. apply takes a replace-all flag, a
 * last-chunk flag and a list of entries. A snapshot starts with replace-all and becomes visible
 * once a chunk marked last arrives. The tests also check how a stack's tier is chosen and the
 * glyph component for each tier. The table is static, so it is cleared before each test.
 */
package net.lanraria.itemtier.client;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.List;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import net.minecraft.core.component.DataComponents;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.Bootstrap;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.component.CustomData;
import net.lanraria.itemtier.network.SyncItemTiersPacket.Entry;

class ItemTierClientStateTest {
    private static final ResourceLocation STICK = ResourceLocation.parse("minecraft:stick");
    private static final ResourceLocation SWORD = ResourceLocation.parse("minecraft:diamond_sword");

    @BeforeEach
    void clear() {
        ItemTierClientState.clear();
    }

    @Test
    void aSnapshotShowsOnlyAfterItsLastChunkAndPatchesChangeSingleItems() {
        // A snapshot that is both first and last is visible at once.
        ItemTierClientState.apply(true, true, List.of(new Entry(STICK, 2)));
        // A new snapshot with lastChunk false stays pending, so the old table still answers the
        // next lookups.
        ItemTierClientState.apply(true, false, List.of(new Entry(SWORD, 5)));
        assertEquals(2, ItemTierClientState.getTier(STICK));
        assertEquals(0, ItemTierClientState.getTier(SWORD));

        // These two finish the pending snapshot; once the last chunk arrives, sword 6 and stick 1
        // are read.
        ItemTierClientState.apply(false, false, List.of(new Entry(SWORD, 6)));
        ItemTierClientState.apply(false, true, List.of(new Entry(STICK, 1)));
        assertEquals(6, ItemTierClientState.getTier(SWORD));
        assertEquals(1, ItemTierClientState.getTier(STICK));

        // A later patch with tier 0 sets the stick back to 0 and leaves the sword untouched.
        ItemTierClientState.apply(false, false, List.of(new Entry(STICK, 0)));
        assertEquals(0, ItemTierClientState.getTier(STICK));
        assertEquals(6, ItemTierClientState.getTier(SWORD));
    }

    @Test
    void theStackTierComesFromItemTierThenTierThenTheTable() {
        // Item registries must be bootstrapped before Items can be used.
        Bootstrap.bootStrap();
        ItemTierClientState.apply(true, true, List.of(new Entry(SWORD, 5)));
        ItemStack stack = new ItemStack(Items.DIAMOND_SWORD);
        assertEquals(5, ItemTierClientState.getTier(stack));

        // A tier key in custom data overrides the table's 5.
        CustomData.update(DataComponents.CUSTOM_DATA, stack, tag -> tag.putInt("tier", 3));
        assertEquals(3, ItemTierClientState.getTier(stack));
        // item_tier beats tier, even at 0 and while tier 3 is still in the tag.
        CustomData.update(DataComponents.CUSTOM_DATA, stack, tag -> tag.putInt("item_tier", 0));
        assertEquals(0, ItemTierClientState.getTier(stack));
        // An empty stack has tier 0.
        assertEquals(0, ItemTierClientState.getTier(ItemStack.EMPTY));
    }

    @Test
    void glyphsCoverTiersOneToTenInTheTierFont() {
        // Out-of-range tiers give an empty component.
        assertEquals("", ItemTierGlyphs.create(0).getString());
        assertEquals("", ItemTierGlyphs.create(11).getString());
        // Glyphs run from U+E100 for tier 1 to U+E109 for tier 10, all in the item tier font.
        assertEquals("\uE100", ItemTierGlyphs.create(1).getString());
        Component ten = ItemTierGlyphs.create(10);
        assertEquals("\uE109", ten.getString());
        assertEquals(ResourceLocation.parse("lanraria:item_tiers"), ten.getStyle().getFont());
    }
}
