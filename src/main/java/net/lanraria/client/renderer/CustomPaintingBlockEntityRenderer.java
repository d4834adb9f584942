/*
 * Draws each painting block entity as one textured quad covering the unit square of the
 * block-local Z = 0 face. The texture comes from ClientPaintingCache by block position; no data is
 * read from the block entity itself.
 */
package net.lanraria.client.renderer;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderer;
import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;
import net.minecraft.resources.ResourceLocation;
import net.lanraria.blockentity.CustomPaintingBlockEntity;
import net.lanraria.client.ClientPaintingCache;

import org.joml.Matrix4f;

/**
 * Draws the painting's image over the block's north face; nothing while the image is unknown.
 */
public class CustomPaintingBlockEntityRenderer implements BlockEntityRenderer<CustomPaintingBlockEntity> {

    /**
     * The context is not used, and the renderer keeps no state.
     */
    public CustomPaintingBlockEntityRenderer(BlockEntityRendererProvider.Context context) {
    }

    @Override
    public void render(CustomPaintingBlockEntity blockEntity, float partialTick, PoseStack poseStack, MultiBufferSource bufferSource, int packedLight, int packedOverlay) {
        ResourceLocation texture = ClientPaintingCache.getInstance().getTexture(blockEntity.getBlockPos());
        // Null means the cache holds no image for this position yet, so nothing is drawn this
        // frame.
        if (texture == null) {
            return;
        }
        VertexConsumer consumer = bufferSource.getBuffer(RenderType.entityCutout(texture));
        Matrix4f pose = poseStack.last().pose();
        // Slightly in front of the face so it does not z-fight with the block model.
        float z = -0.001F;
        // Seen from -Z, the corners run counter-clockwise. U runs against X (x 1 gets u 0) and V
        // against Y, so the image shows upright and unmirrored from the north.
        vertex(consumer, pose, 1.0F, 0.0F, z, 0.0F, 1.0F, packedLight, packedOverlay);
        vertex(consumer, pose, 0.0F, 0.0F, z, 1.0F, 1.0F, packedLight, packedOverlay);
        vertex(consumer, pose, 0.0F, 1.0F, z, 1.0F, 0.0F, packedLight, packedOverlay);
        vertex(consumer, pose, 1.0F, 1.0F, z, 0.0F, 0.0F, packedLight, packedOverlay);
    }

    private static void vertex(VertexConsumer consumer, Matrix4f pose, float x, float y, float z, float u, float v, int light, int overlay) {
        consumer.addVertex(pose, x, y, z)
                .setColor(255, 255, 255, 255)
                .setUv(u, v)
                .setOverlay(overlay)
                .setLight(light)
                .setNormal(0.0F, 0.0F, -1.0F);
    }
}
