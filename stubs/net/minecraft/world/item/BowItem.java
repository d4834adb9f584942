// Stand-in for Minecraft: only the members this mod calls.
package net.minecraft.world.item;

import net.minecraft.world.entity.LivingEntity;

/** A bow; drawing and shooting arrows are not modelled here. */
public class BowItem extends Item {
    public BowItem(Properties properties) {
        super(properties);
    }

    /** A bow can be held drawn for up to an hour. */
    @Override
    public int getUseDuration(ItemStack stack, LivingEntity entity) {
        return 72000;
    }
}
