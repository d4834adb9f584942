/*
 * Renders the ender ember entity as a textured, full-bright sphere that spins slowly about the
 * vertical axis. Its radius and opacity come from the entity for the current partial tick. render
 * skips the sphere while the radius is at most 0.01; otherwise it passes size, time and alpha to
 * renderSphere. renderSphere builds the mesh from latitude rings and longitude segments and emits
 * each grid cell twice: once as an outward-facing quad, and once as a slightly smaller
 * inward-facing quad with reversed winding. This makes the shell visible from outside and from
 * inside.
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
import net.lanraria.entity.EnderEmberEntity;

import org.joml.Matrix4f;

public class EnderEmberRenderer extends EntityRenderer<EnderEmberEntity> {
    private static final ResourceLocation SPHERE_TEXTURE = ResourceLocation.fromNamespaceAndPath("lanraria", "textures/entity/ender_ember_sphere.png");
    /**
     * There are 24 latitude bands from pole to pole. With 32 longitude segments, each frame emits
     * 768 cells of two quads each, 1536 quads in total.
     */
    private static final int SPHERE_RINGS = 24;
    private static final int SEGMENTS = 32;

    public EnderEmberRenderer(EntityRendererProvider.Context context) {
        super(context);
        this.shadowRadius = 0.0f;
    }

    @Override
    public void render(EnderEmberEntity entity, float entityYaw, float partialTick, PoseStack poseStack, MultiBufferSource bufferSource, int packedLight) {
        float r = entity.getCurrentRadius(partialTick);
        // For a near-zero radius nothing is drawn, but super.render still runs so base behaviour
        // such as the name tag is kept.
        if (r <= 0.01f) {
            super.render(entity, entityYaw, partialTick, poseStack, bufferSource, packedLight);
            return;
        }
        float time = entity.tickCount + partialTick;
        float alpha = entity.getAlpha(partialTick);
        // FULL_BRIGHT is used instead of packedLight, so the sphere's brightness does not depend
        // on the surrounding light.
        this.renderSphere(poseStack, bufferSource, r, time, alpha, LightTexture.FULL_BRIGHT);
        super.render(entity, entityYaw, partialTick, poseStack, bufferSource, packedLight);
    }

    private void renderSphere(PoseStack poseStack, MultiBufferSource bufferSource, float radius, float time, float alpha, int light) {
        poseStack.pushPose();
        poseStack.translate(0.0f, 0.0f, 0.0f);
        poseStack.mulPose(Axis.YP.rotationDegrees(time * 0.4f));
        // Below 0.98 alpha, a blended translucent type with back-face culling is used. At 0.98 or
        // above, the cutout type draws without blending. Because of the culling, the inner shell
        // is needed for the sphere to show from inside.
        RenderType renderType = alpha < 0.98f ? RenderType.entityTranslucentCull(SPHERE_TEXTURE) : RenderType.entityCutout(SPHERE_TEXTURE);
        VertexConsumer consumer = bufferSource.getBuffer(renderType);
        Matrix4f matrix = poseStack.last().pose();
        // This converts alpha to a 0 to 255 channel value; 0.5 becomes 127.
        int a = (int) (alpha * 255);
        float R1 = radius;
        // The inner shell sits at 99.2% of the outer radius, so a radius-2 sphere has its inner
        // surface at 1.984. This keeps the two layers apart without a visible gap.
        float R0 = radius * 0.992f;
        // phi runs from 0 at the +y pole to pi at the -y pole. v maps the same range onto 0 to 1
        // of the texture, one band per ring.
        float vMax = (float) Math.PI;
        for (int i = 0; i < SPHERE_RINGS; i++) {
            float phi0 = vMax * i / SPHERE_RINGS;
            float phi1 = vMax * (i + 1) / SPHERE_RINGS;
            float sp0 = (float) Math.sin(phi0);
            float cp0 = (float) Math.cos(phi0);
            float sp1 = (float) Math.sin(phi1);
            float cp1 = (float) Math.cos(phi1);
            float v0 = (float) i / SPHERE_RINGS;
            float v1 = (float) (i + 1) / SPHERE_RINGS;
            for (int j = 0; j < SEGMENTS; j++) {
                // theta sweeps the full circle and u maps it onto 0 to 1, so the texture wraps
                // exactly once around the sphere.
                float th0 = (float) (2.0 * Math.PI * j / SEGMENTS);
                float th1 = (float) (2.0 * Math.PI * (j + 1) / SEGMENTS);
                float ct0 = (float) Math.cos(th0);
                float st0 = (float) Math.sin(th0);
                float ct1 = (float) Math.cos(th1);
                float st1 = (float) Math.sin(th1);
                float u0 = (float) j / SEGMENTS;
                float u1 = (float) (j + 1) / SEGMENTS;

                // This is the spherical-to-Cartesian conversion: y is R cos(phi), and x and z are
                // R sin(phi) times cos and sin of theta. For example, ring 12 gives phi of pi/2,
                // which puts y at 0 on the equator.
                float ox0_0 = R1 * sp0 * ct0, oz0_0 = R1 * sp0 * st0, oy0 = R1 * cp0;
                float ox0_1 = R1 * sp0 * ct1, oz0_1 = R1 * sp0 * st1;
                float ox1_0 = R1 * sp1 * ct0, oz1_0 = R1 * sp1 * st0, oy1 = R1 * cp1;
                float ox1_1 = R1 * sp1 * ct1, oz1_1 = R1 * sp1 * st1;

                // The outer quad visits (phi0,theta0), (phi1,theta0), (phi1,theta1),
                // (phi0,theta1). Its normals are the positions divided by R1, which is above 0.01
                // here, so each normal is a unit vector pointing outward.
                consumer.addVertex(matrix, ox0_0, oy0, oz0_0)
                        .setColor(255, 255, 255, a)
                        .setUv(u0, v0)
                        .setOverlay(OverlayTexture.NO_OVERLAY)
                        .setLight(light)
                        .setNormal(ox0_0 / R1, oy0 / R1, oz0_0 / R1);
                consumer.addVertex(matrix, ox1_0, oy1, oz1_0)
                        .setColor(255, 255, 255, a)
                        .setUv(u0, v1)
                        .setOverlay(OverlayTexture.NO_OVERLAY)
                        .setLight(light)
                        .setNormal(ox1_0 / R1, oy1 / R1, oz1_0 / R1);
                consumer.addVertex(matrix, ox1_1, oy1, oz1_1)
                        .setColor(255, 255, 255, a)
                        .setUv(u1, v1)
                        .setOverlay(OverlayTexture.NO_OVERLAY)
                        .setLight(light)
                        .setNormal(ox1_1 / R1, oy1 / R1, oz1_1 / R1);
                consumer.addVertex(matrix, ox0_1, oy0, oz0_1)
                        .setColor(255, 255, 255, a)
                        .setUv(u1, v0)
                        .setOverlay(OverlayTexture.NO_OVERLAY)
                        .setLight(light)
                        .setNormal(ox0_1 / R1, oy0 / R1, oz0_1 / R1);
                float ix0_0 = R0 * sp0 * ct0, iz0_0 = R0 * sp0 * st0, iy0 = R0 * cp0;
                float ix0_1 = R0 * sp0 * ct1, iz0_1 = R0 * sp0 * st1;
                float ix1_0 = R0 * sp1 * ct0, iz1_0 = R0 * sp1 * st0, iy1 = R0 * cp1;
                float ix1_1 = R0 * sp1 * ct1, iz1_1 = R0 * sp1 * st1;
                // The inner quad visits the same corners in reverse order with negated normals, so
                // under back-face culling it faces the viewer when seen from inside.
                consumer.addVertex(matrix, ix0_1, iy0, iz0_1)
                        .setColor(255, 255, 255, a)
                        .setUv(u1, v0)
                        .setOverlay(OverlayTexture.NO_OVERLAY)
                        .setLight(light)
                        .setNormal(-ix0_1 / R0, -iy0 / R0, -iz0_1 / R0);
                consumer.addVertex(matrix, ix1_1, iy1, iz1_1)
                        .setColor(255, 255, 255, a)
                        .setUv(u1, v1)
                        .setOverlay(OverlayTexture.NO_OVERLAY)
                        .setLight(light)
                        .setNormal(-ix1_1 / R0, -iy1 / R0, -iz1_1 / R0);
                consumer.addVertex(matrix, ix1_0, iy1, iz1_0)
                        .setColor(255, 255, 255, a)
                        .setUv(u0, v1)
                        .setOverlay(OverlayTexture.NO_OVERLAY)
                        .setLight(light)
                        .setNormal(-ix1_0 / R0, -iy1 / R0, -iz1_0 / R0);
                consumer.addVertex(matrix, ix0_0, iy0, iz0_0)
                        .setColor(255, 255, 255, a)
                        .setUv(u0, v0)
                        .setOverlay(OverlayTexture.NO_OVERLAY)
                        .setLight(light)
                        .setNormal(-ix0_0 / R0, -iy0 / R0, -iz0_0 / R0);
            }
        }
        // Popping here limits the spin to the sphere, so super.render draws without it.
        poseStack.popPose();
    }

    @Override
    public ResourceLocation getTextureLocation(EnderEmberEntity entity) {
        return SPHERE_TEXTURE;
    }
}
