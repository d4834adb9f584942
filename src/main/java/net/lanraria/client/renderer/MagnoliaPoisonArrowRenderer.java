/*
 * Renders the arrow projectile as two textured quads crossed at right angles, turned to the
 * entity's yaw and pitch, interpolated between ticks. Each quad is one unit long along the arrow
 * and 0.3 wide. The render type does not cull back faces, so both sides show.
 */
package net.lanraria.client.renderer;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.mojang.math.Axis;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;
import net.lanraria.entity.MagnoliaPoisonArrowProjectile;

import org.joml.Matrix4f;

/**
 * Two crossed quads along the flight direction, like the vanilla arrow.
 */
public class MagnoliaPoisonArrowRenderer extends EntityRenderer<MagnoliaPoisonArrowProjectile> {
    private static final ResourceLocation TEXTURE = ResourceLocation.fromNamespaceAndPath("lanraria", "textures/entity/magnolia_poison_arrow.png");

    public MagnoliaPoisonArrowRenderer(EntityRendererProvider.Context context) {
        super(context);
    }

    @Override
    public void render(MagnoliaPoisonArrowProjectile entity, float entityYaw, float partialTick, PoseStack poseStack, MultiBufferSource bufferSource, int packedLight) {
        poseStack.pushPose();
        // The yaw is blended from the previous tick's value for smooth motion. The -90 turns the
        // quads' X axis, along which the arrow lies, onto the flight direction.
        poseStack.mulPose(Axis.YP.rotationDegrees(Mth.lerp(partialTick, entity.yRotO, entity.getYRot()) - 90.0F));
        // The pitch tips the arrow about Z, which after the yaw turn is its sideways axis.
        poseStack.mulPose(Axis.ZP.rotationDegrees(Mth.lerp(partialTick, entity.xRotO, entity.getXRot())));
        VertexConsumer consumer = bufferSource.getBuffer(RenderType.entityCutoutNoCull(TEXTURE));
        for (int quad = 0; quad < 2; quad++) {
            // Each quad is turned 90 degrees further about the arrow's axis, to 90 and then 180,
            // so the two stand perpendicular.
            poseStack.mulPose(Axis.XP.rotationDegrees(90.0F));
            Matrix4f pose = poseStack.last().pose();
            vertex(consumer, pose, -0.5F, -0.15F, 0.0F, 0.0F, packedLight);
            vertex(consumer, pose, 0.5F, -0.15F, 1.0F, 0.0F, packedLight);
            vertex(consumer, pose, 0.5F, 0.15F, 1.0F, 1.0F, packedLight);
            vertex(consumer, pose, -0.5F, 0.15F, 0.0F, 1.0F, packedLight);
        }
        poseStack.popPose();
        // super.render comes after popPose, so the base renderer's extras, such as a name tag, are
        // drawn without the arrow's rotations.
        super.render(entity, entityYaw, partialTick, poseStack, bufferSource, packedLight);
    }

    private static void vertex(VertexConsumer consumer, Matrix4f pose, float x, float y, float u, float v, int light) {
        consumer.addVertex(pose, x, y, 0.0F)
                .setColor(255, 255, 255, 255)
                .setUv(u, v)
                .setOverlay(OverlayTexture.NO_OVERLAY)
                .setLight(light)
                .setNormal(0.0F, 0.0F, 1.0F);
    }

    @Override
    public ResourceLocation getTextureLocation(MagnoliaPoisonArrowProjectile entity) {
        return TEXTURE;
    }
}
