package net.lanraria.uno.card;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.Item;

/**
 * Item tag keys for grouping card items; every tag sits in the "lanraria" namespace under
 * "uno_cards/".
 */
public final class UnoCardTags {
    public static final TagKey<Item> NUMBERS = create("uno_cards/numbers");
    public static final TagKey<Item> ACTIONS = create("uno_cards/actions");
    public static final TagKey<Item> WILDS = create("uno_cards/wilds");
    public static final TagKey<Item> PLAYABLE = create("uno_cards/playable");
    public static final TagKey<Item> BACKS = create("uno_cards/backs");
    public static final TagKey<Item> ALL = create("uno_cards/all");

    private UnoCardTags() {
    }

    /**
     * Builds an item tag key such as "lanraria:uno_cards/wilds".
     */
    private static TagKey<Item> create(String path) {
        return TagKey.create(Registries.ITEM, ResourceLocation.fromNamespaceAndPath("lanraria", path));
    }
}
