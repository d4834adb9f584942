/*
 * Drives the /itemtier command through the scripted host and checks each layer it touches: the
 * saved world data, the sync packets sent to both online players, the client-side tier table and
 * the tooltip. It also covers per-stack tiers kept in custom data and tiers read from a config
 * file. Overrides take three forms here: a tier, a hidden entry left by clear, and no override
 * after reset. The get output names where a tier came from: override, config or none.
 */
package net.lanraria.itemtier;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

import host.HostHarness;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;
import net.lanraria.itemtier.client.ItemTierClientState;

class ItemTierCommandTest {
    private static final ResourceLocation SWORD = ResourceLocation.parse("minecraft:diamond_sword");

    @Test
    void handOverridesAreSavedSyncedAndShownInTheTooltip() throws Exception {
        HostHarness host = new HostHarness();
        // bob logs in so the test can see packets reaching a second player; Dev holds the sword
        // that the hand commands act on.
        host.run("login bob", "as Dev", "hold minecraft:diamond_sword");

        List<String> set = host.run("/itemtier set hand 7", "/itemtier get hand", "tooltip");
        // A patch: replaceAll is false and there is a single entry, unlike the chunked snapshot
        // sent on login.
        String patch = "SyncItemTiersPacket[replaceAll=false, lastChunk=false, entries=[Entry[itemId=minecraft:diamond_sword, tier=7]]]";
        assertTrue(set.contains("[packet -> bob] " + patch), set::toString);
        assertTrue(set.contains("[packet -> Dev] " + patch), set::toString);
        assertTrue(set.contains("[to Dev] [Lanraria] minecraft:diamond_sword: tier 7 (override)"), set::toString);
        // Tier 7 shows as glyph U+E106, since tier 1 maps to U+E100 and each tier adds one.
        assertTrue(set.contains("[tooltip Dev] item.minecraft.diamond_sword | <U+E106>"), set::toString);
        // Saving the world data shows the override is stored with Hidden false.
        CompoundTag saved = ItemTierData.get(host.host().server().overworld()).save(new CompoundTag(), null);
        assertEquals("{Overrides:[{Hidden:0b,Item:\"minecraft:diamond_sword\",Tier:7}]}", saved.toString());

        List<String> cleared = host.run("/itemtier clear hand", "/itemtier get hand", "tooltip");
        // clear keeps an override but hides the tier. get still reports an override, while the
        // tooltip drops the glyph and the client sees tier 0.
        assertTrue(cleared.contains("[to Dev] [Lanraria] minecraft:diamond_sword: no tier (override)"), cleared::toString);
        assertTrue(cleared.contains("[tooltip Dev] item.minecraft.diamond_sword"), cleared::toString);
        assertEquals(0, ItemTierClientState.getTier(SWORD));

        // The second reset finds nothing to remove and only says so.
        List<String> reset = host.run("/itemtier reset hand", "/itemtier get hand", "/itemtier reset hand");
        // Reset broadcasts tier 0 to both players before replying; afterwards get reports the
        // source as none.
        assertEquals(List.of(
                "[packet -> Dev] SyncItemTiersPacket[replaceAll=false, lastChunk=false, entries=[Entry[itemId=minecraft:diamond_sword, tier=0]]]",
                "[packet -> bob] SyncItemTiersPacket[replaceAll=false, lastChunk=false, entries=[Entry[itemId=minecraft:diamond_sword, tier=0]]]",
                "[to Dev] [Lanraria] Override of minecraft:diamond_sword removed; it has no tier now.",
                "[to Dev] [Lanraria] minecraft:diamond_sword: no tier (none)",
                "[to Dev] [Lanraria] minecraft:diamond_sword has no override."), reset);
    }

