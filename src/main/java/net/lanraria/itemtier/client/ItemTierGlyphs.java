/*
 * Turns a tier number into a one-character text component drawn with a custom font, returning an
 * empty component for tiers outside the configured range.
 */
package net.lanraria.itemtier.client;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.lanraria.itemtier.ItemTierConfig;

public final class ItemTierGlyphs {
    private static final ResourceLocation FONT = ResourceLocation.fromNamespaceAndPath("lanraria", "item_tiers");
    /**
     * Indexed directly by tier, so entry 0 is empty and the array has to reach every tier up to
     * MAX_TIER.
     */
    private static final String[] GLYPHS = new String[] {
            "", "\uE100", "\uE101", "\uE102", "\uE103", "\uE104",
            "\uE105", "\uE106", "\uE107", "\uE108", "\uE109"
    };

    private ItemTierGlyphs() {
    }

    public static Component create(int tier) {
        if (tier < ItemTierConfig.MIN_TIER || tier > ItemTierConfig.MAX_TIER) {
            return Component.empty();
        }

        // Colour, bold and italic are set explicitly so formatting from surrounding text does not
        // change the glyph.
        return Component.literal(GLYPHS[tier]).withStyle(style -> style
                .withFont(FONT)
                .withColor(ChatFormatting.WHITE)
                .withBold(false)
                .withItalic(false));
    }
}
