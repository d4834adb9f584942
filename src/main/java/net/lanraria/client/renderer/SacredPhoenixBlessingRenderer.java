/*
 * Draws a red glow on the ground around the controller entity: two counter-rotating square auras
 * and a fading pillar that flashes on a fixed cycle. render derives a breathing factor and a
 * pillar strength from the entity's age, then calls renderAura twice and renderPillar only while
 * the strength is positive. Both helpers send their corners through vertex, which fixes the colour
 * and full-bright lighting and takes a per-corner alpha.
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
import net.lanraria.entity.SacredPhoenixBlessingControllerEntity;

import org.joml.Matrix3f;
import org.joml.Matrix4f;

public class SacredPhoenixBlessingRenderer extends EntityRenderer<SacredPhoenixBlessingControllerEntity> {
    private static final ResourceLocation AURA_TEXTURE = ResourceLocation.fromNamespaceAndPath("lanraria", "textures/entity/sacred_phoenix_blessing_aura.png");
    private static final ResourceLocation PILLAR_TEXTURE = ResourceLocation.fromNamespaceAndPath("lanraria", "textures/entity/sacred_phoenix_blessing_pillar.png");

    public SacredPhoenixBlessingRenderer(EntityRendererProvider.Context context) {
        super(context);
    }

    @Override
    public void render(SacredPhoenixBlessingControllerEntity entity, float yaw, float partialTick,
                       PoseStack poseStack, MultiBufferSource bufferSource, int packedLight) {
        float age = entity.tickCount + partialTick;
        // pulse runs from 0 to 1 with a period of about 28.6 ticks (2π / 0.22) and scales the
        // outer aura between 0.96 and 1.02 of the radius.
        float pulse = (float) ((Math.sin(age * 0.22F) + 1.0D) * 0.5D);
        // The entity's radius is raised to at least 4.
        float radius = Math.max(4.0F, entity.getRadius());
        // Before age 12, pulseAge is 24, which makes the strength 0 and hides the pillar. After
        // that it cycles 0 to 24: the pillar starts at full strength and fades to nothing over 9
        // ticks, then stays hidden for 15. At age 15, pulseAge is 3 and strength is 0.667.
        float pulseAge = age >= 12.0F ? (age - 12.0F) % 24.0F : 24.0F;
        float pillarStrength = Math.max(0.0F, 1.0F - (pulseAge / 9.0F));

        renderAura(poseStack, bufferSource, radius * (0.96F + pulse * 0.06F), age * 1.8F, 190);
        renderAura(poseStack, bufferSource, radius * 0.72F, -age * 2.6F, 120);
        if (pillarStrength > 0.0F) {
            // With strength 0.667, the half-width is 0.42 × radius, the height is 10.33 and the
            // bottom alpha is 138. At full strength these are 0.52 × radius, 14 and 190.
            renderPillar(poseStack, bufferSource, radius * (0.22F + pillarStrength * 0.30F), 3.0F + pillarStrength * 11.0F, 35 + (int) (pillarStrength * 155.0F));
        }

        super.render(entity, yaw, partialTick, poseStack, bufferSource, packedLight);
    }

    private static void renderAura(PoseStack poseStack, MultiBufferSource source, float radius, float rotation, int alpha) {
        poseStack.pushPose();
        // The small lift keeps the flat aura just above the entity's base height.
        poseStack.translate(0.0D, 0.035D, 0.0D);
        // The aura spans a square of twice the radius, rotated about the vertical axis by the
        // given angle with the full texture mapped once.
        poseStack.mulPose(Axis.YP.rotationDegrees(rotation));
        VertexConsumer consumer = source.getBuffer(RenderType.entityTranslucentEmissive(AURA_TEXTURE));
        Matrix4f pose = poseStack.last().pose();
        Matrix3f normal = poseStack.last().normal();
        vertex(consumer, pose, normal, -radius, 0.0F, -radius, 0.0F, 0.0F, alpha);
        vertex(consumer, pose, normal, -radius, 0.0F, radius, 0.0F, 1.0F, alpha);
        vertex(consumer, pose, normal, radius, 0.0F, radius, 1.0F, 1.0F, alpha);
        vertex(consumer, pose, normal, radius, 0.0F, -radius, 1.0F, 0.0F, alpha);
        poseStack.popPose();
    }

    private static void renderPillar(PoseStack poseStack, MultiBufferSource source, float halfWidth, float height, int alpha) {
        VertexConsumer consumer = source.getBuffer(RenderType.entityTranslucentEmissive(PILLAR_TEXTURE));
        // No push/pop is needed because the four 90-degree turns add up to a full rotation and
        // restore the pose.
        for (int face = 0; face < 4; face++) {
            Matrix4f pose = poseStack.last().pose();
            Matrix3f normal = poseStack.last().normal();
            // The bottom corners get the full alpha and the top corners 0, so each side fades out
            // with height. V runs from 1 at the base to 0 at the top.
            vertex(consumer, pose, normal, -halfWidth, 0.0F, -halfWidth, 0.0F, 1.0F, alpha);
            vertex(consumer, pose, normal, -halfWidth, 0.0F, halfWidth, 1.0F, 1.0F, alpha);
            vertex(consumer, pose, normal, -halfWidth, height, halfWidth, 1.0F, 0.0F, 0);
            vertex(consumer, pose, normal, -halfWidth, height, -halfWidth, 0.0F, 0.0F, 0);
            poseStack.mulPose(Axis.YP.rotationDegrees(90.0F));
        }
    }

    private static void vertex(VertexConsumer consumer, Matrix4f pose, Matrix3f normal,
                               float x, float y, float z, float u, float v, int alpha) {
        // Every corner uses the same red-pink tint and full-bright light, so only alpha and UV
        // vary between calls.
        consumer.addVertex(pose, x, y, z)
                .setColor(255, 30, 48, alpha)
                .setUv(u, v)
                .setOverlay(OverlayTexture.NO_OVERLAY)
                .setLight(LightTexture.FULL_BRIGHT)
                .setNormal(0.0F, 1.0F, 0.0F);
    }

    @Override
    public ResourceLocation getTextureLocation(SacredPhoenixBlessingControllerEntity entity) {
        return AURA_TEXTURE;
    }
}
