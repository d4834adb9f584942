package net.lanraria.itemtier;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.OptionalInt;
import java.util.TreeMap;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.util.StringRepresentable;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;
import net.neoforged.neoforge.network.PacketDistributor;
import net.lanraria.itemtier.network.SyncItemTiersPacket;

/**
 * Resolve os tiers (override persistente sobre a config) e sincroniza com os clientes.
 */
@EventBusSubscriber(modid = "lanraria")
public final class ItemTierService {

    private ItemTierService() {
    }

    /**
     * Each player who joins gets the full table.
     */
    @SubscribeEvent
    public static void onPlayerLoggedIn(PlayerEvent.PlayerLoggedInEvent event) {
        // Only server players get the snapshot, and these packets go to this one player alone.
        if (event.getEntity() instanceof ServerPlayer player) {
            for (SyncItemTiersPacket packet : snapshot(player.server)) {
                PacketDistributor.sendToPlayer(player, packet);
            }
        }
    }

    /**
     * The first chunk has replaceAll, so every client rebuilds its whole table instead of merging
     * into the old one.
     */
    public static void syncAll(MinecraftServer server) {
        for (SyncItemTiersPacket packet : snapshot(server)) {
            PacketDistributor.sendToAllPlayers(packet);
        }
    }

    public static void setTier(MinecraftServer server, ResourceLocation itemId, int tier) {
        // A patch goes out only when setTier reports a change, so repeating the same tier sends
        // nothing.
        if (data(server).setTier(itemId, tier)) {
            sendPatch(server, itemId);
        }
    }

    /**
     * Hides the tier with an override, so a configured tier no longer shows either.
     */
    public static void clearTier(MinecraftServer server, ResourceLocation itemId) {
        if (data(server).hideTier(itemId)) {
            sendPatch(server, itemId);
        }
    }

    /**
     * Drops the override so the config applies again; false when there was none.
     */
    public static boolean resetTier(MinecraftServer server, ResourceLocation itemId) {
        if (!data(server).resetOverride(itemId)) {
            return false;
        }
        sendPatch(server, itemId);
        return true;
    }

    public static TierState getState(MinecraftServer server, ResourceLocation itemId) {
        ItemTierOverride override = data(server).getOverride(itemId);
        if (override != null) {
            // An override wins over the config even when hidden: a hidden one yields no tier but
            // its source is still OVERRIDE.
            return new TierState(override.hidden() ? OptionalInt.empty() : OptionalInt.of(override.tier()), TierSource.OVERRIDE);
        }
        Integer configured = ItemTierConfig.getConfiguredTiers().get(itemId);
        if (configured != null) {
            return new TierState(OptionalInt.of(configured), TierSource.CONFIG);
        }
        return new TierState(OptionalInt.empty(), TierSource.NONE);
    }

    /**
     * Visible tiers only, sorted by item id so list pages stay the same between calls.
     */
    public static Map<ResourceLocation, Integer> getResolvedTiers(MinecraftServer server) {
        // Keys are ordered by their string form, e.g. "a:z" sorts before "b:a".
        Map<ResourceLocation, Integer> resolved = new TreeMap<>(Comparator.comparing(ResourceLocation::toString));
        // Config first, then overrides on top: a visible override replaces the configured tier and
        // a hidden one removes the item.
        resolved.putAll(ItemTierConfig.getConfiguredTiers());
        for (Map.Entry<ResourceLocation, ItemTierOverride> entry : data(server).getOverrides().entrySet()) {
            if (entry.getValue().hidden()) {
                resolved.remove(entry.getKey());
            } else {
                resolved.put(entry.getKey(), entry.getValue().tier());
            }
        }
        // Read-only view, so callers cannot change the resolved table.
        return Collections.unmodifiableMap(resolved);
    }

    public static boolean isRegisteredItem(ResourceLocation itemId) {
        return BuiltInRegistries.ITEM.containsKey(itemId);
    }

    private static ItemTierData data(MinecraftServer server) {
        // Tier data is kept on the overworld, so every dimension shares one table.
        return ItemTierData.get(server.overworld());
    }

    /**
     * The first chunk starts the snapshot and the last publishes it; an empty table is one packet
     * with both flags.
     */
    private static List<SyncItemTiersPacket> snapshot(MinecraftServer server) {
        List<SyncItemTiersPacket.Entry> entries = new ArrayList<>();
        getResolvedTiers(server).forEach((itemId, tier) -> entries.add(new SyncItemTiersPacket.Entry(itemId, tier)));

        List<SyncItemTiersPacket> packets = new ArrayList<>();
        int start = 0;
        // do-while so an empty table still yields one packet. With 1100 entries the chunks are
        // 0-512, 512-1024 and 1024-1100.
        do {
            int end = Math.min(start + SyncItemTiersPacket.MAX_ENTRIES, entries.size());
            // subList is only a view; the packet constructor copies it, so later chunks do not
            // depend on this list.
            packets.add(new SyncItemTiersPacket(start == 0, end == entries.size(), entries.subList(start, end)));
            start = end;
        } while (start < entries.size());
        return packets;
    }

    /**
     * One entry with the tier that now applies (0 removes it on the client). lastChunk stays
     * false so a patch never publishes a snapshot still being received.
     */
    private static void sendPatch(MinecraftServer server, ResourceLocation itemId) {
        // When no tier applies, 0 goes out, which the client reads as removal.
        int tier = getState(server, itemId).tier().orElse(0);
        PacketDistributor.sendToAllPlayers(new SyncItemTiersPacket(false, false,
                List.of(new SyncItemTiersPacket.Entry(itemId, tier))));
    }

    /**
     * tier is empty when nothing applies or an override hides it; source says which rule decided.
     */
    public record TierState(OptionalInt tier, TierSource source) {
    }

    /**
     * The serialized names are lowercase, e.g. "override".
     */
    public enum TierSource implements StringRepresentable {
        OVERRIDE("override"),
        CONFIG("config"),
        NONE("none");

        private final String serializedName;

        TierSource(String serializedName) {
            this.serializedName = serializedName;
        }

        @Override
        public String getSerializedName() {
            return serializedName;
        }
    }
}
