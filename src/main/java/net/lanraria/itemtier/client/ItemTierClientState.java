/*
 * Holds the client's table of item tiers and answers tier lookups for item ids and stacks. apply
 * merges incoming entries into a fresh copy of the live map, unless a replaceAll call has started
 * a pending snapshot. In that case entries collect in the snapshot, which is published only when
 * lastChunk arrives, so readers never see a half-built replacement. Writers are synchronized while
 * getTier reads the volatile map without a lock; this works because each published map is an
 * immutable copy.
 */
package net.lanraria.itemtier.client;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.component.CustomData;
import net.lanraria.itemtier.network.SyncItemTiersPacket;

public final class ItemTierClientState {
    /**
     * Replaced as a whole on every publish and never edited in place, so lock-free readers always
     * see a complete map.
     */
    private static volatile Map<ResourceLocation, Integer> itemTiers = Map.of();
    /**
     * Non-null only between a replaceAll call and the matching lastChunk call; any apply in
     * between, even one without replaceAll, merges into it.
     */
    private static Map<ResourceLocation, Integer> pendingSnapshot;

    private ItemTierClientState() {
    }

    public static synchronized void apply(boolean replaceAll, boolean lastChunk, List<SyncItemTiersPacket.Entry> entries) {
        if (replaceAll) {
            pendingSnapshot = new HashMap<>();
        }

        Map<ResourceLocation, Integer> updatedTiers = pendingSnapshot != null
                ? pendingSnapshot
                : new HashMap<>(itemTiers);
        for (SyncItemTiersPacket.Entry entry : entries) {
            // Non-positive tiers delete the entry, e.g. entries a=3 then a=0 leave a absent, so
            // getTier returns 0 for it.
            if (entry.tier() > 0) {
                updatedTiers.put(entry.itemId(), entry.tier());
            } else {
                updatedTiers.remove(entry.itemId());
            }
        }

        if (pendingSnapshot != null) {
            if (lastChunk) {
                itemTiers = Map.copyOf(pendingSnapshot);
                pendingSnapshot = null;
            }
            return;
        }

        itemTiers = Map.copyOf(updatedTiers);
    }

    public static int getTier(ResourceLocation itemId) {
        return itemTiers.getOrDefault(itemId, 0);
    }

    public static int getTier(ItemStack stack) {
        if (stack == null || stack.isEmpty()) {
            return 0;
        }

        CustomData customData = stack.get(DataComponents.CUSTOM_DATA);
        if (customData != null) {
            CompoundTag tag = customData.copyTag();
            // A stack's custom data overrides the synced table, and item_tier is checked before
            // tier.
            if (tag.contains("item_tier")) {
                return tag.getInt("item_tier");
            }
            if (tag.contains("tier")) {
                return tag.getInt("tier");
            }
        }

        ResourceLocation itemId = BuiltInRegistries.ITEM.getKey(stack.getItem());
        return itemId == null ? 0 : getTier(itemId);
    }

    public static synchronized void clear() {
        itemTiers = Map.of();
        pendingSnapshot = null;
    }
}
