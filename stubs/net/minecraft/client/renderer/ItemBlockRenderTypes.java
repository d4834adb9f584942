// Stand-in for Minecraft: only the members this mod calls.
package net.minecraft.client.renderer;

import net.minecraft.world.level.block.Block;

/** Which render layer a block's model is drawn in; drawing does nothing here. */
public class ItemBlockRenderTypes {
    public static void setRenderLayer(Block block, RenderType type) {
    }
}
