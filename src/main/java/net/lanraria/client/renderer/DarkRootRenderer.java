/*
 * Renders the dark root entity with a GeckoLib model and draws a spinning translucent magic circle
 * on the ground beneath it before the model. Both the model and the circle read the first
 * passenger. With a passenger, the model scales to the passenger's width and the circle widens
 * with it. Without one, the model keeps unit scale and the circle uses a default radius.
 */
package net.lanraria.client.renderer;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.mojang.math.Axis;

import io.redspace.ironsspellbooks.render.RenderHelper;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;
import net.lanraria.client.model.DarkRootModel;
import net.lanraria.entity.DarkRootEntity;

import org.jetbrains.annotations.Nullable;

import software.bernie.geckolib.cache.object.BakedGeoModel;
import software.bernie.geckolib.renderer.GeoEntityRenderer;

public class DarkRootRenderer extends GeoEntityRenderer<DarkRootEntity> {
    private static final ResourceLocation MAGIC_CIRCLE_TEXTURE = ResourceLocation.fromNamespaceAndPath("lanraria", "textures/entity/dark_ensnare_circle.png");

    public DarkRootRenderer(EntityRendererProvider.Context context) {
        super(context, new DarkRootModel());
    }

    @Override
    public void preRender(PoseStack poseStack, DarkRootEntity animatable, BakedGeoModel model, @Nullable MultiBufferSource bufferSource, @Nullable VertexConsumer buffer, boolean isReRender, float partialTick, int packedLight, int packedOverlay, int colour) {
        Entity rooted = animatable.getFirstPassenger();
        if (rooted != null) {
            // The scale is relative to a 0.6-wide entity, the vanilla player width, so a 1.2-wide
            // passenger doubles the model.
            float scale = rooted.getBbWidth() / 0.6f;
            poseStack.scale(scale, scale, scale);
        }
        // The scale is pushed before GeckoLib's own preRender transforms, so it applies to the
        // whole model.
        super.preRender(poseStack, animatable, model, bufferSource, buffer, isReRender, partialTick, packedLight, packedOverlay, colour);
    }

    @Override
    public void render(DarkRootEntity entity, float entityYaw, float partialTick, PoseStack poseStack, MultiBufferSource bufferSource, int packedLight) {
        // The circle is drawn first and inside its own push and pop, while preRender runs later
        // inside super.render, so the passenger scaling never reaches the circle.
        this.renderMagicCircle(entity, partialTick, poseStack, bufferSource, packedLight);
        super.render(entity, entityYaw, partialTick, poseStack, bufferSource, packedLight);
    }

    private void renderMagicCircle(DarkRootEntity entity, float partialTick, PoseStack poseStack, MultiBufferSource bufferSource, int packedLight) {
        poseStack.pushPose();
        poseStack.translate(0f, 0.02f, 0f);
        // This default radius is used when nothing is rooted.
        float radius = 1.6f;
        Entity passenger = entity.getFirstPassenger();
        if (passenger != null) {
            // The radius is 2.2 times the passenger width, but never below 1.4. A 0.6-wide
            // passenger gives 1.32, which is raised to 1.4; a 1.0-wide one gives 2.2.
            radius = Math.max(1.4f, passenger.getBbWidth() * 2.2f);
        }
        float age = entity.tickCount + partialTick;
        poseStack.mulPose(Axis.YP.rotationDegrees(age * 0.35f));
        // Alpha reaches 1 after 12 ticks. The quad colour multiplies it by 0.95, so the circle
        // never goes fully opaque.
        float alpha = Math.min(1.0f, age / 12.0f);
        VertexConsumer vertexConsumer = bufferSource.getBuffer(RenderType.entityTranslucent(MAGIC_CIRCLE_TEXTURE));
        RenderHelper.quadBuilder()
                .vertex(-radius, 0f, -radius).uv(0f, 0f).normal(0f, 1f, 0f)
                .vertex(-radius, 0f, radius).uv(0f, 1f).normal(0f, 1f, 0f)
                .vertex(radius, 0f, radius).uv(1f, 1f).normal(0f, 1f, 0f)
                .vertex(radius, 0f, -radius).uv(1f, 0f).normal(0f, 1f, 0f)
                .color(1f, 1f, 1f, alpha * 0.95f)
                .light(packedLight)
                .overlay(OverlayTexture.NO_OVERLAY)
                .matrix(poseStack.last().pose())
                .build(vertexConsumer);
        poseStack.popPose();
    }
}
