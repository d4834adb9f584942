package net.lanraria.item;

import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.item.Item;
import net.lanraria.customitem.CustomItemData;

/**
 * The base item of data-defined custom items (lanraria:custom_item); what a stack is comes from its
 * CUSTOM_ITEM component.
 */
public class CustomItem extends Item {
    public CustomItem() {
        // The default properties carry no food. Per-stack food comes from createFood.
        super(new Item.Properties());
    }

    /**
     * Food of a FOOD or DRINK custom item: the capacity is the nutrition (negative reads as 0), with
     * the usual saturation modifier 0.6.
     */
    public static FoodProperties createFood(CustomItemData data) {
        // Example: capacity 4 gives nutrition 4 and saturation 4 × 0.6 × 2 = 4.8. Capacity -3
        // gives 0 and 0.
        return new FoodProperties.Builder()
                .nutrition(Math.max(0, data.capacity()))
                .saturationModifier(0.6F)
                .build();
    }
}
