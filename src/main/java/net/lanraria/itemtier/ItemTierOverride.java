/*
 * Immutable override value: either a visible tier from MIN_TIER to MAX_TIER, or hidden with tier
 * forced to 0.
 */
package net.lanraria.itemtier;

/**
 * Override persistido para um item específico.
 */
public record ItemTierOverride(int tier, boolean hidden) {

    /**
     * Normalizing means new ItemTierOverride(7, true) equals hiddenOverride(), while a visible
     * tier of 0 or 11 throws.
     */
    public ItemTierOverride {
        if (hidden) {
            tier = 0;
        } else if (tier < ItemTierConfig.MIN_TIER || tier > ItemTierConfig.MAX_TIER) {
            throw new IllegalArgumentException("Tier fora do intervalo permitido: " + tier);
        }
    }

    public static ItemTierOverride tier(int tier) {
        return new ItemTierOverride(tier, false);
    }

    public static ItemTierOverride hiddenOverride() {
        return new ItemTierOverride(0, true);
    }
}
