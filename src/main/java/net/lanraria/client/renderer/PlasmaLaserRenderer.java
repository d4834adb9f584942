/*
 * Draws a short-lived laser from the entity's position along its facing, stacking four textured
 * square tubes of growing width, a star-shaped flare at the far end and rings that travel along
 * the beam. render derives one clock from tickCount plus partialTicks and turns it into a
 * rise-and-fall brightness over 18 ticks. It then orients the pose from the entity's yaw and pitch
 * and calls renderWobblyBeam for each layer, then renderImpactStarburst and renderTravelingRings.
 * Every helper builds along local +Y from 0 to the beam length and either push/pops or undoes its
 * own turns.
 */
package net.lanraria.client.renderer;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.mojang.math.Axis;

import io.redspace.ironsspellbooks.IronsSpellbooks;
import io.redspace.ironsspellbooks.render.RenderHelper;

import net.minecraft.client.renderer.LightTexture;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.culling.Frustum;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;
import net.lanraria.entity.PlasmaLaserVisualEntity;

// 这个渲染器负责把“等离子激光视觉对象”画出来，叠加多层高亮、电弧和命中尖端表现。
public class PlasmaLaserRenderer extends EntityRenderer<PlasmaLaserVisualEntity> {
    private static final ResourceLocation TEXTURE_CORE = IronsSpellbooks.id("textures/entity/electric_beams/solid.png");
    private static final ResourceLocation TEXTURE_ELECTRIC = IronsSpellbooks.id("textures/entity/electric_beams/beam_1.png");
    private static final ResourceLocation TEXTURE_TWIST = IronsSpellbooks.id("textures/entity/ray/twisting_glow.png");
    private static final ResourceLocation TEXTURE_RIBBON = IronsSpellbooks.id("textures/entity/ray/ribbon_glow.png");

    public PlasmaLaserRenderer(EntityRendererProvider.Context context) {
        super(context);
    }

    /**
     * Frustum culling is skipped, so the beam still draws when the entity's own box is off screen
     * but the beam reaching out from it is in view.
     */
    @Override
    public boolean shouldRender(PlasmaLaserVisualEntity entity, Frustum camera, double camX, double camY, double camZ) {
        return true;
    }

