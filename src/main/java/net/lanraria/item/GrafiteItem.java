package net.lanraria.item;

import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.lanraria.block.GrafiteBlock;

/**
 * Item of a graffiti block. The variant travels in the stack's BLOCK_STATE component, which
 * GrafiteBlock reads when the graffiti is placed.
 */
public class GrafiteItem extends BlockItem {
    public GrafiteItem(GrafiteBlock block) {
        super(block, new Item.Properties());
    }

    /**
     * A fresh stack carries the block's first variant.
     */
    @Override
    public ItemStack getDefaultInstance() {
        GrafiteBlock block = (GrafiteBlock) getBlock();
        return block.stackFor(block.variants().getFirst());
    }
}
