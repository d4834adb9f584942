package net.lanraria.client.model;

import net.minecraft.resources.ResourceLocation;
import net.lanraria.entity.HornedOwlEntity;

import software.bernie.geckolib.model.GeoModel;

/**
 * Geckolib model for the horned owl; all three paths are fixed under lanraria and must match the
 * asset file names exactly.
 */
public class HornedOwlModel extends GeoModel<HornedOwlEntity> {
    @Override
    public ResourceLocation getModelResource(HornedOwlEntity animatable) {
        return ResourceLocation.fromNamespaceAndPath("lanraria", "geo/horned_owl.geo.json");
    }

    @Override
    public ResourceLocation getTextureResource(HornedOwlEntity animatable) {
        return ResourceLocation.fromNamespaceAndPath("lanraria", "textures/entity/horned_owl.png");
    }

    @Override
    public ResourceLocation getAnimationResource(HornedOwlEntity animatable) {
        return ResourceLocation.fromNamespaceAndPath("lanraria", "animations/horned_owl.animation.json");
    }
}
