package net.lanraria.item;

import net.minecraft.core.component.DataComponents;
import net.minecraft.world.item.DyeColor;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

/**
 * A VHS tape whose label colour is the stack's BASE_COLOR component.
 */
public class VhsTapeItem extends Item {
    public VhsTapeItem() {
        // stacksTo(1): tapes never stack, so each slot holds exactly one tape with its own colour.
        super(new Item.Properties().stacksTo(1));
    }

    /**
     * A tape without a colour is red.
     */
    public DyeColor getColor(ItemStack stack) {
        return stack.getOrDefault(DataComponents.BASE_COLOR, DyeColor.RED);
    }
}
