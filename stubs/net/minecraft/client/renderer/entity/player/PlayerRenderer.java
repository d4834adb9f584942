// Stand-in for Minecraft: only the members this mod calls.
package net.minecraft.client.renderer.entity.player;

import java.util.List;
import java.util.Map;

import net.minecraft.client.model.PlayerModel;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.LivingEntityRenderer;
import net.minecraft.resources.ResourceLocation;

/** Draws players with the wide or the slim arm model. */
public class PlayerRenderer extends LivingEntityRenderer<AbstractClientPlayer, PlayerModel<AbstractClientPlayer>> {
    public PlayerRenderer(EntityRendererProvider.Context context, boolean useSlimModel) {
        super(context, new PlayerModel<>(root(), useSlimModel), 0.5F);
    }

    /** The parts the model reads, standing: head and body both at the model origin. */
    private static ModelPart root() {
        return new ModelPart(List.of(), Map.of("head", new ModelPart(List.of(), Map.of()), "body", new ModelPart(List.of(), Map.of())));
    }

    @Override
    public ResourceLocation getTextureLocation(AbstractClientPlayer entity) {
        // Always the default wide skin here; Minecraft returns the player's own skin.
        return ResourceLocation.withDefaultNamespace("textures/entity/player/wide/steve.png");
    }
}
