/*
 * Renders the barrier entity as four see-through emissive walls sized to its hitbox width and
 * height, with no shadow. One quad is drawn four times, and the pose turns 90 degrees about the
 * vertical axis after each, so the walls close into a box. Alpha rises with the entity's age.
 */
package net.lanraria.client.renderer;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.mojang.math.Axis;

import net.minecraft.client.renderer.LightTexture;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.ResourceLocation;
import net.lanraria.entity.SpiritBarrierVisualEntity;

import org.joml.Matrix4f;

/**
 * Draws the four walls of the barrier's box around the caster, fading in over 10 ticks.
 */
public class SpiritBarrierRenderer extends EntityRenderer<SpiritBarrierVisualEntity> {
    private static final ResourceLocation TEXTURE = ResourceLocation.fromNamespaceAndPath("lanraria", "textures/entity/spirit_barrier.png");

    public SpiritBarrierRenderer(EntityRendererProvider.Context context) {
        super(context);
        // A zero radius stops the base renderer from drawing a ground shadow.
        this.shadowRadius = 0.0F;
    }

    @Override
    public void render(SpiritBarrierVisualEntity entity, float entityYaw, float partialTick, PoseStack poseStack, MultiBufferSource bufferSource, int packedLight) {
        float half = entity.getBbWidth() / 2.0F;
        float height = entity.getBbHeight();
        // At tickCount 5 with partialTick 0.5, alpha is 5.5 / 10 * 160 = 88. From tick 10 on it
        // stays at 160 of 255, so the walls stay partly see-through.
        int alpha = (int) (Math.min(1.0F, (entity.tickCount + partialTick) / 10.0F) * 160.0F);
        VertexConsumer consumer = bufferSource.getBuffer(RenderType.entityTranslucentEmissive(TEXTURE));

        poseStack.pushPose();
        for (int side = 0; side < 4; side++) {
            Matrix4f pose = poseStack.last().pose();
            // Each wall lies at z = half, the box's front face, spanning x from -half to half and
            // y from the feet up to the full height.
            vertex(consumer, pose, -half, 0.0F, half, 0.0F, 1.0F, alpha);
            vertex(consumer, pose, half, 0.0F, half, 1.0F, 1.0F, alpha);
            vertex(consumer, pose, half, height, half, 1.0F, 0.0F, alpha);
            vertex(consumer, pose, -half, height, half, 0.0F, 0.0F, alpha);
            // Turning after each draw carries the next wall to the next side. The push and pop
            // keep these turns out of super.render.
            poseStack.mulPose(Axis.YP.rotationDegrees(90.0F));
        }
        poseStack.popPose();
        super.render(entity, entityYaw, partialTick, poseStack, bufferSource, packedLight);
    }

    private static void vertex(VertexConsumer consumer, Matrix4f pose, float x, float y, float z, float u, float v, int alpha) {
        consumer.addVertex(pose, x, y, z)
                .setColor(255, 255, 255, alpha)
                .setUv(u, v)
                .setOverlay(OverlayTexture.NO_OVERLAY)
                .setLight(LightTexture.FULL_BRIGHT)
                .setNormal(0.0F, 0.0F, 1.0F);
    }

    @Override
    public ResourceLocation getTextureLocation(SpiritBarrierVisualEntity entity) {
        return TEXTURE;
    }
}
