// Stand-in for Minecraft: only the members this mod calls.
package net.minecraft.client.renderer.entity;

import net.minecraft.client.Minecraft;
import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.world.entity.Entity;

/** Builds the renderer of an entity type. */
@FunctionalInterface
public interface EntityRendererProvider<T extends Entity> {
    EntityRenderer<T> create(Context context);

    /** What renderers are built with: the client's dispatcher and models. */
    class Context {
        private final Minecraft minecraft = Minecraft.getInstance();

        public EntityRenderDispatcher getEntityRenderDispatcher() {
            return minecraft.getEntityRenderDispatcher();
        }

        public ModelPart bakeLayer(ModelLayerLocation layer) {
            return minecraft.getEntityModels().bakeLayer(layer);
        }
    }
}