    @Test
    void idCommandsCheckTheItemAndTheListPagesByFifteen() throws Exception {
        HostHarness host = new HostHarness();
        assertEquals(List.of("[to Dev] [Lanraria] Unknown item: minecraft:nope"), host.run("/itemtier set id minecraft:nope 3"));
        // Tiers above 10 are stopped by the argument parser before the command runs.
        assertEquals(List.of("[to Dev] Integer must not be more than 10, found 11 at position 18: itemtier set hand <--[HERE]"),
                host.run("/itemtier set hand 11"));

        List<String> inputs = new ArrayList<>();
        // Sets tier 3 on 16 lanraria items, one more than a page holds.
        BuiltInRegistries.ITEM.keySet().stream().filter(id -> id.getNamespace().equals("lanraria")).limit(16)
                .forEach(id -> inputs.add("/itemtier set id " + id + " 3"));
        host.run(inputs.toArray(String[]::new));

        List<String> first = host.run("/itemtier list");
        List<String> second = host.run("/itemtier list 2");
        // 16 items at 15 per page make 2 pages.
        assertEquals("[to Dev] [Lanraria] 16 items with a tier (page 1 of 2):", first.get(0));
        // The header plus 15 entries.
        assertEquals(16, first.size());
        // The header plus the one remaining entry.
        assertEquals(2, second.size());
        assertTrue(second.get(1).endsWith(" -> Tier 3"), second::toString);
        assertEquals(List.of("[to Dev] [Lanraria] Page 3 does not exist (2 pages)."), host.run("/itemtier list 3"));
    }

    @Test
    void perStackTiersChangeOnlyTheHeldStack() throws Exception {
        HostHarness host = new HostHarness();
        // An empty main hand is refused before anything changes.
        assertEquals(List.of("[to Dev] [Lanraria] Hold an item in your main hand."), host.run("/itemtier set item 4"));
        host.run("hold minecraft:diamond_sword");

        List<String> set = host.run("/itemtier set item 4");
        ItemStack held = host.host().currentPlayer().getMainHandItem();
        assertEquals(List.of("[to Dev] [Lanraria] Tier deste item específico foi sobreposto para Tier 4!"), set);
        // The tier is written under item_tier in the stack's custom data.
        assertEquals(4, held.get(DataComponents.CUSTOM_DATA).copyTag().getInt("item_tier"));
        // The server-wide table stays empty, so only this stack changed.
        assertTrue(ItemTierService.getResolvedTiers(host.host().server()).isEmpty());

        host.run("/itemtier override 0");
        // An override of 0 on the stack wins over any table entry, giving tier 0 on the client.
        assertEquals(0, ItemTierClientState.getTier(held));
        host.run("/itemtier override clear");
        // Clearing removed the whole custom data component, not just the key.
        assertFalse(held.has(DataComponents.CUSTOM_DATA));
    }

    @Test
    void configuredTiersSkipBadEntriesAndJoinersGetTheSnapshotInChunks() throws Exception {
        // The file is written before the host starts so the config loads these entries, and the
        // finally block deletes it.
        Path file = Path.of("config/lanraria/item-tiers.toml");
        // 523 entries: one valid, one without '=', one with tier 11, then 520 fillers. The two bad
        // ones are skipped, leaving 521.
        StringBuilder tiers = new StringBuilder("\"minecraft:stick=2\", \"bad\", \"minecraft:apple=11\"");
        for (int i = 0; i < 520; i++) {
            tiers.append(", \"lanraria:filler_").append(i).append("=1\"");
        }
        Files.createDirectories(file.getParent());
        Files.writeString(file, "[\"Item Tiers\"]\ntiers = [" + tiers + "]\n");
        try {
            HostHarness host = new HostHarness();
            assertEquals(List.of("[to Dev] [Lanraria] minecraft:stick: tier 2 (config)"), host.run("/itemtier get id minecraft:stick"));
            assertEquals(521, ItemTierConfig.getConfiguredTiers().size());

            List<String> packets = host.run("login bob").stream().filter(line -> line.startsWith("[packet -> bob] SyncItemTiersPacket")).toList();
            // The 521 entries reach bob in two chunks. The first replaces the whole table, and the
            // second continues it and marks the end, after which the client table holds them.
            assertEquals(2, packets.size());
            assertTrue(packets.get(0).startsWith("[packet -> bob] SyncItemTiersPacket[replaceAll=true, lastChunk=false"), packets.get(0));
            assertTrue(packets.get(1).startsWith("[packet -> bob] SyncItemTiersPacket[replaceAll=false, lastChunk=true"), packets.get(1));
            assertEquals(2, ItemTierClientState.getTier(ResourceLocation.parse("minecraft:stick")));
            // filler_519 is the last entry written, so it arrived in the final chunk.
            assertEquals(1, ItemTierClientState.getTier(ResourceLocation.parse("lanraria:filler_519")));
        } finally {
            Files.delete(file);
        }
    }
}
