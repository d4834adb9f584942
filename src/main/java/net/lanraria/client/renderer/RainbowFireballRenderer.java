/*
 * Renders the fireball as one square quad, a block across, centred on the hitbox and turned to
 * face the camera each frame. The quad uses an emissive translucent render type with full-bright
 * light, so it looks the same in darkness and does not use the packed light passed in.
 */
package net.lanraria.client.renderer;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.renderer.LightTexture;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.ResourceLocation;
import net.lanraria.entity.RainbowFireballProjectile;

import org.joml.Matrix4f;

/**
 * A full-bright sprite that always faces the camera, like the vanilla dragon fireball.
 */
public class RainbowFireballRenderer extends EntityRenderer<RainbowFireballProjectile> {
    private static final ResourceLocation TEXTURE = ResourceLocation.fromNamespaceAndPath("lanraria", "textures/entity/rainbow_fireball.png");

    public RainbowFireballRenderer(EntityRendererProvider.Context context) {
        super(context);
    }

    @Override
    public void render(RainbowFireballProjectile entity, float entityYaw, float partialTick, PoseStack poseStack, MultiBufferSource bufferSource, int packedLight) {
        poseStack.pushPose();
        // Lifted to the middle of the 1x1 hitbox before turning to the camera.
        poseStack.translate(0.0F, entity.getBbHeight() / 2.0F, 0.0F);
        // cameraOrientation turns the quad's plane toward the view, so it follows the camera
        // rather than the entity's heading.
        poseStack.mulPose(this.entityRenderDispatcher.cameraOrientation());
        VertexConsumer consumer = bufferSource.getBuffer(RenderType.entityTranslucentEmissive(TEXTURE));
        Matrix4f pose = poseStack.last().pose();
        // The corners go counter-clockwise from bottom-left. V runs top to bottom in the texture,
        // so y -0.5 gets v 1 and the image stays upright.
        vertex(consumer, pose, -0.5F, -0.5F, 0.0F, 1.0F);
        vertex(consumer, pose, 0.5F, -0.5F, 1.0F, 1.0F);
        vertex(consumer, pose, 0.5F, 0.5F, 1.0F, 0.0F);
        vertex(consumer, pose, -0.5F, 0.5F, 0.0F, 0.0F);
        poseStack.popPose();
        super.render(entity, entityYaw, partialTick, poseStack, bufferSource, packedLight);
    }

    /**
     * The light is fixed at full bright, not taken from the block light given to render.
     */
    private static void vertex(VertexConsumer consumer, Matrix4f pose, float x, float y, float u, float v) {
        consumer.addVertex(pose, x, y, 0.0F)
                .setColor(255, 255, 255, 255)
                .setUv(u, v)
                .setOverlay(OverlayTexture.NO_OVERLAY)
                .setLight(LightTexture.FULL_BRIGHT)
                .setNormal(0.0F, 1.0F, 0.0F);
    }

    @Override
    public ResourceLocation getTextureLocation(RainbowFireballProjectile entity) {
        return TEXTURE;
    }
}
