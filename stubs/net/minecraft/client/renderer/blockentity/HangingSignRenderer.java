// Stand-in for Minecraft: only the members this mod calls.
package net.minecraft.client.renderer.blockentity;

/** Draws a hanging sign and its text; drawing does nothing here. */
public class HangingSignRenderer extends SignRenderer {
    public HangingSignRenderer(BlockEntityRendererProvider.Context context) {
        super(context);
    }
}
