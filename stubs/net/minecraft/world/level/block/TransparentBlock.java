// Stand-in for Minecraft: only the members this mod calls.
package net.minecraft.world.level.block;

/** A see-through full block such as glass. */
public class TransparentBlock extends Block {
    public TransparentBlock(Properties properties) {
        super(properties);
    }
}
