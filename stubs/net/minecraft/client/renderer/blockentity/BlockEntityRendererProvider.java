// Stand-in for Minecraft: only the members this mod calls.
package net.minecraft.client.renderer.blockentity;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.renderer.entity.EntityRenderDispatcher;
import net.minecraft.client.renderer.entity.ItemRenderer;
import net.minecraft.world.level.block.entity.BlockEntity;

/** Builds the renderer of a block entity type. */
@FunctionalInterface
public interface BlockEntityRendererProvider<T extends BlockEntity> {
    BlockEntityRenderer<T> create(Context context);

    /** What renderers are built with: the client's item renderer, entity dispatcher and font. */
    class Context {
        private final Minecraft minecraft = Minecraft.getInstance();

        public ItemRenderer getItemRenderer() {
            return minecraft.getItemRenderer();
        }

        public EntityRenderDispatcher getEntityRenderer() {
            return minecraft.getEntityRenderDispatcher();
        }

        public Font getFont() {
            return minecraft.font;
        }
    }
}
