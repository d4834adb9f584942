package net.lanraria.item;

import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.lanraria.block.GrafiteBlock;

/**
 * Item of a graffiti block. The variant travels in the stack's BLOCK_STATE component, which
 * GrafiteBlock reads when the graffiti is placed.
 */
public class GrafiteItem extends BlockItem {
    public GrafiteItem(GrafiteBlock block) {
        // Default properties, so stack size and the other item settings stay as Item gives them.
        super(block, new Item.Properties());
    }
}