    @Override
    public void render(PlasmaLaserVisualEntity entity, float yaw, float partialTicks,
                       PoseStack poseStack, MultiBufferSource bufferSource, int light) {
        poseStack.pushPose();

        float age = entity.tickCount + partialTicks;
        // Brightness follows half a sine wave over 18 ticks. At age 3, pulse is sin(π/6) = 0.5 and
        // alpha is 0.65; from about age 5 to 13, alpha clamps to 1. Past age 18, pulse goes
        // negative, so alpha stays 0 while the wobble and ring-size terms built from pulse flip
        // sign or shrink.
        float progress = age / 18.0F;
        float pulse = (float) Math.sin(progress * Math.PI);
        float alpha = Mth.clamp(pulse * 1.3F, 0.0F, 1.0F);
        // A length of 0.05 or less is replaced by 1, so the segment and ring loops still run and
        // the ring modulo never divides by a near-zero length.
        float distance = entity.distance <= 0.05F ? 1.0F : entity.distance;

        // Lifts the origin to half the bounding-box height; the two rotations then align local +Y,
        // the axis every layer is built along, with the entity's yaw and pitch.
        poseStack.translate(0, entity.getBoundingBox().getYsize() * 0.5f, 0);
        poseStack.mulPose(Axis.YP.rotationDegrees(-entity.getYRot() - 180));
        poseStack.mulPose(Axis.XP.rotationDegrees(-entity.getXRot() - 90));

        // 复层绘制：先画中心高亮，再叠电弧、扭曲辉光和能量环。
        float uvScroll = -(age * 0.6f);
        // Layers go from thin and opaque to wide and faint: core 0.045 white, electric 0.12 cyan,
        // twist 0.24 blue, ribbon 0.38 magenta. Each layer scrolls its UVs at its own multiple of
        // uvScroll.
        VertexConsumer coreBuffer = bufferSource.getBuffer(RenderHelper.CustomerRenderType.magic(TEXTURE_CORE));
        renderWobblyBeam(poseStack, coreBuffer, 0.045f, distance, uvScroll, 1.0f, 1.0f, 1.0f, alpha, age, 0.02f * pulse);

        VertexConsumer electricBuffer = bufferSource.getBuffer(RenderHelper.CustomerRenderType.magicSwirl(TEXTURE_ELECTRIC, 0, uvScroll * 1.5f));
        poseStack.pushPose();
        // Each outer layer spins about the beam axis at its own rate (18, -22 and 8 degrees per
        // tick) inside a push/pop, so the spins do not stack.
        poseStack.mulPose(Axis.YP.rotationDegrees(age * 18.0f));
        renderWobblyBeam(poseStack, electricBuffer, 0.12f, distance, uvScroll * 1.2f, 0.2f, 0.95f, 1.0f, alpha * 0.9f, age, 0.04f * pulse);
        poseStack.popPose();

        VertexConsumer twistBuffer = bufferSource.getBuffer(RenderHelper.CustomerRenderType.magicSwirl(TEXTURE_TWIST, uvScroll * 0.8f, uvScroll * 0.4f));
        poseStack.pushPose();
        poseStack.mulPose(Axis.YP.rotationDegrees(-age * 22.0f));
        renderWobblyBeam(poseStack, twistBuffer, 0.24f, distance, uvScroll * 0.5f, 0.0f, 0.8f, 1.0f, alpha * 0.75f, age, 0.05f * pulse);
        poseStack.popPose();

        // The flare reuses the twist texture's buffer and is drawn outside the spinning pushes, so
        // it keeps its own rotation.
        renderImpactStarburst(poseStack, twistBuffer, distance, age, alpha);

        VertexConsumer ribbonBuffer = bufferSource.getBuffer(RenderHelper.CustomerRenderType.magicSwirl(TEXTURE_RIBBON, 0, uvScroll * 0.3f));
        poseStack.pushPose();
        poseStack.mulPose(Axis.YP.rotationDegrees(age * 8.0f));
        renderWobblyBeam(poseStack, ribbonBuffer, 0.38f, distance, uvScroll * 0.25f, 0.95f, 0.05f, 0.85f, alpha * 0.5f, age, 0.03f * pulse);
        poseStack.popPose();

        // 沿光束飞行的能量环。
        renderTravelingRings(poseStack, ribbonBuffer, distance, age, alpha, pulse);

        poseStack.popPose();
        super.render(entity, yaw, partialTicks, poseStack, bufferSource, light);
    }

    private static void renderWobblyBeam(PoseStack poseStack, VertexConsumer buffer, float radius, float totalLength,
                                         float uvBase, float r, float g, float b, float a, float age, float wobbleStrength) {
        // 用分段四边面和逐段扭曲，让光束成为会呼吸、抖动的能量柱。
        float segLength = 1.0f;
        // Each face sits at x = -rHalf and spans z from -rHalf to rHalf, so the tube's square
        // cross-section has side length equal to radius.
        float rHalf = radius * 0.5f;

        for (float y = 0.0F; y < totalLength; y += segLength) {
            // The last segment is clipped to the total length; a length of 2.5 gives segments 0–1,
            // 1–2 and 2–2.5.
            float yNext = Math.min(y + segLength, totalLength);
            // Offsets depend only on age and the height of each segment end, so neighbouring
            // segments share edge positions and the tube stays joined while it shakes.
            float wX1 = (float) Math.sin(age * 25.0f + y * 1.5f) * wobbleStrength;
            float wZ1 = (float) Math.cos(age * 22.0f + y * 1.8f) * wobbleStrength;
            float wX2 = (float) Math.sin(age * 25.0f + yNext * 1.5f) * wobbleStrength;
            float wZ2 = (float) Math.cos(age * 22.0f + yNext * 1.8f) * wobbleStrength;

            // V advances 0.25 per block, so the texture repeats every 4 blocks along the beam.
            float v1 = uvBase + y * 0.25f;
            float v2 = uvBase + yNext * 0.25f;

            for (int i = 0; i < 4; i++) {
                RenderHelper.quadBuilder()
                        .vertex(-rHalf + wX1, y, -rHalf + wZ1).uv(0, v1).normal(0, 1, 0)
                        .vertex(-rHalf + wX1, y, rHalf + wZ1).uv(1, v1).normal(0, 1, 0)
                        .vertex(-rHalf + wX2, yNext, rHalf + wZ2).uv(1, v2).normal(0, 1, 0)
                        .vertex(-rHalf + wX2, yNext, -rHalf + wZ2).uv(0, v2).normal(0, 1, 0)
                        .color(r, g, b, a)
                        .light(LightTexture.FULL_BRIGHT)
                        .overlay(OverlayTexture.NO_OVERLAY)
                        .matrix(poseStack.last().pose())
                        .build(buffer);
                // Four 90-degree turns draw the four sides and add up to a full turn, leaving the
                // pose as it was for the next segment. Because the wobble is added after each
                // turn, every face shifts in a different direction and the cross-section distorts.
                poseStack.mulPose(Axis.YP.rotationDegrees(90));
            }
        }
    }

