/*
 * Renders the dog entity with the dog model baked from its own layer, using one texture for every
 * instance and a 0.5-block shadow. The model's setupAnim supplies the head turn and walking legs.
 */
package net.lanraria.client.renderer;

import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.MobRenderer;
import net.minecraft.resources.ResourceLocation;
import net.lanraria.client.model.MaxDogModel;
import net.lanraria.entity.MaxDogEntity;

public class MaxDogRenderer extends MobRenderer<MaxDogEntity, MaxDogModel<MaxDogEntity>> {
    private static final ResourceLocation TEXTURE = ResourceLocation.fromNamespaceAndPath("lanraria", "textures/entity/max.png");

    public MaxDogRenderer(EntityRendererProvider.Context context) {
        super(context, new MaxDogModel<>(context.bakeLayer(MaxDogModel.LAYER_LOCATION)), 0.5f);
    }

    @Override
    public ResourceLocation getTextureLocation(MaxDogEntity entity) {
        return TEXTURE;
    }
}
