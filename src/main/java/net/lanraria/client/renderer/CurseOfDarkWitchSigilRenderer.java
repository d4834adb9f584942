/*
 * Renders the curse sigil entity as a flat square of the magic circle texture, sized by the
 * entity's radius and spinning slowly just above its origin. The circle fades in over its first
 * ticks and fades out as the curse effect on its target runs down. The square is drawn twice,
 * wound in opposite directions with opposite normals, so it shows from above and below.
 */
package net.lanraria.client.renderer;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.mojang.math.Axis;

import io.redspace.ironsspellbooks.render.RenderHelper;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.LivingEntity;
import net.lanraria.entity.CurseOfDarkWitchSigilEntity;
import net.lanraria.init.LanrariaModMobEffects;

public class CurseOfDarkWitchSigilRenderer extends EntityRenderer<CurseOfDarkWitchSigilEntity> {
    private static final ResourceLocation MAGIC_CIRCLE_TEXTURE = ResourceLocation.fromNamespaceAndPath("lanraria", "textures/entity/dark_circle_2.png");

    public CurseOfDarkWitchSigilRenderer(EntityRendererProvider.Context pContext) {
        super(pContext);
        this.shadowRadius = 0.0F;
    }

    @Override
    public void render(CurseOfDarkWitchSigilEntity entity, float entityYaw, float partialTick, PoseStack poseStack, MultiBufferSource bufferSource, int packedLight) {
        poseStack.pushPose();
        // Lifts the circle 0.02 above the entity origin so it does not lie exactly on the ground
        // surface.
        poseStack.translate(0, 0.02f, 0);
        float radius = entity.getRadius();
        // Adding the partial tick keeps rotation and fade smooth between ticks. At 0.35 degrees
        // per tick, one full turn takes about 1029 ticks.
        float age = entity.tickCount + partialTick;
        poseStack.mulPose(Axis.YP.rotationDegrees(age * 0.35f));
        // The fade-in is linear: age 5 gives 0.5, and alpha is capped at 0.95 from age 9.5 onward.
        float alpha = Math.min(0.95f, age / 10.0f);
        LivingEntity target = entity.getTarget();
        if (target != null) {
            MobEffectInstance effect = target.getEffect(LanrariaModMobEffects.CURSE_OF_DARK_WITCH);
            // In the curse effect's last 20 ticks, alpha follows the remaining duration instead,
            // so 10 ticks left gives 0.475. With no target, or a target without the effect, the
            // fade-in value stays.
            if (effect != null && effect.getDuration() < 20) {
                alpha = Math.max(0, (effect.getDuration() / 20f) * 0.95f);
            }
        }
        VertexConsumer vertexConsumer = bufferSource.getBuffer(RenderType.entityTranslucent(MAGIC_CIRCLE_TEXTURE));
        RenderHelper.quadBuilder()
                .vertex(-radius, 0f, -radius).uv(0f, 0f).normal(0f, 1f, 0f)
                .vertex(-radius, 0f, radius).uv(0f, 1f).normal(0f, 1f, 0f)
                .vertex(radius, 0f, radius).uv(1f, 1f).normal(0f, 1f, 0f)
                .vertex(radius, 0f, -radius).uv(1f, 0f).normal(0f, 1f, 0f)
                .color(1f, 1f, 1f, alpha)
                .light(packedLight)
                .overlay(OverlayTexture.NO_OVERLAY)
                .matrix(poseStack.last().pose())
                .build(vertexConsumer);
        // This second square is the underside: the same corners in reverse order with downward
        // normals.
        RenderHelper.quadBuilder()
                .vertex(radius, 0f, -radius).uv(1f, 0f).normal(0f, -1f, 0f)
                .vertex(radius, 0f, radius).uv(1f, 1f).normal(0f, -1f, 0f)
                .vertex(-radius, 0f, radius).uv(0f, 1f).normal(0f, -1f, 0f)
                .vertex(-radius, 0f, -radius).uv(0f, 0f).normal(0f, -1f, 0f)
                .color(1f, 1f, 1f, alpha)
                .light(packedLight)
                .overlay(OverlayTexture.NO_OVERLAY)
                .matrix(poseStack.last().pose())
                .build(vertexConsumer);
        // The pose is popped before super.render, so the lift and rotation do not carry into
        // whatever the base renderer draws, such as the name tag.
        poseStack.popPose();
        super.render(entity, entityYaw, partialTick, poseStack, bufferSource, packedLight);
    }

    @Override
    public ResourceLocation getTextureLocation(CurseOfDarkWitchSigilEntity pEntity) {
        return MAGIC_CIRCLE_TEXTURE;
    }
}
