// Stand-in for Minecraft: only the members this mod calls.
package net.minecraft.world.item;

import net.minecraft.core.Direction;
import net.minecraft.world.level.block.Block;

/** The item of a hanging sign: under a block it hangs the ceiling sign, against a side face the wall sign. */
public class HangingSignItem extends SignItem {
    public HangingSignItem(Block block, Block wallBlock, Properties properties) {
        // Minecraft passes Direction.UP here, not DOWN.
        super(block, wallBlock, properties, Direction.DOWN);
    }
}
