/*
 * Keeps the last banned-item set and bypass flag received, in static fields shared by the whole
 * client. apply replaces both, isBanned and isBypassEnabled read them, and clear resets to nothing
 * banned with bypass off.
 */
package net.lanraria.banitem.client;

import java.util.Collection;
import java.util.HashSet;
import java.util.Set;

import net.minecraft.resources.ResourceLocation;

/**
 * Client copy of the banned item ids shown in tooltips, filled by SyncBanItemTooltipPacket and
 * emptied on logout.
 */
public final class BanItemClientState {

    private static final Set<ResourceLocation> BANNED = new HashSet<>();
    private static boolean bypassEnabled;

    private BanItemClientState() {
    }

    /**
     * Replaces rather than merges: passing an empty collection unbans every item.
     */
    public static void apply(Collection<ResourceLocation> bannedItems, boolean bypass) {
        BANNED.clear();
        BANNED.addAll(bannedItems);
        bypassEnabled = bypass;
    }

    public static boolean isBanned(ResourceLocation itemId) {
        return BANNED.contains(itemId);
    }

    public static boolean isBypassEnabled() {
        return bypassEnabled;
    }

    public static void clear() {
        BANNED.clear();
        bypassEnabled = false;
    }
}
