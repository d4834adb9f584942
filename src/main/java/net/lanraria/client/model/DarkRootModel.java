package net.lanraria.client.model;

import net.minecraft.resources.ResourceLocation;
import net.lanraria.entity.DarkRootEntity;

import software.bernie.geckolib.model.GeoModel;

/**
 * Reuses geometry and animations from the irons_spellbooks namespace with only a lanraria texture,
 * so those resources must be present at runtime and the texture must match that model's UV layout.
 */
public class DarkRootModel extends GeoModel<DarkRootEntity> {

    /**
     * Cached once because the paths never depend on the entity instance.
     */
    private static final ResourceLocation TEXTURE = ResourceLocation.fromNamespaceAndPath("lanraria", "textures/entity/dark_root.png");
    private static final ResourceLocation MODEL = ResourceLocation.fromNamespaceAndPath("irons_spellbooks", "geo/root.geo.json");
    private static final ResourceLocation ANIMS = ResourceLocation.fromNamespaceAndPath("irons_spellbooks", "animations/root_animations.json");

    @Override
    public ResourceLocation getTextureResource(DarkRootEntity object) {
        return TEXTURE;
    }

    @Override
    public ResourceLocation getModelResource(DarkRootEntity object) {
        return MODEL;
    }

    @Override
    public ResourceLocation getAnimationResource(DarkRootEntity animatable) {
        return ANIMS;
    }
}
