/*
 * Renders the horned owl entity through GeckoLib with HornedOwlModel and gives it a ground shadow
 * of radius 0.45.
 */
package net.lanraria.client.renderer;

import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.lanraria.client.model.HornedOwlModel;
import net.lanraria.entity.HornedOwlEntity;

import software.bernie.geckolib.renderer.GeoEntityRenderer;

public class HornedOwlRenderer extends GeoEntityRenderer<HornedOwlEntity> {
    public HornedOwlRenderer(EntityRendererProvider.Context context) {
        super(context, new HornedOwlModel());
        this.shadowRadius = 0.45f;
    }
}