    private static void renderTravelingRings(PoseStack poseStack, VertexConsumer buffer, float totalLength, float age, float alpha, float pulse) {
        float ringSpacing = 3.5f;
        float speed = 1.2f;
        // Ring size breathes with pulse, from 0.36 at pulse 0 to 0.54 at pulse 1.
        float ringRadius = 0.45f * (0.8f + 0.4f * pulse);
        float hs = ringRadius * 0.5f;

        for (float offset = 0.0f; offset < totalLength; offset += ringSpacing) {
            // Positions wrap at the beam length. For length 10 and age 5, offsets 0, 3.5 and 7
            // place rings at 6, 9.5 and 3.
            float ringY = (offset + age * speed) % totalLength;
            // Rings fade linearly toward the far end; a ring at 6 of 10 gets alpha × 0.32.
            float ringAlpha = alpha * (1.0f - (ringY / totalLength)) * 0.8f;

            poseStack.pushPose();
            poseStack.translate(0.0f, ringY, 0.0f);
            poseStack.mulPose(Axis.YP.rotationDegrees(age * 15.0f + ringY * 20.0f));

            for (int i = 0; i < 4; i++) {
                RenderHelper.quadBuilder()
                        .vertex(-hs, 0, -hs).uv(0, 0).normal(0, 1, 0)
                        .vertex(hs, 0, -hs).uv(1, 0).normal(0, 1, 0)
                        .vertex(hs, 0, hs).uv(1, 1).normal(0, 1, 0)
                        .vertex(-hs, 0, hs).uv(0, 1).normal(0, 1, 0)
                        .color(0.0f, 0.9f, 1.0f, ringAlpha)
                        .light(LightTexture.FULL_BRIGHT)
                        .overlay(OverlayTexture.NO_OVERLAY)
                        .matrix(poseStack.last().pose())
                        .build(buffer);
                // Turning 90 degrees about X alternates the square between lying across the beam
                // and lying along it, so each of those two planes is drawn twice with opposite
                // facing.
                poseStack.mulPose(Axis.XP.rotationDegrees(90));
            }
            poseStack.popPose();
        }
    }

    private static void renderImpactStarburst(PoseStack poseStack, VertexConsumer buffer, float length, float age, float alpha) {
        poseStack.pushPose();
        poseStack.translate(0.0f, length, 0.0f);

        // The star size oscillates between 0.68 and 1.02 with sin(age × 3).
        float starSize = 0.85f * (0.8f + 0.4f * (float) Math.sin(age * 3.0f));
        float hs = starSize * 0.5f;

        for (int i = 0; i < 8; i++) {
            RenderHelper.quadBuilder()
                    .vertex(-hs, -hs, 0).uv(0, 0).normal(0, 0, 1)
                    .vertex(hs, -hs, 0).uv(1, 0).normal(0, 0, 1)
                    .vertex(hs, hs, 0).uv(1, 1).normal(0, 0, 1)
                    .vertex(-hs, hs, 0).uv(0, 1).normal(0, 0, 1)
                    .color(0.1f, 0.85f, 1.0f, alpha * 0.9f)
                    .light(LightTexture.FULL_BRIGHT)
                    .overlay(OverlayTexture.NO_OVERLAY)
                    .matrix(poseStack.last().pose())
                    .build(buffer);
            // Eight 22.5-degree steps cover 180 degrees in the plane containing the beam axis. A
            // square repeats every 90 degrees, so the last four squares land on the orientations
            // of the first four.
            poseStack.mulPose(Axis.ZP.rotationDegrees(22.5f));
        }
        poseStack.popPose();
    }

    @Override
    public ResourceLocation getTextureLocation(PlasmaLaserVisualEntity entity) {
        // Each layer binds its own texture through its render type, so this value is not used by
        // the layers drawn here.
        return TEXTURE_CORE;
    }
}
