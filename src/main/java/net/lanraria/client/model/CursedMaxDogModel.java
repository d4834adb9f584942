package net.lanraria.client.model;

import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;

/**
 * The cursed variant of Max: its own layer with the same bones as MaxDogModel, so a cursed
 * texture maps onto the same layout.
 */
public class CursedMaxDogModel<T extends Entity> extends MaxDogModel<T> {
    /**
     * This layer id is separate from max_dog. Its layer definition must still contain every part
     * that the MaxDogModel constructor looks up by name.
     */
    public static final ModelLayerLocation LAYER_LOCATION = new ModelLayerLocation(
            ResourceLocation.fromNamespaceAndPath("lanraria", "cursed_max_dog"), "main");

    public CursedMaxDogModel(ModelPart root) {
        super(root);
    }
}
