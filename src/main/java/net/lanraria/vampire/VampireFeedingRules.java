package net.lanraria.vampire;

import net.minecraft.world.entity.player.Player;

/**
 * Who may feed on blood.
 */
public final class VampireFeedingRules {
    /**
     * The entity tag that marks a player as a vampire, e.g. /tag Dev add lanraria_vampire.
     */
    private static final String VAMPIRE_TAG = "lanraria_vampire";

    private VampireFeedingRules() {
    }

    /**
     * Read on every call, so adding or removing the tag takes effect immediately.
     */
    public static boolean isVampire(Player player) {
        return player.getTags().contains(VAMPIRE_TAG);
    }
}
