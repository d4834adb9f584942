package net.lanraria.client.model;

import net.minecraft.resources.ResourceLocation;
import net.lanraria.blockentity.CrossBlockEntity;

import software.bernie.geckolib.model.GeoModel;

/**
 * Geckolib model for the cross block entity; every instance shares the same geometry, texture and
 * animation files under the lanraria namespace, so the argument is ignored.
 */
public final class CrossModel extends GeoModel<CrossBlockEntity> {

    @Override
    public ResourceLocation getModelResource(CrossBlockEntity animatable) {
        return ResourceLocation.fromNamespaceAndPath("lanraria", "geo/cross.geo.json");
    }

    @Override
    public ResourceLocation getTextureResource(CrossBlockEntity animatable) {
        return ResourceLocation.fromNamespaceAndPath("lanraria", "textures/block/cross.png");
    }

    @Override
    public ResourceLocation getAnimationResource(CrossBlockEntity animatable) {
        return ResourceLocation.fromNamespaceAndPath("lanraria", "animations/cross.animation.json");
    }
}
