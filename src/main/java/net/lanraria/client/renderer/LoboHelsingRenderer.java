/*
 * Renders the wolf entity with the dog model baked from the dog's layer, using one fixed texture.
 * scale runs on the pose before the model is drawn, so the model is 1.5 times its size on every
 * axis. The 0.7 shadow radius is set on its own and does not grow with the scale.
 */
package net.lanraria.client.renderer;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.MobRenderer;
import net.minecraft.resources.ResourceLocation;
import net.lanraria.client.model.MaxDogModel;
import net.lanraria.entity.LoboHelsingEntity;

/**
 * The wolf reuses the dog model, drawn larger to fill its bigger hitbox.
 */
public class LoboHelsingRenderer extends MobRenderer<LoboHelsingEntity, MaxDogModel<LoboHelsingEntity>> {
    private static final ResourceLocation TEXTURE = ResourceLocation.fromNamespaceAndPath("lanraria", "textures/entity/lobo_helsing.png");

    public LoboHelsingRenderer(EntityRendererProvider.Context context) {
        super(context, new MaxDogModel<>(context.bakeLayer(MaxDogModel.LAYER_LOCATION)), 0.7f);
    }

    @Override
    protected void scale(LoboHelsingEntity entity, PoseStack poseStack, float partialTick) {
        poseStack.scale(1.5f, 1.5f, 1.5f);
    }

    @Override
    public ResourceLocation getTextureLocation(LoboHelsingEntity entity) {
        return TEXTURE;
    }
}
