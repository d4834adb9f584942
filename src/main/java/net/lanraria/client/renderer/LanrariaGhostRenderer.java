/*
 * Renders the ghost entity with a humanoid model baked from the vanilla zombie layer, so it takes
 * the zombie's shape and humanoid poses. Every ghost uses the same texture, and 0.5 is the shadow
 * radius in blocks.
 */
package net.lanraria.client.renderer;

import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.model.geom.ModelLayers;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.MobRenderer;
import net.minecraft.resources.ResourceLocation;
import net.lanraria.entity.LanrariaGhostEntity;

/**
 * Humanoid body on the vanilla zombie layer, with the ghost's own texture.
 */
public class LanrariaGhostRenderer extends MobRenderer<LanrariaGhostEntity, HumanoidModel<LanrariaGhostEntity>> {
    private static final ResourceLocation TEXTURE = ResourceLocation.fromNamespaceAndPath("lanraria", "textures/entity/lanraria_ghost.png");

    public LanrariaGhostRenderer(EntityRendererProvider.Context context) {
        super(context, new HumanoidModel<>(context.bakeLayer(ModelLayers.ZOMBIE)), 0.5f);
    }

    @Override
    public ResourceLocation getTextureLocation(LanrariaGhostEntity entity) {
        return TEXTURE;
    }
}
