/*
 * Draws each portal entity as one flat quad that turns to face the camera around the vertical
 * axis, tinted with the entity's colour and lit at full brightness whatever the world light is.
 * The quad pulses in size and steps through frames stacked vertically in one texture, both driven
 * by the entity's tick count. All transforms sit between pushPose and popPose, so the caller's
 * pose is unchanged when the base renderer runs at the end.
 */
package net.lanraria.gateway.client;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.LightTexture;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;
import net.minecraft.world.phys.Vec3;
import net.lanraria.gateway.entity.PortalVisualEntity;

import org.joml.Quaternionf;

public final class PortalVisualRenderer extends EntityRenderer<PortalVisualEntity> {
    private static final ResourceLocation TEXTURE = ResourceLocation.fromNamespaceAndPath("lanraria", "textures/entity/gateway.png");

    public PortalVisualRenderer(EntityRendererProvider.Context context) {
        super(context);
    }
    @Override
    public ResourceLocation getTextureLocation(PortalVisualEntity entity) {
        return TEXTURE;
    }
    @Override
    public void render(PortalVisualEntity portal, float yaw, float partialTick, PoseStack pose, MultiBufferSource buffers, int light) {
        pose.pushPose();
        Vec3 eye = Minecraft.getInstance().gameRenderer.getMainCamera().getPosition();
        Vec3 at = portal.position();
        pose.translate(0.0, 1.3, 0.0);
        // Horizontal bearing from the portal to the camera in degrees, from atan2(dz, dx); with
        // the camera straight along +x it is 0, along +z it is 90, and the height difference plays
        // no part.
        double angle = Math.toDegrees(Math.atan2(eye.z - at.z, eye.x - at.x));
        // Turn the quad around the vertical axis so it faces the camera.
        pose.mulPose(new Quaternionf().rotationAxis(Mth.HALF_PI, 0f, 1f, 0f));
        // Applied after the quarter turn above, the quad's total yaw is 270 minus the bearing in
        // degrees, so when the camera moves around the portal the quad turns the opposite way by
        // the same amount.
        pose.mulPose(new Quaternionf().rotationAxis((float)Math.toRadians(180.0 - angle), 0f, 1f, 0f));
        // The quad runs from -1 to 1 on both axes, so before the pulse it is 4 units wide and 2
        // tall, centred 1.3 units above the entity's position.
        pose.scale(2f, 1f, 1f);
        // Sine wave with an 80 tick period and amplitude 0.16, so the factor swings between 0.84
        // and 1.16; at tickCount 20 and partialTick 0 it is sin(π/2), giving 1.16.
        float pulse = 1f + (float)Math.sin((portal.tickCount + partialTick) * Math.PI * 2.0 / 80.0) * 0.16f;
        float scale = portal.scale() * pulse;
        pose.scale(scale, scale, 1f);
        VertexConsumer out = buffers.getBuffer(RenderType.entityCutout(TEXTURE));
        int color = portal.color();
        // Reads colour as 0xRRGGBB; any bits above the low 24 are dropped and the vertex alpha is
        // always 255.
        int r = color >> 16 & 255, g = color >> 8 & 255, b = color & 255;
        float h = 1f / 9f;
        // The texture holds 9 frames in a vertical strip and the frame advances once per tick, so
        // the cycle repeats every 9 ticks.
        int frame = portal.tickCount % 9;
        // Frame 0 maps to v from 8/9 to 1, the bottom strip, and frame 8 to v from 0 to 1/9, the
        // top strip.
        float v0 = 1f - (frame + 1) * h, v1 = 1f - frame * h;
        // FULL_BRIGHT is full block and sky light, so the quad ignores the light value passed in.
        out.addVertex(pose.last().pose(), -1f, -1f, 0f).setColor(r,g,b,255).setUv(1f,v1).setOverlay(OverlayTexture.NO_OVERLAY).setLight(LightTexture.FULL_BRIGHT).setNormal(0f,1f,0f);
        // Left-hand vertices take u = 1 and right-hand ones u = 0, so the texture is mirrored
        // horizontally on the quad.
        out.addVertex(pose.last().pose(), -1f, 1f, 0f).setColor(r,g,b,255).setUv(1f,v0).setOverlay(OverlayTexture.NO_OVERLAY).setLight(LightTexture.FULL_BRIGHT).setNormal(0f,1f,0f);
        out.addVertex(pose.last().pose(), 1f, 1f, 0f).setColor(r,g,b,255).setUv(0f,v0).setOverlay(OverlayTexture.NO_OVERLAY).setLight(LightTexture.FULL_BRIGHT).setNormal(0f,1f,0f);
        out.addVertex(pose.last().pose(), 1f, -1f, 0f).setColor(r,g,b,255).setUv(0f,v1).setOverlay(OverlayTexture.NO_OVERLAY).setLight(LightTexture.FULL_BRIGHT).setNormal(0f,1f,0f);
        pose.popPose();
        // Runs after popPose, so the base renderer sees the pose exactly as it was passed in.
        super.render(portal, yaw, partialTick, pose, buffers, light);
    }
}
